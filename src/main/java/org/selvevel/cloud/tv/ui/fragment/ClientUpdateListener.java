/*
 * Receives status callbacks from the native client-info update. Once the status is 1, it reads the
 * result code and posts a matching Runnable to the supplied Handler. Each follow-up therefore runs
 * on that handler's thread and acts on the owning SettingsFragment2.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Handler;

import org.selvevel.usercenter.JNIRenterixUtils;
import renterix.me.vms.lib.util.LogUtil;

final class ClientUpdateListener implements JNIRenterixUtils.RenterixHandler {
	/**
	 * The owner.
	 */
	final SettingsFragment2 owner;

	ClientUpdateListener(SettingsFragment2 owner, final Handler handler,
			final String deviceName) {
		this.owner = owner;
		this.handler = handler;
		this.deviceName = deviceName;
	}

	@Override
	public final boolean isCanceled() {
		return false;
	}

	@Override
	public final void workStatus(int nStatus) {
		
		LogUtil.info(SettingsFragment2.TAG + "=====updateClientInfo=====" + "nStatus===" + nStatus);
		if (nStatus == 1) {
			int result = JNIRenterixUtils.getUpdateClientInfoResult();
			LogUtil.info(SettingsFragment2.TAG + "=====getUpdateClientInfoResult=====" + "result===" + result);
			// Codes 0, 1100, 1006 and 1008 each post one follow-up, and any other code is only
			// logged; 1100 and 1006 end in the same tip text.
			switch (result) {
			case 0:
				LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Normal==SUCCESS==");
				handler.post(new DeviceRecordUpdater(ClientUpdateListener.this));
				break;
			case 1100:
				LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Theaterbar_Network__Err===");
				handler.post(new NetworkErrorNotifier(
						ClientUpdateListener.this));
				break;
			case 1006:
				LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Theaterbar_Update_UserNotExistt===");
				handler.post(new UserNotExistNotifier(
						ClientUpdateListener.this));
				break;
			case 1008:
				LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Theaterbar_RoomBeUsed===");
				handler.post(new RoomBusyNotifier(ClientUpdateListener.this));
				break;
			default:
				break;
			}
		}

	}

	/**
	 * The name being applied; DeviceRecordUpdater saves it once the update succeeds.
	 */
	final String deviceName;

	final Handler handler;
}
