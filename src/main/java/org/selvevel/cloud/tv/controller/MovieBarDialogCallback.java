/*
 * Menu-key handler for the watch-over prompt. It stops playback through the controller's callback
 * when one is set, and otherwise does nothing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.OnMenuKeyListener;

final class MovieBarDialogCallback implements OnMenuKeyListener {
    private final MovieBarDialogRunnable movieBarRunnable;

    MovieBarDialogCallback(MovieBarDialogRunnable movieBarRunnable) {
        this.movieBarRunnable = movieBarRunnable;
    }

    @Override
    public final void onMenuKey() {
        if (movieBarRunnable.controller.callback != null) {
            movieBarRunnable.controller.callback.stop();
        }
    }
}
