/*
 * Moves an AppManagerGridView selection one row down, capped at the last visible position.
 */
package org.selvevel.cloud.tv.ui.view;

final class AppManagerScrollDownRunnable
    implements Runnable
{

    final AppManagerGridView gridView;

    AppManagerScrollDownRunnable(AppManagerGridView appmanagergridview)
    {
        gridView = appmanagergridview;
    }

    @Override
    public final void run()
    {
        // Example: selection 3 in a 4-column grid targets 7, but becomes 5 if 5 is the last
        // visible position.
        int i = Math.min(gridView.getSelectedItemPosition() + gridView.getNumColumns(), gridView.getLastVisiblePosition());
        gridView.setSelection(i);
    }
}
