/*
 * Runs a control request outside ad or live playback: a non-empty value is passed to the player's
 * setSubtitleColor, then playNext is called.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class AudioUpdateTask implements Runnable {

    final PlayToController controller;
    final ControlPlayRequest playInfo;

    AudioUpdateTask(PlayToController controller, ControlPlayRequest playInfo) {
        this.controller = controller;
        this.playInfo = playInfo;
    }

    @Override
    public final void run() {
        if (!controller.player.isAdOrLivePlay()) {
            String aspectRatio = this.playInfo.value;
            if (!TextUtils.isEmpty(aspectRatio) && null != controller.player) {
                controller.player.setSubtitleColor(aspectRatio);
                controller.player.playNext();
            }

        }
    }

}
