package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Applies the TCP setting result to the player and then starts playback by one of four routes.
 */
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
        if (activity.player != null) {
            // A null result turns TCP off.
            activity.player.enableUseTCP(result == null ? false : result.booleanValue());
        }
        // Precedence: directPlay, then playlistMode, then passthrough or play mode 7, else
        // access$7500.
        if (activity.directPlay) {
            activity.playDirect(activity.playPath);
        } else if (playlistMode) {
            List<String> info = activity.playController.getPlaylistItems();
            if (info.size() > 0) {
                String file = info.get(0);
                // The first playlist item is removed as it is played. An empty list starts
                // nothing.
                info.remove(0);
                VideoPlayerActivity.access$5900(activity, file, true);
            }
        } else if (activity.passthroughEnabled || activity.playMode == 7) {
            activity.audioMode = "passthrough";
            activity.play(activity.playPath, activity.playMode, activity.audioMode);
        } else {
            VideoPlayerActivity.access$7500(activity);
        }
    }
}
