/*
 * Handles cancelling of ServerLoginController's "connecting" dialog. If a server-info request is
 * pending, it clears the flag and replaces the server service with a new instance bound to the
 * controller. It then dismisses the dialog while the activity is alive.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.DismissCallback;
import renterix.me.vms.lib.manager.ServiceHolder;

final class ConnectDialogListener implements DismissCallback {
    final ServerLoginController controller;

    ConnectDialogListener(ServerLoginController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCancel() {
        if (controller.isConnecting) {
            // Clearing the flag here lets the next guest login start a fresh request instead of
            // only showing the dialog.
            controller.isConnecting = false;

            // Drop the pending connection by recreating the service
            ServiceHolder.releaseRatingService();

            controller.serverConnector = ServiceHolder.getRatingService(controller.activity.getApplicationContext(), controller);
            controller.serverConnector.bindListener(controller);
        }

        if (controller.connectDialog != null && controller.activity != null && !controller.activity.isFinishing()) {
            controller.connectDialog.dismiss();
        }
    }
}
