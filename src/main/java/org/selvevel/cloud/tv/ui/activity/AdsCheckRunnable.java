/*
 * Standby check posted on BaseActivity's handler. When the video player is not on top and nothing
 * is playing, it shows every picture ad from the app's ad list as a slideshow, with the path of
 * the last music ad as background audio. In every other case it queues standByTask to run again in
 * 60 seconds. It removes any pending copy first, so only one copy is ever queued.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.ArrayList;
import java.util.List;


import org.selvevel.cloud.tv.VMTVApp;
import jsonrpc.api.call.model.SelveVelMode$AdsItem;

final class AdsCheckRunnable implements Runnable {
    final BaseActivity activity;

    AdsCheckRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean playing = VMTVApp.getInstance().playing;
        if (BaseActivity.isTopActivity(activity, "org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity") || playing) {
            activity.handler.removeCallbacks(activity.standByTask);
            activity.handler.postDelayed(activity.standByTask, 60 * 1000);
            return ;
        }
        List<SelveVelMode$AdsItem> adsItems = VMTVApp.getInstance().getAds();
        String str = null;
        if (adsItems == null || adsItems.size() == 0) {
            activity.handler.removeCallbacks(activity.standByTask);
            activity.handler.postDelayed(activity.standByTask, 60 * 1000);
            return ;
        }
        List<String> pictures = new ArrayList<String>();
        SelveVelMode$AdsItem musicItem = null;
        // Scans all items. A later music item replaces an earlier one, so the last one wins.
        for (int i = 0; i < adsItems.size(); i++) {
            SelveVelMode$AdsItem item = adsItems.get(i);
            String type = item.type;
            String path = item.path;
            if ("picture".equals(type)) {
                pictures.add(path);
            }
            if ("music".equals(type)) {
                musicItem = item;
            }
        }
        // If there are pictures but no music item, str stays null.
        if (pictures.size() > 0) {
            if (musicItem != null) {
                str = musicItem.path;
            }
            BaseActivity.showAdPicture(activity, pictures, str);
        } else {
            activity.handler.removeCallbacks(activity.standByTask);
            activity.handler.postDelayed(activity.standByTask, 60 * 1000);
        }
    }
}
