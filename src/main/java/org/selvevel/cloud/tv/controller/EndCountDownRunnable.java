/*
 * Opens the end-of-play countdown dialog on the UI thread with zero seconds and the true flag. The
 * stored field stops handleState from opening a second one.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PlayCountDownDialog;

final class EndCountDownRunnable implements Runnable {
    private final ClientStateController controller;

    EndCountDownRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.endCountDownDialog = new PlayCountDownDialog(controller.activity, 0L, true);
        controller.endCountDownDialog.show();
    }
}
