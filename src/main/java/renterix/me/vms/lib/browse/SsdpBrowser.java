/*
 * Drives the native NewSsdp library. startSsdp, under the public lock, initializes it with a log
 * cache directory and the app files directory, installs SsdpServerHandler and PlayToHandler, then
 * starts it; stopSsdp stops and uninitializes it. Both handlers take the same lock before calling
 * dispatchEvent, so no event is dispatched while startSsdp is running.
 */
package renterix.me.vms.lib.browse;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import java.io.File;

import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Registers a connectivity receiver as soon as it is built and forwards native SSDP callbacks to
 * EventBus. stopSsdp releases the receiver.
 */
public final class SsdpBrowser {

	private Context context;
	private NetworkReceiver receiver;
	public Object lock = new Object();

	@SuppressWarnings("deprecation")
	protected SsdpBrowser(Context context) {
		this.context = context;
		receiver = new NetworkReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(receiver, intentFilter);
	}

	/**
	 * 开启Ssdp
	 * @see #stopSsdp()
	 */
	public final void startSsdp() {
		synchronized (lock) {
			LogUtil.info("NewSsdpBrowse startSsdp");
			File cacheDir = CacheDirUtils.getCacheDirectory(
					context.getApplicationContext(), "/Log");
			// When no cache directory is available, nothing is initialized or started and the call
			// returns silently.
			if (cacheDir != null) {
				File dataFile = context.getApplicationContext().getFilesDir();
				LogUtil.info("NewSsdpBrowse startSsdp:dataFile=" + dataFile);
				NewSsdp.ssdpInit(cacheDir.getAbsolutePath() + "/",
						dataFile.getAbsolutePath() + "/", 0);
				NewSsdp.setCallBack(new SsdpServerHandler(this));
				NewSsdp.setPlayToCallBack(new PlayToHandler(this));
				NewSsdp.start();
			}
		}

	}

	/**
	 * 关闭Ssdp
	 * @see #startSsdp()
	 */
	public final void stopSsdp() {
		LogUtil.info("NewSsdpBrowse stopSsdp");
		NewSsdp.stop();

		NewSsdp.ssdpUnInit();

		// The null check and reset make a repeated stopSsdp skip the unregister, which would
		// otherwise throw for a receiver that is no longer registered.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}

	}

	protected static void dispatchEvent(String event, SStateInfo info) {
		EventBus.getInstance().dispatchEvent(event, info);
	}

}
