package renterix.me.vms.lib.browse;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs server discovery for as long as the service lives: it owns the SsdpBrowser, starts SSDP
 * when created and stops it when destroyed.
 */
public final class NewSsdpService extends Service {

	private SsdpBrowser browser;

	@Override
	public void onCreate() {
		super.onCreate();
		browser = new SsdpBrowser(this);
		browser.startSsdp();
	}

	@Override
	public void onDestroy() {
		browser.stopSsdp();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
