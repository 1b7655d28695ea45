/*
 * Receives the status of a JNIRenterixUtils.updateClientInfo request started by SettingsFragment2
 * and turns the returned result code into UI work posted on the fragment's Handler. The fragment
 * builds it with itself, that Handler, and the chosen list index and name. Each posted runnable
 * reaches back to the fragment through the owner field.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Handler;

import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.JNIRenterixUtils.RenterixHandler;

import renterix.me.vms.lib.util.LogUtil;

final class ClientInfoCallback implements RenterixHandler
{
    /**
     * Created by the fragment on its own thread, so every runnable posted here runs where the
     * popup can be shown.
     */
    final Handler handler;
    final int position;
    final String deviceName;
    final SettingsFragment2 owner;

    ClientInfoCallback(SettingsFragment2 owner, Handler handler, int position, String deviceName)
    {
        this.owner = owner;
        this.handler = handler;
        this.position = position;
        this.deviceName = deviceName;
    }

    @Override
    public final void workStatus(int status)
    {
        LogUtil.info(SettingsFragment2.TAG + "=====updateClientInfo=====nStatus===" + status);
        // Only status 1 fetches a result code; any other status is logged and otherwise ignored.
        if (status == 1)
        {
            int result = JNIRenterixUtils.getUpdateClientInfoResult();
            LogUtil.info(SettingsFragment2.TAG + "=====getUpdateClientInfoResult=====result===" + result);
            // Codes other than the four listed here are only logged, with no popup and no name
            // change.
            switch (result)
            {
            case 0:
                LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Normal==SUCCESS==");
                // Result 0, which the log labels success, hands the new name to DeviceNameUpdater.
                handler.post(new DeviceNameUpdater(this));
                break;
            case 1006:
                LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Theaterbar_Update_UserNotExistt===");
                handler.post(new UserNotExistRunnable(this));
                break;
            case 1008:
                LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Theaterbar_RoomBeUsed===");
                handler.post(new RoomInUseRunnable(this));
                break;
            case 1100:
                LogUtil.info(SettingsFragment2.TAG + "===result===AppErr_Theaterbar_Network__Err===");
                handler.post(new NetworkErrorRunnable(this));
                break;
            default:
                break;
            }
        }
    }

    /**
     * Always answers false, so the request is never reported as canceled.
     */
    @Override
    public final boolean isCanceled()
    {
        return false;
    }
}
