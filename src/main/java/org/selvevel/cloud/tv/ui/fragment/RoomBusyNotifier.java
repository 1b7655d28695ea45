/*
 * Shows the room-busy error tip on the owning SettingsFragment2 when the update returns 1008.
 */
package org.selvevel.cloud.tv.ui.fragment;

import org.selvevel.cloud.tv.R;

final class RoomBusyNotifier implements Runnable {
	/**
	 * The owner.
	 */
	final ClientUpdateListener owner;

	RoomBusyNotifier(final ClientUpdateListener cul) {
		owner = cul;
	}

	@Override
	public final void run() {
		owner.owner.showTipDialog(R.string.error_update_room_busy);
	}
}
