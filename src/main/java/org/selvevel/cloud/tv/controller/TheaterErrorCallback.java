package org.selvevel.cloud.tv.controller;

import jsonrpc.api.call.model.ClientInfoModel$ClientInfo;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Answer of GetClientInfo in loadTheaterInfo. Nothing on the home bar reads the client record, so it
 * is only logged.
 */
final class TheaterErrorCallback extends ApiTask<ClientInfoModel$ClientInfo> {
	final AbstractHomeBarController controller;

	TheaterErrorCallback(AbstractHomeBarController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		LogUtil.info("AbstractHomeBarController loadTheaterInfo getClientInfo " + result);
	}
}
