package renterix.me.vms.lib.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.pellador.newssdp.NewSsdp;

/**
 * Tells the native SSDP side that connectivity changed, so it searches again on the new network.
 */
public final class NetworkReceiver extends BroadcastReceiver {

	final SsdpBrowser browser;

	public NetworkReceiver(SsdpBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		synchronized (browser.lock) {
			NewSsdp.onNetworkStatusChanged();
		}
	}
}
