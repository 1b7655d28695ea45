/*
 * Shows the login-denied tip on the owning SettingsFragment2 after the update returns 1100.
 */
package org.selvevel.cloud.tv.ui.fragment;

import org.selvevel.cloud.tv.R;

final class NetworkErrorNotifier implements Runnable {
	/**
	 * The owner.
	 */
	final ClientUpdateListener owner;

	NetworkErrorNotifier(final ClientUpdateListener cul) {
		owner = cul;
	}

	@Override
	public final void run() {
		owner.owner.showTipDialog(R.string.usercenter_login_denied);
	}
}
