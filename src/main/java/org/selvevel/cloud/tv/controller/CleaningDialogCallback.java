/*
 * Relays the cleaning prompt's buttons to the controller. Confirm requests the free command and
 * closes the prompt; menu stops playback through the controller's callback.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.DialogActionListener;

final class CleaningDialogCallback implements DialogActionListener {
    private final CleaningDialogRunnable cleaningRunnable;

    CleaningDialogCallback(CleaningDialogRunnable cleaningRunnable) {
        this.cleaningRunnable = cleaningRunnable;
    }

    @Override
    public final void onConfirm() {
        // Sends "free" to SetStateService before dismissing. The dismiss fires
        // CleaningDismissListener, which clears the controller's cleaningDialog.
        cleaningRunnable.controller.setCmd("free");
        cleaningRunnable.controller.cleaningDialog.dismiss();
    }

    @Override
    public final void onMenu() {
        if (cleaningRunnable.controller.callback != null) {
            cleaningRunnable.controller.callback.stop();
        }
    }
}
