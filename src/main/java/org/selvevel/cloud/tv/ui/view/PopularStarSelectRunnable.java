/*
 * Applies a position fixed at construction as the PopularStarGridView selection each time it runs.
 */
package org.selvevel.cloud.tv.ui.view;

final class PopularStarSelectRunnable
    implements Runnable
{

    final PopularStarGridView gridView;
    final int position;

    PopularStarSelectRunnable(PopularStarGridView popularstargridview, int i)
    {
        gridView = popularstargridview;
        position = i;
    }

    @Override
    public final void run()
    {
        gridView.setSelection(position);
    }
}
