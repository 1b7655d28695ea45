/*
 * Shows the watch-over prompt on the UI thread with the theater bar name, after closing any
 * pending self-watch dialog. The field is set before show so handleState skips repeats, and
 * MovieBarDismissListener clears it.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.WatchMovieOverPromptDialog;

final class MovieBarDialogRunnable implements Runnable {
    /**
     * Package-private so the callback and the dismiss listener can reach the controller.
     */
    final ClientStateController controller;
    private final String movieBarName;

    MovieBarDialogRunnable(ClientStateController controller, String movieBarName) {
        this.controller = controller;
        this.movieBarName = movieBarName;
    }

    @Override
    public final void run() {
        if (controller.pendingDialog != null) {
            controller.pendingDialog.dismiss();
            controller.pendingDialog = null;
        }
        controller.movieBarDialog = new WatchMovieOverPromptDialog(controller.activity, movieBarName, new MovieBarDialogCallback(this));
        controller.movieBarDialog.setOnDismissListener(new MovieBarDismissListener(this));
        controller.movieBarDialog.show();
    }
}
