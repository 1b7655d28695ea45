/*
 * Handles the reply to a change-film API call. When a result arrived, it logs it and rebroadcasts
 * its file id and 3D flag under action "update.changefilm" through the home bar controller's
 * activity, for any registered receiver.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.ClientInfoModel$ChangeFilmBean;

final class ChangeFilmCallback extends ApiTask<ClientInfoModel$ChangeFilmBean> {
    final AbstractHomeBarController controller;

    ChangeFilmCallback(AbstractHomeBarController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        // A null result sends no broadcast and logs nothing.
        if (result != null) {
            LogUtil.info("AbstractHomeBarControllerloadChangeFilm idfile " + result.idFile);
            LogUtil.info("AbstractHomeBarControllerloadChangeFilm is3d " + result.is3d);
            Intent intent = new Intent();
            intent.setAction("update.changefilm");
            intent.putExtra("ext.idfile", result.idFile);
            intent.putExtra("ext.is3d", result.is3d);
            controller.activity.sendBroadcast(intent);
        }
    }
}
