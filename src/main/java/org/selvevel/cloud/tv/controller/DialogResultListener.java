/*
 * Handles the answer to the confirmation that ShowDialogReceiver shows after an HDMI mode change.
 * Both answers remove the pending retryTask from the handler; onCancel also sets the controller's
 * retryTask to null, while onConfirm calls restorePreviousMode.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PopupCallback;

final class DialogResultListener implements PopupCallback {
    final ShowDialogReceiver receiver;

    DialogResultListener(ShowDialogReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onCancel() {
        receiver.controller.handler.removeCallbacks(receiver.controller.retryTask);
        receiver.controller.retryTask = null;
    }

    @Override
    public final void onConfirm() {
        receiver.controller.handler.removeCallbacks(receiver.controller.retryTask);
        receiver.controller.restorePreviousMode();
    }
}
