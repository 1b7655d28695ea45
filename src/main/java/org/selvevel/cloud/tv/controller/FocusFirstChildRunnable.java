/*
 * Requests focus for the first cast item once the recycler has children. It is posted with a delay
 * from updateCasts and removed by release.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.util.LogUtil;

final class FocusFirstChildRunnable
        implements Runnable
{
    final CastAndPlotController ctlr;

    FocusFirstChildRunnable(CastAndPlotController ctlr1)
    {
        this.ctlr = ctlr1;
    }

    public final void run()
    {
        // If layout has not produced any children yet, the request is only logged and no focus is
        // requested.
        if (ctlr.castRecyclerView.getChildCount() > 0)
        {
            LogUtil.info((new StringBuilder("CastAndPlotController  mRecyclerView.getChildCount()==")).append(ctlr.castRecyclerView.getChildCount()).toString());
            ctlr.castRecyclerView.getChildAt(0).requestFocus();
        } else
        {
            LogUtil.info("CastAndPlotController  mRecyclerView.getChildCount()==0");
        }
    }
}
