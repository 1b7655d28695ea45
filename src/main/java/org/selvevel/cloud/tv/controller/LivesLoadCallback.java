package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.Lives;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Runs when the live list arrives. It always hides the loading layout. A null or empty result
 * leaves the grid's current items untouched. Otherwise the real size is passed to the grid before
 * the adapter receives the items.
 */
final class LivesLoadCallback extends ApiTask<List<Lives>> {
    final LiveFragmentController controller;

    LivesLoadCallback(LiveFragmentController liveFragmentController) {
        super();
        controller = liveFragmentController;
    }

    @Override
    public final void run() {
        controller.dismissWaitDialog();

        if (result != null && result.size() > 0) {
            LogUtil.info("LiveFragmentController value" +result.size());
            LogUtil.info("LiveFragmentController value" +result.get(0).c.toString());
            LogUtil.info("LiveFragmentController value" +result.get(0).d.toString());

            controller.gridView2.setRealDataSize(result.size());
            controller.adapter.setItems(result, true);
        }
    }
}
