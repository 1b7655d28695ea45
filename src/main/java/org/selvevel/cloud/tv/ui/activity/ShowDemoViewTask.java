/*
 * Makes the demo image visible (View.VISIBLE). Unless the activity is finishing, it schedules
 * hideDemoRunnable after 60000 ms, one minute; HideDemoViewTask later schedules the next show
 * after nine minutes.
 */
package org.selvevel.cloud.tv.ui.activity;

import renterix.me.vms.lib.util.LogUtil;

final class ShowDemoViewTask implements Runnable {
    final VideoPlayerActivity activity;

    ShowDemoViewTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.demoImage.setVisibility(0);
        LogUtil.info(VideoPlayerActivity.TAG + "show demoView");
        if (!activity.isFinishing()) {
            activity.handler.postDelayed(activity.hideDemoRunnable, 60000);
        }
    }
}
