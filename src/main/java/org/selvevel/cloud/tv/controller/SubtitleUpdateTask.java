/*
 * Passes a control request's non-empty value to the player's setSubtitleStyle and then calls
 * playNext. Ads, live streams and empty values are ignored.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class SubtitleUpdateTask implements Runnable {

    final PlayToController controller;
    final ControlPlayRequest playInfo;

    SubtitleUpdateTask(PlayToController controller, ControlPlayRequest playInfo) {
        this.controller = controller;
        this.playInfo = playInfo;
    }

    @Override
    public final void run() {
        if (!controller.player.isAdOrLivePlay()) {
            String videoPath = this.playInfo.value;
            if (!TextUtils.isEmpty(videoPath) && null != controller.player) {
                controller.player.setSubtitleStyle(videoPath);
                controller.player.playNext();
            }
        }
    }

}
