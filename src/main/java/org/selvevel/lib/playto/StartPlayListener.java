package org.selvevel.lib.playto;

public interface StartPlayListener {
    void onStartPlay(StartPlayRequest request);
}
