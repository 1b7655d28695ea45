/*
 * Nulls the controller's movieBarDialog when the watch-over prompt closes, so the next toclean
 * state can show it again.
 */
package org.selvevel.cloud.tv.controller;

import android.content.DialogInterface;

final class MovieBarDismissListener implements DialogInterface.OnDismissListener {
    private final MovieBarDialogRunnable movieBarRunnable;

    MovieBarDismissListener(MovieBarDialogRunnable movieBarRunnable) {
        this.movieBarRunnable = movieBarRunnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        movieBarRunnable.controller.movieBarDialog = null;
    }
}
