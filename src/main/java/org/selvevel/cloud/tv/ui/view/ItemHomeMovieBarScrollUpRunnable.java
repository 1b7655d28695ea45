/*
 * Deferred step that clears the grid's isScrolling flag, then moves the selection up one row by
 * subtracting the column count from the current position.
 */
package org.selvevel.cloud.tv.ui.view;

final class ItemHomeMovieBarScrollUpRunnable
    implements Runnable
{

    final ItemHomeMovieBarZoomGridView gridView;

    ItemHomeMovieBarScrollUpRunnable(ItemHomeMovieBarZoomGridView itemhomemoviebarzoomgridview)
    {
        gridView = itemhomemoviebarzoomgridview;
    }

    @Override
    public final void run()
    {
        gridView.isScrolling = false;
        gridView.setSelection(gridView.getSelectedItemPosition() - gridView.getNumColumns());
    }
}
