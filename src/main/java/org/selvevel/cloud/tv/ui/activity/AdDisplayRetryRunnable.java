/*
 * Shows a batch of picture ads once the player's window is attached. It retries every 500 ms on
 * the activity's handler until a window token exists, or stops if the activity is gone or
 * finishing.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.IBinder;

import java.util.List;

import renterix.me.vms.lib.util.LogUtil;

final class AdDisplayRetryRunnable implements Runnable {
    final AdLoadCallback parent;
    final List urls;

    AdDisplayRetryRunnable(AdLoadCallback loadCallback, List<String> urls) {
        this.parent = loadCallback;
        this.urls = urls;
    }

    @Override
    public final void run() {
        LogUtil.info(VideoPlayerActivity.TAG + " check token ");
        IBinder windowToken = parent.activity.getWindow().getDecorView().getWindowToken();
        if (windowToken != null) {
            parent.activity.showAdPictures(urls);
        } else if (parent.activity != null && !parent.activity.isFinishing()) {
            // Posts this same instance again, so the same url list is kept across retries.
            parent.activity.handler.postDelayed(this, 500);
        }
    }
}
