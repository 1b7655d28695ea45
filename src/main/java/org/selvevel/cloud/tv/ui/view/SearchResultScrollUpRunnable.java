/*
 * Moves a SearchResultGridView selection up one row by subtracting the column count from the
 * selected position.
 */
package org.selvevel.cloud.tv.ui.view;

final class SearchResultScrollUpRunnable
    implements Runnable
{

    final SearchResultGridView gridView;

    SearchResultScrollUpRunnable(SearchResultGridView searchresultgridview)
    {
        gridView = searchresultgridview;
    }

    @Override
    public final void run()
    {
        gridView.setSelection(gridView.getSelectedItemPosition() - gridView.getNumColumns());
    }
}
