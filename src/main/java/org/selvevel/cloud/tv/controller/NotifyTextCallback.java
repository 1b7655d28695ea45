/*
 * Handles the notice-text reply. Only the first notice in a non-empty list is passed to the
 * controller's showADText, and a null or empty list does nothing.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$NotifyText;

final class NotifyTextCallback extends ApiTask<List<SelveVelMode$NotifyText>> {
  private final AbstractHomeBarController controller;

  NotifyTextCallback(final AbstractHomeBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    if (result != null && result.size() > 0) {
      LogUtil.info("AbstractHomeBarController loadNotifyText run() value" + result);
      final String message = result.get(0).text;
      Integer seconds = result.get(0).seconds;
      // A missing duration defaults to 1.
      if (seconds == null) {
        seconds = 1;
      }
      controller.showADText(message, seconds);
    }
  }
}
