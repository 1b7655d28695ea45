/*
 * Moves a SearchResultGridView selection one row down, capped at the last visible position.
 * Selection 6 with 4 columns targets 10, or 8 if 8 is last visible.
 */
package org.selvevel.cloud.tv.ui.view;

final class SearchResultScrollDownRunnable
    implements Runnable
{

    final SearchResultGridView gridView;

    SearchResultScrollDownRunnable(SearchResultGridView searchresultgridview)
    {
        gridView = searchresultgridview;
    }

    @Override
    public final void run()
    {
        int i = Math.min(gridView.getSelectedItemPosition() + gridView.getNumColumns(), gridView.getLastVisiblePosition());
        gridView.setSelection(i);
    }
}
