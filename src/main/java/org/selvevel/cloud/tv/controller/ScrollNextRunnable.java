/*
 * Posted by scrollNext after its page-down scroll. Selects the row just below the previous last
 * visible one; for example, position 9 leads to row 10.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.ListView;

import renterix.me.vms.lib.util.LogUtil;

final class ScrollNextRunnable implements Runnable {
    final FileExplorerController owner;
    final ListView listView;
    final int position;

    ScrollNextRunnable(FileExplorerController owner, ListView ListView, int position) {

        this.owner = owner;
        listView = ListView;
        this.position = position;
    }

    @Override
    public final void run() {
        LogUtil.info("FileExplorerController setNext smoothScrollBy  ");
        listView.setSelection(position+1);

    }
}
