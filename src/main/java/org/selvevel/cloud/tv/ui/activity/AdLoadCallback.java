/*
 * Handles the ad notice returned by an API call before a file plays. It first passes the notice's
 * path to the media controller. It then either loads the file directly or plays the first ad in
 * the list. A video ad is removed from the list and opened. A leading run of picture ads is
 * removed and shown together, and is deferred through AdDisplayRetryRunnable while the window has
 * no token.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;


import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$AdsItem;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;

final class AdLoadCallback extends ApiTask<SelveVelMode$NotifyMMAD> {
    final VideoPlayerActivity activity;
    /**
     * -1 means no ad: the stored notice is cleared and the file loads at once. Any other value
     * stores the returned notice on playController.
     */
    final int adType;

    AdLoadCallback(VideoPlayerActivity activity, int adType) {
        this.activity = activity;
        this.adType = adType;
    }

    @Override
    public final void run() {
        String str = null;
        String adPath = result != null ? result.path : null;
        if (activity.mediaController != null) {
            activity.mediaController.setAdPath(adPath, activity.hostName, activity.port);
        }
        if (adType == -1) {
            activity.playController.setNotifyInfo(null);
            activity.adPlaying = false;
            activity.loadFile(activity.playFile, activity.playType, activity.requestMode);
        } else {
            activity.playController.setNotifyInfo(result);
            if (result == null || result.ads == null || result.ads.size() == 0) {
                activity.loadFile(activity.playFile, activity.playType, activity.requestMode);
            } else {
                activity.adPlaying = true;
                SelveVelMode$AdsItem item = result.ads.get(0);
                if ("video".equals(item.type)) {
                    result.ads.remove(0);
                    activity.openVideoUrl(item.path, true);
                } else if ("picture".equals(item.type)) {
                    List<String> ads = new ArrayList<String>();
                    List<SelveVelMode$AdsItem> pictures = new ArrayList<SelveVelMode$AdsItem>();
                    // Collects only the leading run of pictures. For example, types picture,
                    // picture, video, picture give two urls: the loop stops at the video, and the
                    // last picture stays in the list.
                    for (int i = 0; i < result.ads.size(); i++) {
                        if ("picture".equals(result.ads.get(i).type)) {
                            ads.add(result.ads.get(i).path);
                            pictures.add(result.ads.get(i));
                        } else {
                            break;
                        }
                    }

                    result.ads.removeAll(pictures);
                    pictures.clear();
                    activity.hideLoadingLayout();
                    IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
                    if (windowToken != null) {
                        activity.showAdPictures(ads);
                    } else {
                        activity.handler.postDelayed(new AdDisplayRetryRunnable(this, ads), 500);
                    }
                }
            }

            // Logged only when adType is not -1. str is always null here, so a missing result logs
            // "null".
            LogUtil.info(VideoPlayerActivity.TAG + " loadAD " + (result != null ? result.toString() : str));
        }
    }

}
