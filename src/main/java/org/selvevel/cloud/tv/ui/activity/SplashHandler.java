/*
 * Drives the splash screen from messages sent by SplashInitTask. Message 4 advances the progress
 * bar and reschedules itself; message 1 logs in and moves to the next screen. The activity is held
 * weakly, so a message that arrives after it is collected is dropped.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SplashHandler extends Handler {
    private final WeakReference<SplashActivity> activityRef;

    public SplashHandler(SplashActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    // 1: initialization finished, 4: advance the progress bar
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        SplashActivity activity = activityRef.get();
        if (activity != null) {
            if (msg.what == 1) {
                SplashActivity.autoLogin(activity);
                activity.forwardToNext();
            } else if (msg.what == 4) {
                // Progress is set before incrementing, so each tick shows the value from the
                // previous step. For example, with a start of 0 and an interval of 5, ticks show
                // 0, 5 and 10, one every progressLimit ms.
                activity.progressBar.setProgress(activity.progressIncrement);
                activity.progressIncrement += activity.progressInterval;
                sendEmptyMessageDelayed(4, activity.progressLimit);
            }
        }
    }
}
