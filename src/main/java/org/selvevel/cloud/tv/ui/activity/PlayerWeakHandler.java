package org.selvevel.cloud.tv.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

import renterix.me.vms.lib.util.LogUtil;

/**
 * Holds the activity weakly so queued messages don't keep it alive. Messages 5, 10 and 11 re-post
 * themselves every second.
 */
final class PlayerWeakHandler extends Handler {
    WeakReference<VideoPlayerActivity> activityRef = null;

    public PlayerWeakHandler(VideoPlayerActivity activity) {
        activityRef = new WeakReference<VideoPlayerActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // activity is null once it has been collected.
        VideoPlayerActivity activity = activityRef.get();
        switch (msg.what) {
        // cache progress
        case 5:
            if (activity != null) {
                int per = activity.videoView.getPercentage();
                LogUtil.info(VideoPlayerActivity.TAG + "showCache activity.pro" + per);
                // At 100% the dialog is hidden and pending 5 messages are dropped. If playback is
                // stopped and not paused, it restarts and the loop ends.
                if (per >= 100) {
                    if (activity.cacheDialog.isShowing()) {
                        activity.cacheDialog.dismiss();
                    }
                    VideoPlayerActivity.hideCacheDialog(activity);
                    removeMessages(5);
                }
                if(per >= 100 && !activity.videoView.isPlaying() && !activity.paused) {
                    activity.videoView.start();
                    break;
                }

                if (per < 100) {
                    // A negative percentage is shown as 0 only when not paused. While paused, the
                    // raw value is passed to the dialog.
                    if (per < 0 && !activity.paused){
                        if (activity.cacheDialog.isShowing()) {
                            activity.cacheDialog.setProgress(0);
                        } else {
                            activity.cacheDialog.setProgress(0);
                            activity.cacheDialog.show((View)activity.videoView);
                        }
                    } else {
                        if (activity.cacheDialog.isShowing()) {
                            activity.cacheDialog.setProgress(per);
                        } else {
                            activity.cacheDialog.setProgress(per);
                            activity.cacheDialog.show((View)activity.videoView);
                        }
                    }

                    // Below 100% the cache poll repeats every second.
                    sendEmptyMessageDelayed(5, 1000);
                }

            }
            break;
        // hide loading view
        case 6:
            activity.loadingView.setVisibility(View.GONE);
            break;
        // periodic playback progress update
        case 10:
            if (activity.videoView != null) {
                VideoPlayerActivity.updateTitleInfo(activity);
                VideoPlayerActivity.updateSubtitleInfo(activity);
                activity.updateController();
                boolean busy = activity.playerState.isPlayerBusy();
                long duration = activity.videoView.getDuration();
                // The next-episode view shows in the last 10 s. For example, duration 3,600,000
                // and position 3,592,000 leave 8,000, so it shows. Skipped for zero duration, ads,
                // a busy player, ignoreProgress or startPosition 0.
                if (duration != 0 && !activity.ignoreProgress && !busy
                        && !activity.adPlaying && activity.startPosition != 0) {
                    if (duration - activity.videoView.getCurrentPosition() <= 10 * 1000) {
                        if (activity.nextEpisodeView.getVisibility() == View.GONE) {
                            activity.nextEpisodeView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (activity.nextEpisodeView.getVisibility() == View.VISIBLE) {
                            activity.nextEpisodeView.setVisibility(View.GONE);
                        }
                    }
                }
                boolean cache = activity.videoView.isCaching();
                float speed = activity.videoView.getPlaySpeed();
                LogUtil.info(VideoPlayerActivity.TAG + "showCache isCache" + cache);
                LogUtil.info(VideoPlayerActivity.TAG + "showCache speed" + speed);
                LogUtil.info(VideoPlayerActivity.TAG + "showCache activity.onPause" + activity.paused);
                LogUtil.info(VideoPlayerActivity.TAG + "showCache activity.showCache" + activity.cacheShown);
                // The cache dialog is handled only at exactly 1.0 speed. At other speeds it keeps
                // its state.
                if (Float.compare(speed, 1.0f) == 0) {
                    // Shows the dialog once while caching and not paused. Otherwise it hides and
                    // releases the dialog and stops the 5 poll.
                    if (cache && !activity.paused) {
                        if (!activity.cacheShown) {
                            VideoPlayerActivity.showCacheDialog(activity);
                        }
                    } else {
                        if (activity.cacheShown && activity.cacheDialog.isShowing()) {
                            activity.cacheDialog.hide();
                            activity.cacheDialog.release();
                        }
                        VideoPlayerActivity.hideCacheDialog(activity);
                        removeMessages(5);
                    }
                }
                // Re-posts every second as long as videoView exists.
                sendEmptyMessageDelayed(10, 1000);
            }
            break;
        // keep checking until playback is paused
        case 11:
            // Pauses if still playing. Checks again every second while playback continues and
            // progressRunning is set, then calls onPlaybackPaused once stopped.
            if (activity.videoView != null) {
                if (activity.videoView.isPlaying()) {
                    activity.pauseSync();
                }
                if (!activity.videoView.isPlaying()) {
                    VideoPlayerActivity.onPlaybackPaused(activity);
                } else {
                    if (activity.progressRunning) {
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
