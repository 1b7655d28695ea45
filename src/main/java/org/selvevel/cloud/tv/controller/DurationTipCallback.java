package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.WelcomeMovieBarListener;

/**
 * Confirm on the welcome tip starts the paid time: it requests the playing command and closes the
 * tip. The menu key stops playback through the controller callback, if one is set.
 */
final class DurationTipCallback implements WelcomeMovieBarListener {
    private final ShowDurationTipRunnable tipRunnable;

    DurationTipCallback(ShowDurationTipRunnable tipRunnable) {
        this.tipRunnable = tipRunnable;
    }

    @Override
    public final void onConfirm() {
        tipRunnable.controller.setCmd("playing");
        if (tipRunnable.controller.durationDialog != null) {
            tipRunnable.controller.durationDialog.dismiss();
        }
    }

    @Override
    public final void onMenuKey() {
        if (tipRunnable.controller.callback != null) {
            tipRunnable.controller.callback.stop();
        }
    }
}
