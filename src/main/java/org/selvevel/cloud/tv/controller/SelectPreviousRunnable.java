/*
 * Posted by scrollNext for the final partial page. Selects count - differ - 1, the top row of the
 * last screen; for example, 25 - 9 - 1 = 15 when ten of 25 rows are visible.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.ListView;

import renterix.me.vms.lib.util.LogUtil;

final class SelectPreviousRunnable implements Runnable {
    final FileExplorerController owner;
    final int count;
    final int differ;
    final ListView listView;

    SelectPreviousRunnable(FileExplorerController owner, int count, int differ, ListView listView) {

        this.owner = owner;

        this.count = count;
        this.differ = differ;
        this.listView = listView;
    }

    @Override
    public final void run() {
        final int position = count - differ - 1;
        LogUtil.info("FileExplorerController setNext  else postion " + position);
        listView.setSelection(position);
    }
}
