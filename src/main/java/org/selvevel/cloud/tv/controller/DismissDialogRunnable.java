package org.selvevel.cloud.tv.controller;

/**
 * A new session (serve or playing) closes the prompts left from the previous one: the over prompt
 * and the cleaning prompt. Their dismiss listeners clear the fields.
 */
final class DismissDialogRunnable implements Runnable {
    private final ClientStateController controller;

    DismissDialogRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.movieBarDialog != null) {
            controller.movieBarDialog.dismiss();
        }
        if (controller.cleaningDialog != null) {
            controller.cleaningDialog.dismiss();
        }
    }
}
