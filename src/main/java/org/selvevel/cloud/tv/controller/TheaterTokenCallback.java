/*
 * When the theater token is non-empty, it is saved as theater_token and then used for the version
 * check, the welcome load with forwarding on, and the footer-info load. An empty or null token
 * does nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class TheaterTokenCallback extends ApiTask<String> {
  private final AbstractHomeBarController controller;

  TheaterTokenCallback(final AbstractHomeBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    if (!TextUtils.isEmpty(result)) {
      LogUtil.info("AbstractHomeBarControllerloadTheaterInfo getTheaterToken " + result);
      PreferenceStore.putString("theater_token", result);
      controller.checkoutVersionTip(result);
      controller.loadWelcome(result, true);
      controller.loadTheaterFootInfo(result);
    }
  }
}
