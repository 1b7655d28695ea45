package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.selvevel.cloud.tv.event.ChangeListener;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;

/**
 * The home bar's connectivity receiver. When Wi-Fi or Ethernet comes up, a home controller that
 * listens for the connection (HomeMovieBarController) is told, and it closes its no-network dialog
 * and reloads. The sticky broadcast delivered at registration is not a change and is skipped.
 */
final class NetworkReceiver extends BroadcastReceiver {
	final AbstractHomeBarController controller;

	NetworkReceiver(AbstractHomeBarController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && !isInitialStickyBroadcast()) {
			boolean connected = NetworkUtils2.isWifiOrEthernetConnected(context);
			LogUtil.info("AbstractHomeBarController network connected " + connected);
			if (connected && controller instanceof ChangeListener) {
				((ChangeListener) controller).onChanged();
			}
		}
	}
}
