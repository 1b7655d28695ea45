/*
 * API callback that receives a POS host URL in the inherited result. When the URL is non-empty, it
 * becomes ApiImplFactory's default host for later calls.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.LogUtil;

final class PosUrlLoadTask extends ApiTask<String> {
    private final AbstractHomeBarController controller;

    PosUrlLoadTask(AbstractHomeBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        LogUtil.info("AbstractHomeBarControllerloadTheaterInfo getPosUrt url  " + result);
        VDMLog.writeLog(1, "AbstractHomeBarController getPosUrt url " + result);
        // An empty or null result leaves the previous default host in place.
        if (!TextUtils.isEmpty(result)) {
            ApiImplFactory.defaultHost = result;
            LogUtil.info("AbstractHomeBarControllerloadTheaterInfo getPosUrt url  " + ApiImplFactory.defaultHost);
        }
    }
}
