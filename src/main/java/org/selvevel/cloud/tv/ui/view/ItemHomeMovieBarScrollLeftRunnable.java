/*
 * Deferred step that clears the grid's isScrolling flag, then moves the selection one item back
 * from the current position.
 */
package org.selvevel.cloud.tv.ui.view;

final class ItemHomeMovieBarScrollLeftRunnable
    implements Runnable
{

    final ItemHomeMovieBarZoomGridView gridView;

    ItemHomeMovieBarScrollLeftRunnable(ItemHomeMovieBarZoomGridView itemhomemoviebarzoomgridview)
    {
        gridView = itemhomemoviebarzoomgridview;
    }

    @Override
    public final void run()
    {
        gridView.isScrolling = false;
        gridView.setSelection(gridView.getSelectedItemPosition() - 1);
    }
}
