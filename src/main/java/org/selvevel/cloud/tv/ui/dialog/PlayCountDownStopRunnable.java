/*
 * Cancels the dialog's pending dismissTask and then hides the PlayCountDownDialog.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class PlayCountDownStopRunnable implements Runnable {
    final PlayCountDownDialog dialog;

    private PlayCountDownStopRunnable(PlayCountDownDialog p) {
        this.dialog = p;
    }

    /**
     * The byte argument is ignored. It only selects this package-visible constructor.
     */
    PlayCountDownStopRunnable(PlayCountDownDialog p, byte b) {
        this(p);
    }

    @Override
    public final void run() {
        this.dialog.handler.removeCallbacks(this.dialog.dismissTask);
        this.dialog.hide();
    }
}
