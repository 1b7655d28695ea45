/*
 * Selects the next item of a MoveOneItemListview one row height below the selected view's current
 * top, and does nothing when no view is selected.
 */
package org.selvevel.cloud.tv.ui.view;

import renterix.me.vms.lib.util.LogUtil;

final class MoveOneItemScrollRunnable
    implements Runnable
{

    final MoveOneItemListview listView;

    MoveOneItemScrollRunnable(MoveOneItemListview moveoneitemlistview)
    {
        listView = moveoneitemlistview;
    }

    @Override
    public final void run()
    {
        if (listView.getSelectedView() == null)
        {
            return;
        }
        int i = listView.getSelectedView().getTop();
        LogUtil.info((new StringBuilder("MoveOneItemListview top is ")).append(i).toString());
        // Example: a top of 120 with a row height of 80 places the next item 200 from the top.
        listView.setSelectionFromTop(listView.getSelectedItemPosition() + 1, i + listView.getRowHeight());
    }
}
