/*
 * Handles the theater logo-info reply. It saves the client name under two preference keys, posts a
 * refresh.clientname event, and schedules LogoNameRunnable on the device-name view. It then starts
 * PlayToService, with the restart.server action when the service is already running, and shows the
 * logo image if one is given. A null result does nothing beyond super.run().
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.service.PlayToService;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LogoInfo;

final class TheaterFootCallback extends ApiTask<CloudModel$LogoInfo> {
  /**
   * Package-private because LogoNameRunnable reads the controller and this callback's result.
   */
  final AbstractHomeBarController controller;

  TheaterFootCallback(final AbstractHomeBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    super.run();
    if (result != null) {
      LogUtil.info("AbstractHomeBarControllerloadTheaterInfo loadTheaterFootInfo clientName  "
          + result.clientName);
      PreferenceStore.putString("current_device_name", result.clientName);
      PreferenceStore.putString("device_name_record", result.clientName);
      VMTVApp.getInstance().postEvent(new KeyValue("refresh.clientname", result.clientName));
      // The runnable reads this callback's result later, on the view's thread.
      controller.deviceNameText.post(new LogoNameRunnable(this));
      VDMLog.writeLog(1,
          "AbstractHomeBarController loadTheaterInfo loadTheaterFootInfo clientName  "
              + result.clientName);
      // A new intent is stored on the controller on each reply.
      controller.playToIntent = new Intent(controller.activity, PlayToService.class);
      if (AbstractHomeBarController.isServiceRunning(controller.activity,
          "org.selvevel.cloud.tv.service.PlayToService")) {
        controller.playToIntent.setAction("restart.server");
      }
      controller.activity.startService(controller.playToIntent);
      final String logoPic = result.logoPic;
      LogUtil.info("AbstractHomeBarControllerloadTheaterInfo loadTheaterFootInfo logopic  "
          + logoPic);
      // An empty logo path leaves the current logo image unchanged.
      if (!TextUtils.isEmpty(logoPic)) {
        ImageLoader.getInstance().displayImage(ImageUrls.buildImageUrl(logoPic), controller.logoImage);
      }
    }
  }
}
