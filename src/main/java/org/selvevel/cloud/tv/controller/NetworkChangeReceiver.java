/*
 * Forwards connectivity-change broadcasts to the owning controller's updateNetworkFlags. The
 * controller is held weakly, so the receiver does not pin it in memory, and once it has been
 * collected the broadcast is dropped.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.util.LogUtil;

final class NetworkChangeReceiver extends BroadcastReceiver {

	private final WeakReference<AbstractController3> controllerRef;
	
	public NetworkChangeReceiver(AbstractController3 controller) {
		controllerRef = new WeakReference<AbstractController3>(controller);
	}
	
	@Override
	public final void onReceive(Context arg0, Intent intent) {
		final String action = intent.getAction();
		if(action == null)
			return;

		LogUtil.info(" NetWorkBroadCast onReceive action " + action);
		// Any other action is logged and ignored.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			AbstractController3 controller = controllerRef.get();
			if(controller == null)
				return;
			controller.updateNetworkFlags();
		}
	}
}
