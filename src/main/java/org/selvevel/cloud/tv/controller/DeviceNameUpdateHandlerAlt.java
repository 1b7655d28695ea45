/*
 * Receives the server's answer to a switch to a newly typed device name. Like
 * DeviceNameUpdateHandler, it acts only on status 1 and posts its follow-up to the given Handler.
 * On result 0, however, it posts DeviceNameSaveRunnable, which also adds the name to the history,
 * and its error toasts come from the Alt runnables.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;

import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.vms.lib.util.LogUtil;

final class DeviceNameUpdateHandlerAlt implements JNIRenterixUtils.RenterixHandler
{
	final SettingsController controller;
	final String deviceName;
	final Handler handler;
	
	DeviceNameUpdateHandlerAlt(SettingsController paramHandler, Handler handler, String paramString)
	{
		this.controller = paramHandler;
		this.handler = handler;
		this.deviceName = paramString;
	}
	
	@Override
	public final boolean isCanceled()
	{
		// Constant false, so the pending update is never reported as cancelled.
		return false;
	}
	
	@Override
	public final void workStatus(int paramInt)
	{
		LogUtil.info("AbstractController=====updateClientInfo=====nStatus===" + paramInt);
		if (paramInt == 1) {
			int i = JNIRenterixUtils.getUpdateClientInfoResult();
			LogUtil.info("AbstractController=====getUpdateClientInfoResult=====result===" + i);
			switch (i) {
			case 0:
				LogUtil.info("AbstractController===result===AppErr_Normal==SUCCESS==");
				handler.post(new DeviceNameSaveRunnable(this));
				return;
			case 1006:
				LogUtil.info("AbstractController===result===AppErr_Theaterbar_Update_UserNotExistt===");
				handler.post(new UserNotExistToastRunnableAlt(this));
				return;
			case 1008:
				LogUtil.info("AbstractController===result===AppErr_Theaterbar_RoomBeUsed===");
				handler.post(new RoomBusyToastRunnableAlt(this));
				return;
			case 1100:
				LogUtil.info("AbstractController===result===AppErr_Theaterbar_Network__Err===");
				handler.post(new NetworkErrorToastRunnableAlt(this));
				return;
			// Any other result leaves the list and the stored names unchanged.
			default:
				return;
			  }
		}
	}
}
