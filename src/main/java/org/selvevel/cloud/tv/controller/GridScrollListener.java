/*
 * Receives the grid's scroll events after PauseOnScrollListener. It clears the selection when a
 * touch scroll starts while the animated overlay is visible, and on each scroll records the last
 * visible position and passes it to the controller's onScrolled.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.AbsListView;

import renterix.me.vms.lib.util.LogUtil;

final class GridScrollListener
        implements android.widget.AbsListView.OnScrollListener
{
    final BaseMovieBarController ctlr;

    GridScrollListener(BaseMovieBarController ctlr1)
    {
        this.ctlr = ctlr1;
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        LogUtil.info((new StringBuilder("BaseMovieBarController onScrollStateChanged")).append(i).toString());
        switch (i)
        {
        // 0 is SCROLL_STATE_IDLE; this case takes no action.
        case 0: // '\0'
            BaseMovieBarController current = ctlr;
            break;

        // 1 is SCROLL_STATE_TOUCH_SCROLL; the overlay is cleared so it does not stay over an item
        // that scrolls away.
        case 1: // '\001'
            if (ctlr.animatedView != null && ctlr.animatedView.isShown())
                ctlr.clearSelection();
            break;
        }
   }

    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        LogUtil.info((new StringBuilder("AbstractControlleronScroll")).append(i).append(" visibleItemCount ").append(j).append("totalItemCount").append(k).toString());
        // Example: first visible 12 with 18 visible gives 12 + 18 - 1 = 29.
        ctlr.lastVisibleItem = (i + j) - 1;
        ctlr.onScrolled(abslistview, ctlr.lastVisibleItem);
    }
}
