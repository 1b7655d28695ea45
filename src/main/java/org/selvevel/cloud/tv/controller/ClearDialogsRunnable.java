/*
 * Run on the UI thread when the state becomes free. It forgets both countdown dialogs so later
 * countdowns can reopen, and closes the TV order dialog if one exists.
 */
package org.selvevel.cloud.tv.controller;

final class ClearDialogsRunnable implements Runnable {
    private final ClientStateController controller;

    ClearDialogsRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.countDownDialog = null;
        controller.endCountDownDialog = null;
        if (controller.tvOrderDialog != null) {
            controller.tvOrderDialog.dismiss();
        }
    }
}
