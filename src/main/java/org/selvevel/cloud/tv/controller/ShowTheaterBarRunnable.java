package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;

/**
 * Shows the theater bar's welcome with its order QR code (the last "wxurl") and no paid time,
 * unless a welcome tip is already open.
 */
final class ShowTheaterBarRunnable implements Runnable {
    private final ClientStateController controller;

    ShowTheaterBarRunnable(ClientStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.durationDialog == null) {
            String theaterBarName = PreferenceStore.getString("theater_bar_name", controller.activity.getString(R.string.cinema_bar));
            new ShowDurationTipRunnable(controller, 0L, theaterBarName).run();
        }
    }
}
