package org.selvevel.cloud.tv.controller;

import android.content.DialogInterface;

/**
 * Clears the reference on dismiss. handleState shows a new tip only while it is null.
 */
final class DurationTipDismissListener implements DialogInterface.OnDismissListener {
    private final ShowDurationTipRunnable tipRunnable;

    DurationTipDismissListener(ShowDurationTipRunnable tipRunnable) {
        this.tipRunnable = tipRunnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        tipRunnable.controller.durationDialog = null;
    }
}
