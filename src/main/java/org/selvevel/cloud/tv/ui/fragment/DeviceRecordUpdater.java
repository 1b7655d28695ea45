/*
 * Runs after a successful update. It saves the new device name and adds it to an @-separated
 * history of at most four names, which the fragment's deviceNames list mirrors. It then selects
 * the name and restarts PlayToService with the restart.server action.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;

import java.util.ArrayList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.service.PlayToService;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import renterix.me.vms.lib.util.ListUtil;

final class DeviceRecordUpdater implements Runnable {
	/**
	 * The owner.
	 */
	final ClientUpdateListener owner;

	DeviceRecordUpdater(final ClientUpdateListener cul) {
		owner = cul;
	}

	@Override
	public final void run() {
		String deviceNameRecord = PreferenceStore.getString(
				"device_name_record", "");
		PreferenceStore.putString("current_device_name",
				owner.deviceName);

		if (owner.owner.deviceNames != null && owner.owner.deviceNames.size() > 0) {

			// Five entries means four names plus the manual-input entry, so the oldest is dropped:
			// record A@B@C@D with new name E becomes B@C@D@E and the list [B, C, D, E, manual].
			// This assumes the record holds at least four names.
			if (owner.owner.deviceNames.size() == 5) {
				String[] deviceRecords = deviceNameRecord.split("@");
				deviceNameRecord = deviceRecords[1] + "@" + deviceRecords[2] + "@"
				 + deviceRecords[3] + "@" + owner.deviceName;
				
				 deviceRecords = deviceNameRecord.split("@");
				owner.owner.deviceNames = new ArrayList<String>(ListUtil.newArrayList(deviceRecords));
				
			   owner.owner.deviceNames.add(owner.owner.getActivity().getString(R.string.settings_manual_input));
			} else {
				deviceNameRecord += "@" + owner.deviceName;
			
				// Inserting before the last entry keeps the manual-input entry at the end.
				owner.owner.deviceNames.add(owner.owner.deviceNames.size() - 1, owner.deviceName);
			}
		}

		// size - 2 is the slot just before the manual-input entry, where the new name now sits.
		owner.owner.deviceNameIndex= owner.owner.deviceNames.size() - 2;
		if (owner.owner.deviceNameText != null) {
			owner.owner.deviceNameText
					.setText(owner.deviceName);
		}
		PreferenceStore.putString("device_name_record",
				deviceNameRecord);
		Intent serviceIntent  = new Intent(owner.owner.getActivity(), PlayToService.class);
		serviceIntent.setAction("restart.server");
		owner.owner.getActivity().startService(serviceIntent);
	}
}
