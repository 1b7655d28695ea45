package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.dialog.ChangeCinemaDialog;

/**
 * The venue moved a session to this room: shows the room change dialog. Its confirm (or the start
 * of playing, through ShowChangeDialogRunnable) sends the session on to ChangeClinemaService in
 * duration mode with the session's remaining seconds.
 */
final class ShowPlaybackDialogRunnable implements Runnable {
    private final ClientStateController controller;
    private final long startTime;
    private final long endTime;
    private final String cinemaName;
    private final String roomTitle;
    private final boolean is3d;
    private final int adFileCount;
    private final String hallName;

    ShowPlaybackDialogRunnable(ClientStateController controller, long startTime, long endTime, String cinemaName,
            String roomTitle, boolean is3d, int adFileCount, String hallName) {
        this.controller = controller;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cinemaName = cinemaName;
        this.roomTitle = roomTitle;
        this.is3d = is3d;
        this.adFileCount = adFileCount;
        this.hallName = hallName;
    }

    @Override
    public final void run() {
        if (controller.tvOrderDialog != null) {
            controller.tvOrderDialog.dismiss();
        }
        String theaterBarName = PreferenceStore.getString("theater_bar_name", controller.activity.getString(R.string.cinema_bar));
        controller.tvOrderDialog = new ChangeCinemaDialog(controller.activity);
        // No film is named by a room change, so the prompt reads "user roomTitle will be bound to
        // this bar"; the old cinema and hall go to the fields the other prompt form uses.
        controller.tvOrderDialog.updatePrompt(roomTitle, hallName, cinemaName, theaterBarName, true, 0,
                is3d ? "1" : "0", (int) (endTime - startTime));
        controller.tvOrderDialog.show();
    }
}
