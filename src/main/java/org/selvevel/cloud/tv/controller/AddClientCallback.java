/*
 * Handles the integer reply of an add-client call: a result of 0 or 2105011 goes on to
 * controller.connectServer. A null result or any other code shows the add_client_failed toast.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class AddClientCallback extends ApiTask<Integer> {
	final ServerConnectController controller;
	
	AddClientCallback(ServerConnectController controller) {
		this.controller=controller;
	}

    @Override
    public final void run() {
		LogUtil.info("AbstractController==add client response code == "
				+ (result == null ? "null" : result));
		if (result == null) {
			controller.showToast(R.string.add_client_failed);
		}else if (result==0) {
			controller.connectServer();
		}else if (result==2105011) {
			controller.connectServer();
		}else {
			controller.showToast(R.string.add_client_failed);
		}

	}
}
