package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.WelcomeMovieBarDialog;

/**
 * Serve by duration: dismisses any pending self-watch dialog, then shows the welcome tip with the
 * paid time, the bar name and the QR code of the last "wxurl". The dismiss listener clears the
 * field so handleState can show it again.
 */
final class ShowDurationTipRunnable implements Runnable {
    final ClientStateController controller;
    private final long duration;
    private final String theaterBarName;

    ShowDurationTipRunnable(ClientStateController controller, long duration, String theaterBarName) {
        this.controller = controller;
        this.duration = duration;
        this.theaterBarName = theaterBarName;
    }

    @Override
    public final void run() {
        if (controller.pendingDialog != null) {
            controller.pendingDialog.dismiss();
            controller.pendingDialog = null;
        }
        controller.durationDialog = new WelcomeMovieBarDialog(controller.activity, new DurationTipCallback(this), duration, theaterBarName, controller.weixinUrl);
        controller.durationDialog.setOnDismissListener(new DurationTipDismissListener(this));
        controller.durationDialog.show();
    }
}
