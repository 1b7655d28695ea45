/*
 * Keeps the grid's highlighted item in step with the grid's focus. While focusLayout blocks
 * descendant focus the selection is always cleared. On gain, the grid's selected view becomes the
 * focused item. On loss, or when nothing is selected, any earlier highlight is cleared.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class GridFocusChangeListener
        implements android.view.View.OnFocusChangeListener
{
    final BaseMovieBarController ctlr;

    GridFocusChangeListener(BaseMovieBarController ctlr1)
    {
        this.ctlr = ctlr1;
    }

    public final void onFocusChange(View view, boolean hasfocus)
    {
        LogUtil.info((new StringBuilder("BaseMovieBarController  onFocusChange hasFocus=")).append(hasfocus).toString());
        // 0x60000 is ViewGroup.FOCUS_BLOCK_DESCENDANTS; in this branch focusedView is not reset.
        if (ctlr.focusLayout != null && ctlr.focusLayout.getDescendantFocusability() == 0x60000)
            ctlr.clearSelection();
        else if (hasfocus)
        {
            View view1 = ctlr.gridView.getSelectedView();
            if (view1 != null)
                ctlr.onItemFocused(view1);
            else if (ctlr.focusedView != null)
            {
                ctlr.clearSelection();
                ctlr.focusedView = null;
            }
        } else
        if (ctlr.focusedView != null)
        {
            ctlr.clearSelection();
            ctlr.focusedView = null;
        }
    }
}
