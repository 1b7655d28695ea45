/*
 * Handles the reply to an add-client request. run closes the wait dialog, then turns the integer
 * result into one of two outcomes: a hand-off to DeviceNameController.onClientAdded when the code
 * is 0, or a single toast message for any other code.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.settings.SysUtils;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

/**
 * The result field read in run is inherited from ApiTask and is null when no response code was
 * stored.
 */
final class AddClientCallback2 extends ApiTask<Integer> {
	final DeviceNameController controller;
	/**
	 * The name that was sent with the request, passed on unchanged to onClientAdded when the
	 * result is 0.
	 */
	final String clientName;

	AddClientCallback2(DeviceNameController controller, String clientName) {
		this.controller = controller;
		this.clientName = clientName;
	}

	@Override
	public final void run() {
		LogUtil.info(DeviceNameController.TAG + "==add client response code == " + (result == null ? "null" : result));
		// The dialog is closed before any branch, so it goes away on success, on each known error
		// code and on the fallback path.
		controller.dismissWaitDialog();
		if (result != null) {
			if (result.intValue() == 0) {
				DeviceNameController.onClientAdded(controller, clientName);
				return;
			} else if (result.intValue() == 2105011) {
				controller.showToast(R.string.client_exist);
				return;
			} else if (result.intValue() == 1005) {
				// When the icon-replacement package is installed, the message text is looked up by
				// key in that package's resources, with the app's own string id also given.
				if (SysUtils.isReplaceIconInstalled(controller.activity)) {
					String string = SkinResources.getString2(controller.activity, "org.renterix.resource.cloudtvreplaceicon", "client_number_reeor", R.string.client_number_reeor);
					controller.showToastText(string);
				} else {
					controller.showToast(R.string.client_number_reeor);
				}
				return;
			} else if (result.intValue() == 1003) {
				controller.showToast(R.string.name_short_error);
				return;
			}
		}
		// Reached for a null result and for any code not matched above, for example 1004.
		controller.showToast(R.string.modify_client_fail2);
	}
}
