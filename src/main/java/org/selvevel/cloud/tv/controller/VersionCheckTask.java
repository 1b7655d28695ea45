/*
 * An API callback task. After the base run, it logs the inherited result's value and shows the
 * controller's expire prompt when that value is non-zero and no expire dialog is showing.
 */
package org.selvevel.cloud.tv.controller;


import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;

final class VersionCheckTask extends ApiTask<CloudModel$LowVersionResult> {

	final AbstractHomeBarController controller;

	VersionCheckTask(AbstractHomeBarController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// The base run comes first, and result is read only after it.
		super.run();
		if (result != null) {
			LogUtil.info("AbstractHomeBarController checkoutVersionTip value " + result.value);
			// Checking isShowing keeps a second prompt from opening over one that is already
			// visible.
			if (result.value.intValue() != 0
					&& (controller.expireDialog == null || !controller.expireDialog.isShowing())) {
				controller.showExpirePromptDialog(result);
			}
		}

	}

}
