/*
 * A distinct type from AbsRenterixPlayer's nested interface of this name.
 */
package org.selvevel.player;

public interface OnMeidaPlayBackSubtitleLoadingListener {
    
    void onSubtitleLoading();
}
