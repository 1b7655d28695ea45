/*
 * Applies a club setting record fetched from the server to local preferences and announces the
 * changes. Each field is logged twice, then written. roidle is stored inverted. tvOrder sets
 * istvorder and then either broadcasts update.tvorder or posts a close event. Nonzero timers
 * overwrite the stored ones, and playCtrl is stored and broadcast. A null result leaves everything
 * untouched.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import jsonrpc.api.call.model.ClientInfoModel$ClientInfo$ClubSetting;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class CloudSettingTask extends ApiTask<ClientInfoModel$ClientInfo$ClubSetting> {
    final AbstractHomeBarController controller;

    CloudSettingTask(AbstractHomeBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.result != null) {
            // Stored inverted: a server value of true writes roidle=false, and false writes true.
            boolean roidle = this.result.roidle;
            LogUtil.info("AbstractHomeBarControllerloadNotifyCloudSetting roidle " + roidle);
            VDMLog.writeLog(1, "AbstractHomeBarController loadNotifyCloudSetting roidle " + roidle);
            if (roidle) {
                PreferenceStore.putBoolean("roidle", false);
            } else {
                PreferenceStore.putBoolean("roidle", true);
            }
            boolean tvorder = this.result.tvOrder;
            LogUtil.info("AbstractHomeBarControllerloadNotifyCloudSetting tvOrder " + tvorder);
            VDMLog.writeLog(1, "AbstractHomeBarController loadNotifyCloudSetting tvOrder " + tvorder);
            if (tvorder) {
                PreferenceStore.putBoolean("istvorder", true);
                // The update broadcast goes out only when the stored cmd is "free", which is also
                // the default when none is stored.
                String cmd = PreferenceStore.getString("cmd", "free");
                LogUtil.info("AbstractHomeBarControllerAbstractHomeBarController loadNotifyCloudSetting cmd " + cmd);
                if ("free".equals(cmd)) {
                    Intent cmdBroad = new Intent();
                    cmdBroad.setAction("update.tvorder");
                    this.controller.activity.sendBroadcast(cmdBroad);
                }
            } else {
                PreferenceStore.putBoolean("istvorder", false);
                // Turning ordering off stores false and notifies listeners through the app event
                // bus, with a null value.
                VMTVApp.getInstance().postEvent(new KeyValue("refresh.closetvorder", null));
            }
            Integer rwtimer = this.result.rwTime;
            LogUtil.info("AbstractHomeBarControllerloadNotifyCloudSetting rwtime " + rwtimer);
            VDMLog.writeLog(1, "AbstractHomeBarController loadNotifyCloudSetting rwtime " + rwtimer);
            // Null or 0 keeps the previously stored rwtime; e.g. 30 is written, 0 is ignored.
            if (rwtimer != null && rwtimer.intValue() != 0) {
                PreferenceStore.putInt("rwtime", rwtimer.intValue());
            }
            Integer cftimer = this.result.cfTime;
            LogUtil.info("AbstractHomeBarControllerloadNotifyCloudSetting cftime " + cftimer);
            VDMLog.writeLog(1, "AbstractHomeBarController loadNotifyCloudSetting cftime " + cftimer);
            // Same rule as rwtime: only a nonzero cftime replaces the stored one.
            if (cftimer != null && cftimer.intValue() != 0) {
                PreferenceStore.putInt("cftime", cftimer.intValue());
            }
            boolean playctrl = this.result.playCtrl;
            LogUtil.info("AbstractHomeBarControllerloadNotifyCloudSetting playctrl " + playctrl);
            VDMLog.writeLog(1, "AbstractHomeBarController loadNotifyCloudSetting playctrl " + playctrl);
            // Unlike the timers, playctrl is always written and broadcast, even when false.
            PreferenceStore.putBoolean("playctrl", playctrl);
            Intent playCtrlBroad = new Intent();
            playCtrlBroad.setAction("action.playctrl.video");
            playCtrlBroad.putExtra("playctrl.video", playctrl);
            this.controller.activity.sendBroadcast(playCtrlBroad);
        }
    }
}
