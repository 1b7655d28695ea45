/*
 * Hides the demo image (View.GONE). Unless the activity is finishing, it schedules
 * showDemoRunnable after 540000 ms, nine minutes; ShowDemoViewTask does the reverse with a 60000
 * ms delay.
 */
package org.selvevel.cloud.tv.ui.activity;

import renterix.me.vms.lib.util.LogUtil;

final class HideDemoViewTask implements Runnable {
    final VideoPlayerActivity activity;

    HideDemoViewTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.demoImage.setVisibility(8);
        LogUtil.info(VideoPlayerActivity.TAG + "show hidelDemoView");
        if (!activity.isFinishing()) {
            activity.handler.postDelayed(activity.showDemoRunnable, 540000);
        }
    }
}
