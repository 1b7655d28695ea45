/*
 * Message handler for VideoPlayerActivity that holds the activity only through a weak reference
 * and drops every message once the activity is collected. Message 10 is a one-second tick that
 * reposts itself: it sends LED time and resolution, reports playback, and shows or hides the
 * caching overlay. Message 11 keeps pausing playback after an ad. Message 5 shows the cache, and
 * message 6 hides the seek hint.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.util.LogUtil;

final class PlayerWeakHandler extends Handler {
    /**
     * Weak, so pending delayed messages don't keep a finished activity in memory.
     */
    WeakReference<VideoPlayerActivity> activityRef = null;

    public PlayerWeakHandler(VideoPlayerActivity activity) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        VideoPlayerActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
        // cache progress
        case 5:
            if (activity != null) {
                activity.showCache();
            }
            break;
        // hide the seek hint
        case 6:
            activity.seekHint.setVisibility(View.GONE);
            break;
        // periodic playback progress update
        case 10:
            if (activity.videoView != null) {
                activity.sendLedTime();
                activity.sendLedResolution();
                activity.reportPlayback();
                boolean cache = activity.videoView.isCaching();
                float speed = activity.videoView.getPlaySpeed();
                LogUtil.info(VideoPlayerActivity.TAG + "showCache isCache" + cache);
                LogUtil.info(VideoPlayerActivity.TAG + "showCache speed" + speed);
                LogUtil.info(VideoPlayerActivity.TAG + "showCache activity.onPause" + activity.paused);
                LogUtil.info(VideoPlayerActivity.TAG + "showCache activity.showCache" + activity.caching);
                // The cache display is updated only at normal speed. At other speeds, such as 2.0,
                // the overlay is left as it is.
                if (Float.compare(speed, 1.0f) == 0) {
                    if (cache && !activity.paused) {
                        if (!activity.caching) {
                            activity.showCache();
                        }
                    } else {
                        // Reached when paused or not caching. Removing message 5 drops any pending
                        // cache refresh.
                        if (activity.caching && activity.cacheOverlay.isShowing()) {
                            activity.cacheOverlay.hide();
                        }
                        activity.caching = false;
                        removeMessages(5);
                    }
                }
                // Posted again only while videoView exists, so a null view ends the tick loop.
                sendEmptyMessageDelayed(10, 1000);
            }
            break;
        // keep checking until playback is paused
        case 11:
            // Pauses if still playing. Checks again every second while playback continues and
            // resumingAfterAd is set, then clears resumingAfterAd once stopped.
            if (activity.videoView != null) {
                if (activity.videoView.isPlaying()) {
                    activity.pausePlayback();
                }
                if (!activity.videoView.isPlaying()) {
                    activity.resumingAfterAd = false;
                } else {
                    if (activity.resumingAfterAd) {
                        sendEmptyMessageDelayed(11, 1000);
                    }
                }
            }
            break;
        default:
            break;
        }
    }
}
