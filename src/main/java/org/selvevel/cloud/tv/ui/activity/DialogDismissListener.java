/*
 * Resumes playback on dialog dismissal unless activity.isExit is true; PlaybackDialogListener sets
 * that flag to true on confirm and to false on cancel.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.DialogInterface;

import renterix.me.vms.lib.util.LogUtil;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final VideoPlayerActivity activity;

    DialogDismissListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LogUtil.info(VideoPlayerActivity.TAG + "setOnDismissListener! isExit=" + activity.isExit);
        if (!activity.isExit) {
            activity.resumePlayback();
        }
    }
}
