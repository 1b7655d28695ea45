/*
 * Nulls the controller's cleaningDialog when the cleaning prompt closes, so the next "cleaning"
 * state can show a new prompt.
 */
package org.selvevel.cloud.tv.controller;

import android.content.DialogInterface;

final class CleaningDismissListener implements DialogInterface.OnDismissListener {
    private final CleaningDialogRunnable cleaningRunnable;

    CleaningDismissListener(CleaningDialogRunnable cleaningRunnable) {
        this.cleaningRunnable = cleaningRunnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        cleaningRunnable.controller.cleaningDialog = null;
    }
}
