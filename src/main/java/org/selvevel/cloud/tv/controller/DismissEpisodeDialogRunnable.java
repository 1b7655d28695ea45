package org.selvevel.cloud.tv.controller;

/**
 * toclean: closes the welcome tip and the room change dialog before the over prompt is shown.
 */
final class DismissEpisodeDialogRunnable implements Runnable {
    private final ClientStateController controller;

    DismissEpisodeDialogRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.durationDialog != null) {
            controller.durationDialog.dismiss();
        }
        if (controller.tvOrderDialog != null) {
            controller.tvOrderDialog.dismiss();
        }
    }
}
