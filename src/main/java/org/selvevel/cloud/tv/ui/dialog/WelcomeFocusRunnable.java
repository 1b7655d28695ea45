/*
 * Posted 500 ms after WelcomeMovieBarDialog is built, it makes the confirm button focusable and
 * moves focus onto it.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class WelcomeFocusRunnable implements Runnable {
    final WelcomeMovieBarDialog dialog;

    WelcomeFocusRunnable(WelcomeMovieBarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.confirmButton.setFocusable(true);
        dialog.confirmButton.requestFocus();
    }
}
