/*
 * Gives keyboard focus to the first laid-out row of the playlist dialog's RecyclerView.
 * PlaylistReadyTask posts it 200 ms after attaching the adapter.
 */
package org.selvevel.cloud.tv.ui.dialog;

import renterix.me.vms.lib.util.LogUtil;

final class ChildFocusTask
        implements Runnable {
    final PlaylistReadyTask task;

    ChildFocusTask(PlaylistReadyTask t) {
        this.task = t;
    }

    @Override
    public final void run() {

        // If no rows are laid out yet there is nothing to focus, so it only logs.
        if (this.task.owner.dialog.recyclerView.getChildCount() > 0) {
            LogUtil.info("MovieOtherTileDialog  mRecyclerView.getChildCount()==" + this.task.owner.dialog.recyclerView.getChildCount());
            this.task.owner.dialog.recyclerView.getChildAt(0).requestFocus();
        } else {
            LogUtil.info("MovieOtherTileDialog  mRecyclerView.getChildCount()==" + 0);
        }
    }
}
