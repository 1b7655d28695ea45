/*
 * Moves an ItemZoomGridView selection one row down, capped at the last visible position. Selection
 * 2 with 3 columns targets 5, or 4 if 4 is the last visible.
 */
package org.selvevel.cloud.tv.ui.view;

final class ItemZoomGridScrollDownRunnable
    implements Runnable
{

    final ItemZoomGridView gridView;

    ItemZoomGridScrollDownRunnable(ItemZoomGridView itemzoomgridview)
    {
        gridView = itemzoomgridview;
    }

    @Override
    public final void run()
    {
        int i = Math.min(gridView.getSelectedItemPosition() + gridView.getNumColumns(), gridView.getLastVisiblePosition());
        gridView.setSelection(i);
    }
}
