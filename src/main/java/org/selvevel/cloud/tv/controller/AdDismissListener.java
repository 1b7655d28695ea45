/*
 * When the ad picture popup closes, this clears the app-wide playing flag and logs the dismissal.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.PopupWindow;

import org.selvevel.cloud.tv.VMTVApp;
import renterix.me.vms.lib.util.LogUtil;

final class AdDismissListener implements PopupWindow.OnDismissListener {
  private final WelcomeController owner;

  AdDismissListener(final WelcomeController owner) {
    this.owner = owner;
  }

  @Override
  public final void onDismiss() {
    VMTVApp.getInstance().playing = false;
    LogUtil.info("WelcomeController showADPicture onDismiss");
  }
}
