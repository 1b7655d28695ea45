/*
 * Runs one tick of the OverTimePromptDialog countdown. While the dialog is showing, it lowers
 * countDown by one and redraws the text. It then either reposts itself a second later or, at zero,
 * confirms and dismisses.
 */
package org.selvevel.cloud.tv.ui.dialog;

import renterix.me.vms.lib.util.LogUtil;

final class CountDownRunnable
        implements Runnable {
    final OverTimePromptDialog dialog;

    CountDownRunnable(OverTimePromptDialog o) {
        this.dialog = o;

    }

    @Override
    public final void run() {
        // Once the dialog is no longer showing, the task stops rescheduling, which ends the loop.
        if (this.dialog.isShowing()) {
            LogUtil.info("OverTimePromptDialog  run mCountDown " + this.dialog.countDown);
            OverTimePromptDialog current = this.dialog;
            current.countDown -= 1;
            this.dialog.updateCountText(this.dialog.countDown);
            // When the countdown runs out the dialog confirms by itself.
            if (this.dialog.countDown <= 0) {
                // Removes any queued copy so no tick runs after confirming. A failing dismiss is
                // caught and ignored.
                this.dialog.handler.removeCallbacks(this.dialog.countDownTask);
                if (this.dialog.listener != null) {
                    this.dialog.listener.onConfirm();
                }
                try {
                    this.dialog.dismiss();
                } catch (Exception e) {

                }
            } else {
                // Starting from 30, the first tick shows 29 and the 30th tick fires onConfirm,
                // about 30 seconds after construction.
                this.dialog.handler.postDelayed(this.dialog.countDownTask, 1000L);
            }

        }
    }
}
