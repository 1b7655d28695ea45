/*
 * Moves the highlight to the newly selected grid item, but only for positions inside the adapter
 * and while focusLayout is not blocking descendant focus. If the grid lacks focus, a selection
 * change only clears an existing highlight.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

import renterix.me.vms.lib.util.LogUtil;

final class GridItemSelectedListener
        implements android.widget.AdapterView.OnItemSelectedListener
{
    final BaseMovieBarController ctlr;

    GridItemSelectedListener(BaseMovieBarController ctlr1)
    {
        this.ctlr = ctlr1;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long _int64)
    {
        LogUtil.info((new StringBuilder("BaseMovieBarController==mGrideView==onItemSelected==")).append(i).append("， mGrideView.getCount()=").append(ctlr.gridView.getCount()).toString());
        if (i < ctlr.gridView.getCount())
            if (ctlr.focusLayout == null || ctlr.focusLayout.getDescendantFocusability() != 0x60000)
                if (adapterview.hasFocus())
                {
                    // The old highlight is cleared first, so at most one item looks focused;
                    // onItemFocused is then expected to record the new item.
                    if (ctlr.focusedView != null)
                        ctlr.clearSelection();
                    ctlr.onItemFocused(view);
                } else
                {
                    LogUtil.info((new StringBuilder("BaseMovieBarController===parent has no Focus==")).append(i).toString());
                    if (ctlr.focusedView != null)
                    {
                        ctlr.clearSelection();
                        ctlr.focusedView = null;
                        return;
                    }
                }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
