/*
 * Applies an integer from a control request as the subtitle size and moves on with playNext,
 * skipping ads and live streams.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class IndexUpdateTask implements Runnable {

    final PlayToController controller;
    final ControlPlayRequest playInfo;

    IndexUpdateTask(PlayToController controller, ControlPlayRequest playInfo) {
        this.controller = controller;
        this.playInfo = playInfo;
    }

    @Override
    public final void run() {
        if (!controller.player.isAdOrLivePlay()) {
            String indexStr = this.playInfo.value;
            if (!TextUtils.isEmpty(indexStr)) {
                // Only integer text such as "12" parses. "12.5" or values beyond int range throw
                // NumberFormatException, and such requests are ignored here.
                int index;
                try {
                    index = Integer.parseInt(indexStr);
                } catch (NumberFormatException e) {
                    return;
                }
                // Empty text skips parsing entirely, while a parsed value, including zero or a
                // negative number, is passed on as is.
                if (null != controller.player) {
                    controller.player.setSubtitleSize(index);
                    controller.player.playNext();
                }
            }
        }
    }

}
