/*
 * Handles the stand-by ads reply. It stores the ads list on the app, logs the item count, and
 * posts a refresh.standByAds event so that listeners reload. A null result does nothing.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;


import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$AdsItem;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;

final class StandByAdsCallback extends ApiTask<SelveVelMode$NotifyMMAD> {
  private final AbstractHomeBarController controller;

  StandByAdsCallback(final AbstractHomeBarController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    if (result != null) {
      List<SelveVelMode$AdsItem> adsItems = result.ads;
      // A null ads list is still stored, replacing the previous one; its count is logged as null.
      VMTVApp.getInstance().setAds(adsItems);
      LogUtil.info("AbstractHomeBarControllerloadStandByAds adsItems "
          + (adsItems != null ? adsItems.size() : null));
      VDMLog.writeLog(1, "AbstractHomeBarControllerloadStandByAds adsItems "
          + (adsItems != null ? adsItems.size() : null));
      VMTVApp.getInstance().postEvent(new KeyValue("refresh.standByAds", null));
    }
  }
}
