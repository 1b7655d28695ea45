/*
 * Passes a control request's numeric value to the player's subtitle delay and continues with
 * playNext, unless an ad or live stream is playing.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class SpeedUpdateTask implements Runnable {

    final PlayToController controller;
    final ControlPlayRequest playInfo;

    SpeedUpdateTask(PlayToController controller, ControlPlayRequest playInfo) {
        this.controller = controller;
        this.playInfo = playInfo;
    }

    @Override
    public final void run() {
        if (!controller.player.isAdOrLivePlay()) {
            String volume = this.playInfo.value;
            if (!TextUtils.isEmpty(volume)) {
                // The value is parsed as a float for setVolume, then next() is called. Non-numeric
                // text is ignored.
                float mute;
                try {
                    mute = Float.parseFloat(volume);
                } catch (NumberFormatException e) {
                    return;
                }
                if (null != controller.player) {
                    // The parsed value, for example 1.5, goes to setSubtitleDelay before playNext
                    // runs.
                    controller.player.setSubtitleDelay(mute);
                    controller.player.playNext();
                }
            }
        }
    }

}
