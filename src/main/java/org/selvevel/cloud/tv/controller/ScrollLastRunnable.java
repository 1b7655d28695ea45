/*
 * Posted by scrollLast after its 200 ms page-up scroll. Selects row firstPosition - rowDiff - 1,
 * one full page above the old first visible row; for example, 20 - 9 - 1 = 10.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.ListView;

import renterix.me.vms.lib.util.LogUtil;

final class ScrollLastRunnable implements Runnable {
    final FileExplorerController owner;
    final ListView listView;
    final int firstPosition;
    final int rowDiff;

    ScrollLastRunnable(FileExplorerController owner, ListView listView, int firstPosition, int rowDiff) {
        this.owner = owner;
        this.listView = listView;
        this.firstPosition = firstPosition;
        this.rowDiff = rowDiff;
    }

    @Override
    public final void run() {
        LogUtil.info("FileExplorerController last  smoothScrollBy");
        listView.setSelection(firstPosition - rowDiff - 1);

    }
}
