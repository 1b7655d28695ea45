/*
 * Reports whether the device's Wi-Fi connection is up by asking the connectivity service for Wi-Fi
 * network info on each call, so the answer reflects the current state.
 */
package org.selvevel.cloud.tv.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public final class NetworkStatus {

	private WifiManager wifiManager;

	private Context context;

	public NetworkStatus(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * check if wifi is connected
	 *
	 * @return true if wifi is connected, otherwise not.
	 */
	public final boolean isWifiConnected() {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		// A missing info object counts as not connected.
		return info != null && info.isConnected();
	}
}
