/*
 * Runs one second of the PlayCountDownDialog countdown. It decrements countdownSeconds, redraws it
 * and reposts countdownTask after 1000 ms until the value reaches zero.
 */
package org.selvevel.cloud.tv.ui.dialog;

import renterix.me.vms.lib.util.LogUtil;

final class PlayCountDownTickRunnable
        implements Runnable {
    final PlayCountDownDialog dialog;

    PlayCountDownTickRunnable(PlayCountDownDialog p) {
        this.dialog = p;
    }

    @Override
    public final void run() {
        LogUtil.info("PlayCountDownDialog  mCountDownRun mCountDown " + this.dialog.countdownSeconds);
        this.dialog.countdownSeconds--;
        this.dialog.updateCountdown(this.dialog.countdownSeconds);
        // At zero or below it stops rescheduling. For example, starting from 3 the display shows
        // 2, 1, 0, and no further tick follows.
        if (this.dialog.countdownSeconds <= 0) {
            this.dialog.handler.removeCallbacks(this.dialog.countdownTask);
        } else {
            this.dialog.handler.postDelayed(this.dialog.countdownTask, 1000L);
        }
    }
}
