/*
 * Polls the current server every 3 seconds and, on the first answer, stops polling, asks the home
 * screen to reload and finishes the activity. The static monitor field lets only one controller
 * poll at a time. checkServer and onServerInfo return early for any other controller, so a late
 * answer meant for a released controller does nothing. Call bindViews, then startMonitor; release
 * stops the polling.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ServerInfoApi;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.ServerManager;

/**
 * Disconnect screen (DisconnectServerFragment). While it monitors, the current server is asked
 * for its info every 3 s. When it answers again, the home screen is told to reconnect
 * ("refresh.reconnect.server") and the screen closes.
 */
public final class DisconnectController extends AbstractController {

	/**
	 * Whether the current server answered the last check.
	 */
	static volatile boolean serverConnected;
	/**
	 * The controller whose screen is monitoring; null when none is.
	 */
	static DisconnectController monitor;

	ServerInfoApi serverConnector;

	final Runnable checkTask = new Runnable() {
		@Override
		public void run() {
			checkServer();
		}
	};

	public DisconnectController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		// This controller is passed as the listener, and its onError2 treats any failed request as
		// a failed check.
		serverConnector = ServiceHolder.getRatingService(activity.getApplicationContext(), this);
	}

	@Override
	public final void init() {
		serverConnected = false;
	}

	public final void bindViews(View root) {
		rootView = root;
		bindStatusViews(root);
		showConnectError();
	}

	public final void startMonitor() {
		monitor = this;
		// post rather than postDelayed, so the first check runs right away instead of 3 s later.
		handler.post(checkTask);
	}

	public static void stopMonitor() {
		if (monitor != null) {
			monitor.handler.removeCallbacks(monitor.checkTask);
			monitor = null;
		}
	}

	public static boolean isServerConnected() {
		return serverConnected;
	}

	final void checkServer() {
		if (monitor != this) {
			return;
		}
		ServerInfo server = ServerManager.getInstance().getCurrentServer();
		if (server == null) {
			// No server is chosen yet, so nothing is asked; the check simply runs again in 3 s.
			handler.postDelayed(checkTask, 3000);
			return;
		}
		serverConnector.fetchServerInfo(new ApiTask<SelveVelMode$ServerInfoV2>() {
			@Override
			public void run() {
				// Any non-null answer counts as connected; its contents are not used.
				onServerInfo(result != null);
			}
		}, server.getIp(), server.getPort(), "guest");
	}

	final void onServerInfo(boolean connected) {
		// Set before the monitor check, so isServerConnected reflects even an answer that reaches
		// a controller no longer monitoring.
		serverConnected = connected;
		if (monitor != this) {
			return;
		}
		if (connected) {
			LogUtil.info("DisconnectController server connected again");
			// Stopping the monitor first removes the pending check and clears monitor, so nothing
			// else runs before finish.
			stopMonitor();
			VMTVApp.getInstance().homeShown = false;
			VMTVApp.getInstance().postEvent(new KeyValue("refresh.reconnect.server", null));
			activity.finish();
		} else {
			// Removing before posting keeps at most one check queued, even when an answer and an
			// error both arrive.
			handler.removeCallbacks(checkTask);
			handler.postDelayed(checkTask, 3000);
		}
	}

	@Override
	public final void onError2(Exception e, String step) {
		// Every error is handled like an empty answer: not connected, retry in 3 s.
		onServerInfo(false);
	}

	public final void release() {
		stopMonitor();
		// This also drops anything else still queued on the shared handler.
		handler.removeCallbacksAndMessages(null);
	}
}
