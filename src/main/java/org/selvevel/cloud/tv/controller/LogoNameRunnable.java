/*
 * Posted to the device-name view so the text update runs on that view's thread. The client name is
 * shown only when it is non-empty; otherwise the current text stays.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

final class LogoNameRunnable implements Runnable {
  private final TheaterFootCallback owner;

  LogoNameRunnable(final TheaterFootCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (!TextUtils.isEmpty(owner.result.clientName)) {
      owner.controller.deviceNameText.setText(owner.result.clientName);
    }
  }
}
