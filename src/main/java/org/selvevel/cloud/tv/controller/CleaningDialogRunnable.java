/*
 * Shows the cleaning prompt on the UI thread after closing any pending self-watch dialog. The
 * prompt's button and dismiss handlers reach the controller back through this runnable.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.MovieBarCleaningPromptDialog;

final class CleaningDialogRunnable implements Runnable {
    final ClientStateController controller;

    CleaningDialogRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.pendingDialog != null) {
            controller.pendingDialog.dismiss();
            controller.pendingDialog = null;
        }
        // Stored before show, so handleState's null check won't queue a second prompt while this
        // one is up.
        controller.cleaningDialog = new MovieBarCleaningPromptDialog(controller.activity, new CleaningDialogCallback(this));
        controller.cleaningDialog.setOnDismissListener(new CleaningDismissListener(this));
        controller.cleaningDialog.show();
    }
}
