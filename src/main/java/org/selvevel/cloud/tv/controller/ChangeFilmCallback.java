package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import jsonrpc.api.call.model.ClientInfoModel.ChangeFilmBean;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Broadcasts update.changefilm with the file id and 3D flag. A null reply sends nothing.
 */
final class ChangeFilmCallback extends ApiTask<ChangeFilmBean> {
    final AbstractHomeBarController controller;

    ChangeFilmCallback(AbstractHomeBarController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (value != null) {
            LogUtil.info("AbstractHomeBarControllerloadChangeFilm idfile " + value.idFile);
            LogUtil.info("AbstractHomeBarControllerloadChangeFilm is3d " + value.is3d);
            Intent intent = new Intent();
            intent.setAction("update.changefilm");
            intent.putExtra("ext.idfile", value.idFile);
            intent.putExtra("ext.is3d", value.is3d);
            controller.activity.sendBroadcast(intent);
        }
    }
}
