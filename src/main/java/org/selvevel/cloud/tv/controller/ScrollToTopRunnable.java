/*
 * Posted by scrollLast when less than a page remains above. Once the smooth scroll ends, it
 * selects row 0 of the list.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.ListView;

import renterix.me.vms.lib.util.LogUtil;

final class ScrollToTopRunnable implements Runnable {
    final FileExplorerController owner;
    final ListView listView;

    ScrollToTopRunnable(FileExplorerController owner, ListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public final void run() {
        LogUtil.info("FileExplorerController setLast  else ");
        listView.setSelection(0);

    }
}
