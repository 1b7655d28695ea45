/*
 * Moves an ItemZoomGridView selection to the next item, doing nothing when the grid's isLastItem
 * returns true.
 */
package org.selvevel.cloud.tv.ui.view;

final class ItemZoomGridScrollRightRunnable
    implements Runnable
{

    final ItemZoomGridView gridView;

    ItemZoomGridScrollRightRunnable(ItemZoomGridView itemzoomgridview)
    {
        gridView = itemzoomgridview;
    }

    @Override
    public final void run()
    {
        if (!gridView.isLastItem())
            gridView.setSelection(gridView.getSelectedItemPosition() + 1);
    }
}
