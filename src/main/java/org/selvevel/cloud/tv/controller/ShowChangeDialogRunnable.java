/*
 * Run on the UI thread when playing begins after a room change. It tells the TV order dialog, if
 * present, to start playback.
 */
package org.selvevel.cloud.tv.controller;

final class ShowChangeDialogRunnable implements Runnable {
    private final ClientStateController controller;

    ShowChangeDialogRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.tvOrderDialog != null) {
            controller.tvOrderDialog.startPlayback();
        }
    }
}
