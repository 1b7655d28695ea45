/*
 * Tracks network availability for IntroController on each connectivity broadcast, relabelling the
 * settings button and updating networkUnavailable. If the user was sent to system settings and the
 * wait dialog is still up when a network appears, it closes the dialog and moves straight on to
 * the main screen.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.selvevel.cloud.tv.R;

final class ConnectivityReceiver extends BroadcastReceiver {
	final IntroController controller;

	ConnectivityReceiver(IntroController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) controller.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				controller.settingsButton.setText(controller.activity.getString(R.string.open_settings));
				controller.networkUnavailable = false;
				// Only acts when the user was sent to settings and the wait dialog is still
				// showing; otherwise the label change is all that happens.
				if (controller.waitingForSettings && controller.waitDialog != null && controller.waitDialog.isShowing()) {
					controller.waitDialog.dismiss();
					controller.waitDialog = null;
					controller.waitingForSettings = false;
					// Drops the pending ConnectTimeoutRunnable, which would otherwise also call
					// openMainFragment once the network is available.
					controller.handler.removeCallbacksAndMessages(null);
					controller.openMainFragment();
				}
			} else {
				controller.settingsButton.setText(controller.activity.getString(R.string.no_network));
				controller.networkUnavailable = true;
			}
		}
	}
}
