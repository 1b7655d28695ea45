/*
 * Moves an ItemZoomGridView selection to the previous item. At position 0 this yields -1, which is
 * passed to setSelection unchanged.
 */
package org.selvevel.cloud.tv.ui.view;

final class ItemZoomGridScrollLeftRunnable
    implements Runnable
{

    final ItemZoomGridView gridView;

    ItemZoomGridScrollLeftRunnable(ItemZoomGridView itemzoomgridview)
    {
        gridView = itemzoomgridview;
    }

    @Override
    public final void run()
    {
        gridView.setSelection(gridView.getSelectedItemPosition() - 1);
    }
}
