/*
 * Moves an ItemZoomGridView selection up one row by subtracting the column count; no lower bound
 * is applied here.
 */
package org.selvevel.cloud.tv.ui.view;

final class ItemZoomGridScrollUpRunnable
    implements Runnable
{

    final ItemZoomGridView gridView;

    ItemZoomGridScrollUpRunnable(ItemZoomGridView itemzoomgridview)
    {
        gridView = itemzoomgridview;
    }

    @Override
    public final void run()
    {
        gridView.setSelection(gridView.getSelectedItemPosition() - gridView.getNumColumns());
    }
}
