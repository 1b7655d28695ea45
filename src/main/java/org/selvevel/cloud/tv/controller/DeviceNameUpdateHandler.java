/*
 * Receives the server's answer to a switch to a device name picked from the history list and turns
 * it into UI work. workStatus reads the update result only for status 1. It then posts a runnable
 * to the Handler given by SettingsController: result 0 applies the name, while 1006, 1008 and 1100
 * each show an error toast.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;

import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.vms.lib.util.LogUtil;

final class DeviceNameUpdateHandler implements JNIRenterixUtils.RenterixHandler {
	final SettingsController controller;
	/**
	 * List index of the picked name, which DeviceNameSuccessRunnable uses to mark that row
	 * selected.
	 */
	final int position;
	final String deviceName;
	final Handler handler;

	DeviceNameUpdateHandler(SettingsController paramHandler,
			Handler handler, String deviceName, int position) {
		this.controller = paramHandler;
		this.handler = handler;
		this.deviceName = deviceName;
		this.position = position;
	}

	@Override
	public final boolean isCanceled() {
		// Constant false, so the pending update is never reported as cancelled.
		return false;
	}

	@Override
	public final void workStatus(int paramInt) {
		LogUtil.info("AbstractControllerupdateDeviceName  updateClientInfo nStatus "
				+ paramInt);
		if (paramInt == 1) {
			int updateClientInfoResult = JNIRenterixUtils
					.getUpdateClientInfoResult();
			LogUtil.info("AbstractControllerupdateDeviceName getUpdateClientInfoResult result "
					+ updateClientInfoResult);
			// Result codes other than 0, 1006, 1008 and 1100 are only logged, so the list and the
			// stored name stay as they were.
			switch (updateClientInfoResult) {
			case 0:// 更新成功
				LogUtil.info("AbstractController result AppErr_Normal_SUCCESS ");
				handler.post(new DeviceNameSuccessRunnable(this));
				break;
			case 1006:
				LogUtil.info("AbstractControllerupdateDeviceName AppErr_Theaterbar_Update_UserNotExistt ");
				handler.post(new UserNotExistToastRunnable(this));
				break;
			case 1008:
				LogUtil.info("AbstractControllerupdateDeviceName AppErr_Theaterbar_RoomBeUsed ");
				handler.post(new RoomBusyToastRunnable(this));
				break;
			case 1100:
				LogUtil.info("AbstractControllerupdateDeviceName AppErr_Theaterbar_Network__Err");
				handler.post(new NetworkErrorToastRunnable(this));
				break;
			}
		}
	}
}
