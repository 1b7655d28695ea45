/*
 * Applies a control request's numeric value to the player's play speed. It also records the value
 * on the controller as primary or secondary url text, depending on its sign, and reports state 3
 * afterward. Ads and live streams are skipped.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class ProgressUpdateTask implements Runnable {
    final PlayToController controller;
    final ControlPlayRequest playInfo;

    ProgressUpdateTask(PlayToController controller, ControlPlayRequest playInfo) {
        this.controller = controller;
        this.playInfo = playInfo;
    }

    @Override
    public final void run() {
        if (!controller.player.isAdOrLivePlay()) {
            String progress = this.playInfo.value;
            if (!TextUtils.isEmpty(progress)) {
                // parseFloat throws NumberFormatException on non-numeric text, and such a value
                // is ignored. A positive value goes to setPrimaryUrl, zero or below to
                // setSecondaryUrl, as text: 2.5 becomes "2.5".
                float time;
                try {
                    time = Float.parseFloat(progress);
                } catch (NumberFormatException e) {
                    return;
                }
                if (time > 0.0) {
                    controller.setPrimaryUrl(String.valueOf(time));
                } else {
                    controller.setSecondaryUrl(String.valueOf(time));
                }
                if (null != controller.player) {
                    controller.player.setPlaySpeed(time);
                }
                // State 3 is reported whenever the value parsed, even if controller.player is
                // null.
                controller.reportState(3);
            }
        }
    }

}
