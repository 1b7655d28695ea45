/*
 * Runs shortly after the episode list is refreshed, moves focus to the first visible child if the
 * RecyclerView has any, and always hides the loading bar.
 */
package org.selvevel.cloud.tv.ui.dialog;

import renterix.me.vms.lib.util.LogUtil;

final class EpisodeFocusTask implements Runnable {

    /**
     * Its dialog field gives access to the RecyclerView, and it provides dismissWaitDialog.
     */
    final EpisodeListController controller;

    EpisodeFocusTask(EpisodeListController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.dialog.recyclerView.getChildCount() > 0) {
            LogUtil.info("TVShowEpisodeDialog  mRecyclerView.getChildCount()=="
                    + controller.dialog.recyclerView.getChildCount());
            controller.dialog.recyclerView.getChildAt(0).requestFocus();
        } else {
            LogUtil.info("TVShowEpisodeDialog  mRecyclerView.getChildCount()==0");
        }
        controller.dismissWaitDialog();
    }
}
