/*
 * Acts on the server's answer about wheel play. A null or false answer sends a clean broadcast
 * when the stored cmd is "playing" and a close broadcast otherwise, then clears the app's exiting
 * flag and saves isWheelplay false. A true answer sets exiting and isWheelplay true, then sends a
 * broadcast to the running video player or starts the player with buildPlayIntent. Repeated true
 * answers do nothing until a false answer resets exiting.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class WheelPlayCallback extends ApiTask<Boolean> {
  private final AbstractHomeBarController controller;

  WheelPlayCallback(final AbstractHomeBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    LogUtil.info("AbstractHomeBarControllerloadIsWheelPlay value " + result);
    VDMLog.writeLog(1, "AbstractHomeBarController loadIsWheelPlay value " + result);
    if (result == null || !result) {
      // When cmd is unset it reads as "free", which takes the close branch.
      if ("playing".equals(PreferenceStore.getString("cmd", "free"))) {
        final Intent intent = new Intent();
        intent.setAction("action.wheelplay。video.clean");
        controller.activity.getApplicationContext().sendBroadcast(intent);
      } else {
        final Intent intent = new Intent();
        intent.setAction("action.close.wheelplay。video");
        controller.activity.getApplicationContext().sendBroadcast(intent);
      }
      VMTVApp.getInstance().exiting = false;
      PreferenceStore.putBoolean("isWheelplay", false);
    } else {
      if (VMTVApp.getInstance().exiting) {
        return;
      }
      PreferenceStore.putBoolean("isWheelplay", true);
      VMTVApp.getInstance().exiting = true;
      // If the player is already running, it gets a broadcast instead of a second activity start.
      if (AbstractHomeBarController.isActivityRunning(controller.activity,
          "org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity")) {
        LogUtil.info("AbstractHomeBarControllerloadThemeVideos player is running ");
        final Intent intent = new Intent();
        intent.setAction("action.wheelplay。video");
        controller.activity.sendBroadcast(intent);
      } else {
        final Intent intent =
            controller.buildPlayIntent(null, null, 1, 1, null, null, null, false);
        controller.activity.startActivity(intent);
      }
    }
  }
}
