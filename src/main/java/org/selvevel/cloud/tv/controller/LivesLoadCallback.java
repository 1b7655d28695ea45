/*
 * Completion task for the live-list fetch: each run hides the loading layout, then, only for a
 * non-empty result, tells the grid the real item count and hands the list to the adapter.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;


import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$Lives;

final class LivesLoadCallback extends ApiTask<List<SelveVelMode$Lives>> {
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
            LogUtil.info("LiveFragmentController value" +result.get(0).imageUrl);
            LogUtil.info("LiveFragmentController value" +result.get(0).name);

            // A null or empty result leaves the grid and adapter as they were.
            controller.gridView2.setRealDataSize(result.size());
            controller.adapter.setItems(result, true);
        }
    }
}
