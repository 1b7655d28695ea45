/*
 * Receives a room-change RPC result and rebroadcasts it through the controller's activity as an
 * "update.changeRoom" intent, with the result under "ext.room", so registered receivers can react.
 * A null result is only logged and nothing is broadcast.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import jsonrpc.api.call.model.ClientInfoModel$ChangeRoom;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class HomeChangeRoomTask extends
		ApiTask<ClientInfoModel$ChangeRoom> {

	final AbstractHomeBarController homeController;

	HomeChangeRoomTask(AbstractHomeBarController controller) {
		homeController = controller;
	}

	@Override
	public final void run() {
		if (result != null) {
			LogUtil
					.info("AbstractHomeBarControllerloadChangeRoom room "
							+ result.toString());
			Intent intent = new Intent();
			intent.setAction("update.changeRoom");
			intent.putExtra("ext.room", result);
			homeController.activity.sendBroadcast(intent);
		} else{
			LogUtil.info("AbstractHomeBarControllerloadChangeRoom room value is null");
		}
	}

}
