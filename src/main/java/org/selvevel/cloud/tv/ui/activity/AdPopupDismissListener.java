/*
 * Runs when an ad popup closes, and only while the play controller reports ads as not enabled. It
 * then either resumes the main file after an ad run or plays the next queued video ad. The ad
 * queue lives in the controller's notify info, and the activity's adPlaying flag decides whether
 * the main file is reloaded.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.widget.PopupWindow;
import jsonrpc.api.call.model.SelveVelMode$AdsItem;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;


final class AdPopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoPlayerActivity activity;

    AdPopupDismissListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        if (!activity.playController.isAdEnabled()) {
            SelveVelMode$NotifyMMAD notify = activity.playController.getNotifyInfo();
            SelveVelMode$AdsItem item;
            // With no queued ad or no ad run in progress, a true adPlaying means the ads are over:
            // clear it, hide the popups and reload the main file with its saved type and mode.
            // Otherwise nothing happens.
            if (notify == null || notify.ads == null || notify.ads.size() <= 0 || !activity.adPlaying) {
                if (activity.adPlaying) {
                    activity.adPlaying = false;
                    activity.hideAllPopups();
                    activity.loadFile(activity.playFile, activity.playType, activity.requestMode);
                    return;
                }
                return;
            }
            item = notify.ads.get(0);
            if ("video".equals(item.type)) {
                // Removing the head before playing lets the next dismissal see the following ad. A
                // head whose type is not "video" stays in place and nothing is played.
                notify.ads.remove(0);
                activity.handler.removeMessages(10);
                activity.hideAllPopups();
                activity.playController.resetSettings();
                // A released player is reopened through openVideoUrl. Otherwise the current file is
                // closed and the ad opened in the same player.
                if (activity.videoView.isRelease()) {
                    activity.openVideoUrl(item.url, true);
                    return;
                }
                activity.videoView.closeFile();
                activity.videoView.setAd(true);
                activity.videoView.openFile(item.url, 0, 1, false);
            }
        }
    }
}
