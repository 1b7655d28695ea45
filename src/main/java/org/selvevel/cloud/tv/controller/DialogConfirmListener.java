/*
 * Cancel handler for the connect dialog. If a connection is still in progress, it releases the
 * rating service, fetches a new one for the controller and binds the controller as its listener.
 * It then dismisses connectDialog unless the activity is gone or finishing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.DismissCallback;

import renterix.me.vms.lib.manager.ServiceHolder;

final class DialogConfirmListener implements DismissCallback {
	final ServerConnectController controller;
	
	DialogConfirmListener(ServerConnectController controller) {
		this.controller=controller;
	}

    @Override
    public final void onCancel() {
    	// connecting is cleared by ServerInfoCallback when a reply arrives, so a cancel after the
    	// reply skips the rebind.
    	if(controller.connecting){
    		controller.connecting = false;
    		ServiceHolder.releaseRatingService();
    		controller.serverConnector = ServiceHolder.getRatingService(controller.activity.getApplicationContext(), controller);
    		controller.serverConnector.bindListener(controller);
    	}
		if (controller.connectDialog != null){
			if (controller.activity != null&& !controller.activity.isFinishing()) {
				controller.connectDialog.dismiss();
			}
		}
    }
}
