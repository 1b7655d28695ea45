/*
 * Runs when the ad picture popup closes. It stops the background music service, restarts the
 * 60-second standby countdown, clears the dialog reference and notifies the activity.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.widget.PopupWindow;

import org.selvevel.cloud.tv.service.MusicService;

import renterix.me.vms.lib.util.LogUtil;

final class BaseActivityDismissListener implements PopupWindow.OnDismissListener {
    final BaseActivity activity;

    BaseActivityDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        Intent intent = new Intent(activity.getApplicationContext(), MusicService.class);
        activity.getApplicationContext().stopService(intent);
        activity.handler.removeCallbacks(activity.standByTask);
        activity.handler.postDelayed(activity.standByTask, 60 * 1000);
        LogUtil.info("BaseActivity onDismiss");
        // Cleared before onAdPictureFinished, so the activity sees no open dialog during that
        // call.
        activity.adPictureDialog = null;
        activity.onAdPictureFinished();
    }
}
