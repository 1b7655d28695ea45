/*
 * Maps a control request's text to a display mode and hands it to changeDisplayMode, unless an ad
 * or live stream is playing.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class DisplayModeTask implements Runnable {
    final PlayToController controller;
    final ControlPlayRequest playInfo;

    DisplayModeTask(PlayToController controller, ControlPlayRequest playInfo) {
        this.controller = controller;
        this.playInfo = playInfo;
    }

    @Override
    public final void run() {
        int mode = 0;
        if (!controller.player.isAdOrLivePlay()) {
            String displayMode = this.playInfo.value;
            if (!TextUtils.isEmpty(displayMode)) {
                // "auto" gives 0, "3d" gives 1 and "2d" gives 2. Any other non-empty text keeps 0,
                // the same as auto, and empty text makes no call.
                if ("auto".equals(displayMode)) {
                    mode = 0;
                } else if ("3d".equals(displayMode)) {
                    mode = 1;
                } else if ("2d".equals(displayMode)) {
                    mode = 2;
                }
                if (null != controller.player) {
                    controller.player.changeDisplayMode(mode);
                }
            }
        }
    }
}
