/*
 * Applies the fetched TCP setting to the video view, treating a null result as false, then starts
 * playback along one route. In playlist mode the front playlist item is taken off and opened.
 * Passthrough requests load the file directly, and all others go through loadAdFiles.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class TcpSettingTask extends ApiTask<Boolean> {
    final VideoPlayerActivity activity;
    final boolean playlistMode;

    TcpSettingTask(VideoPlayerActivity activity, boolean playlistMode) {
        this.activity = activity;
        this.playlistMode = playlistMode;
    }

    @Override
    public final void run() {
        LogUtil.info(VideoPlayerActivity.TAG + " isTcp value " + result);
        VDMLog.writeLog(1, VideoPlayerActivity.TAG + " isTcp value " + result);
        if (activity.videoView != null) {
            activity.videoView.enableUseTCP(result == null ? false : result.booleanValue());
        }
        // Precedence: playlistMode, then passthrough or play type 7, else the ads are loaded first.
        if (playlistMode) {
            List<String> info = activity.playController.getPlaylistItems();
            // Removing the head makes each run consume one item; an empty list starts nothing.
            if (info.size() > 0) {
                String file = info.get(0);
                info.remove(0);
                activity.openVideoUrl(file, true);
            }
        } else if ("passthrough".equals(activity.requestMode) || activity.playType == 7) {
            // For play type 7, requestMode on the activity itself becomes passthrough before
            // loadFile reads it.
            activity.requestMode = "passthrough";
            activity.loadFile(activity.playFile, activity.playType, activity.requestMode);
        } else {
            activity.loadAdFiles();
        }
    }
}
