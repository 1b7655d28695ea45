/*
 * Opens the playback countdown dialog on the UI thread with the seconds from the countdown extra
 * and the false flag. It is stored so later pushes don't open a second one.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PlayCountDownDialog;

final class PlayCountDownRunnable implements Runnable {
    private final ClientStateController controller;
    private final long countDownSec;

    PlayCountDownRunnable(ClientStateController controller, long countDownSec) {
        this.controller = controller;
        this.countDownSec = countDownSec;
    }

    @Override
    public final void run() {
        controller.countDownDialog = new PlayCountDownDialog(controller.activity, countDownSec, false);
        controller.countDownDialog.show();
    }
}
