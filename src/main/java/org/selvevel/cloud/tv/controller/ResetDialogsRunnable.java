package org.selvevel.cloud.tv.controller;

/**
 * A stored command that is not free while the server says free: forgets both countdown dialogs,
 * as ClearDialogsRunnable does, and closes every room prompt still open.
 */
final class ResetDialogsRunnable implements Runnable {
    private final ClientStateController controller;

    ResetDialogsRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.countDownDialog = null;
        controller.endCountDownDialog = null;
        if (controller.tvOrderDialog != null) {
            controller.tvOrderDialog.dismiss();
        }
        if (controller.movieBarDialog != null) {
            controller.movieBarDialog.dismiss();
        }
        if (controller.cleaningDialog != null) {
            controller.cleaningDialog.dismiss();
        }
        if (controller.durationDialog != null) {
            controller.durationDialog.dismiss();
        }
    }
}
