package org.selvevel.cloud.tv.controller;

/**
 * cleaning: closes the welcome tip, the room change dialog and the over prompt before the cleaning
 * prompt is shown.
 */
final class DismissEpisodeDialogTask implements Runnable {
    private final ClientStateController controller;

    DismissEpisodeDialogTask(ClientStateController controller) {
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
        if (controller.movieBarDialog != null) {
            controller.movieBarDialog.dismiss();
        }
    }
}
