/*
 * Moves a PopularStarGridView selection up one row by subtracting the column count from the
 * selected position.
 */
package org.selvevel.cloud.tv.ui.view;

final class PopularStarScrollUpRunnable
    implements Runnable
{

    final PopularStarGridView gridView;

    PopularStarScrollUpRunnable(PopularStarGridView popularstargridview)
    {
        gridView = popularstargridview;
    }

    @Override
    public final void run()
    {
        gridView.setSelection(gridView.getSelectedItemPosition() - gridView.getNumColumns());
    }
}
