/*
 * Deferred step for an ItemHomeMovieBarZoomGridView that clears its isScrolling flag, then selects
 * a position given at construction, clamped to the last real item.
 */
package org.selvevel.cloud.tv.ui.view;

import renterix.me.vms.lib.util.LogUtil;

final class ItemHomeMovieBarScrollDownRunnable
    implements Runnable
{

    final ItemHomeMovieBarZoomGridView gridView;
    final int position;

    ItemHomeMovieBarScrollDownRunnable(ItemHomeMovieBarZoomGridView itemhomemoviebarzoomgridview, int i)
    {
        gridView = itemhomemoviebarzoomgridview;
        position = i;
    }

    @Override
    public final void run()
    {
        gridView.isScrolling = false;
        int i = gridView.getSelectedItemPosition() + gridView.getNumColumns();
        // The logged value is one row below the current selection, but the selection itself comes
        // from the constructor's position.
        LogUtil.info((new StringBuilder("ItemHomeMovieBarZoomGridView  scroll2Down realDataSize ")).append(gridView.realDataSize).append("\uFF0Cpostion ").append(i).toString());
        // Clamp the target to the last real item
        int j;
        // Example: with realDataSize 10, position 12 becomes 9, while position 4 stays 4.
        if (position > gridView.realDataSize - 1)
            j = gridView.realDataSize - 1;
        else
            j = position;
        gridView.setSelection(j);
    }
}
