/*
 * Chooses what to play once the sample file list arrives. The list goes to playController as
 * playlist names; then either the given playFile is loaded or, without one, the first sample is
 * opened. pendingIndex is set to -1 when playFile is loaded and to 0 when the first sample plays.
 * With neither a list nor a file, it schedules a retry.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class SampleFilesCallback extends ApiTask<List<String>> {
    final VideoPlayerActivity activity;
    final String playFile;

    SampleFilesCallback(VideoPlayerActivity activity, String playFile) {
        this.activity = activity;
        this.playFile = playFile;
    }

    @Override
    public final void run() {
        if (activity.playController != null) {
            activity.playController.setPlaylistNames((List) result);
        }
        // A null or empty list with a playFile loads that file directly.
        if (result == null || result.size() == 0) {
            if (playFile != null) {
                if (activity.playController != null) {
                    activity.playController.pendingIndex = -1;
                }
                activity.loadFile(playFile, activity.playType, activity.requestMode);
            } else {
                LogUtil.info(VideoPlayerActivity.TAG + " getSampleFiles playFile is null");
                VDMLog.writeLog(1, VideoPlayerActivity.TAG + " getSampleFiles playFile is null ");
                // playFile is final, so the retry calls startPlayUrl with the same null value.
                activity.handler.postDelayed(new RetrySampleFilesTask(this), 3000);
            }
        } else if (playFile == null) {
            if (activity.playController != null) {
                activity.playController.pendingIndex = 0;
            }
            String file = result.get(0);
            // Example: "/a/b/clip.mp4" gives the name "clip.mp4" and then playName "clip". A name
            // without a dot, or one whose only dot is at position 0 such as ".x", is kept whole.
            String name = file.substring(file.lastIndexOf("/") + 1, file.length());
            int index = name.lastIndexOf(".");
            if (index > 0) {
                activity.playName = name.substring(0, index);
            } else {
                activity.playName = name;
            }
            activity.openVideoUrl(file, false);
        } else {
            if (activity.playController != null) {
                activity.playController.pendingIndex = -1;
            }
            activity.loadFile(playFile, activity.playType, activity.requestMode);
        }
        LogUtil.info(VideoPlayerActivity.TAG + " getSampleFiles " + (result == null ? null : Integer.valueOf(result.size())));
    }
}
