/*
 * Applies a chosen device name: stores its list position as deviceNameIndex, saves it under
 * current_device_name and shows it in deviceNameText.
 */
package org.selvevel.cloud.tv.ui.fragment;

import org.selvevel.cloud.tv.settings.PreferenceStore;

final class DeviceNameUpdater implements Runnable {
	/**
	 * The owner.
	 */
	final ClientInfoCallback owner;

	DeviceNameUpdater(final ClientInfoCallback clientInfoListener) {
		owner = clientInfoListener;
	}

	@Override
	public final void run() {
		owner.owner.deviceNameIndex = owner.position;
		PreferenceStore.putString("current_device_name",
				owner.deviceName);
		owner.owner.deviceNameText.setText(owner.deviceName);
	}
}
