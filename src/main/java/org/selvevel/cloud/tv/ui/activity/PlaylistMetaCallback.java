/*
 * Picks what to play from the playlist metadata returned by an API call.
 * MediaFileUtils.pickPlaylistTitle chooses a value from the list using the activity's 3D flag, and
 * that value is played with request type vmf. Missing data or an empty pick falls back to playFile
 * with the current requestMode.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.text.TextUtils;

import java.util.List;


import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import jsonrpc.api.call.model.SelveVelMode$Playlist;

final class PlaylistMetaCallback extends ApiTask<List<SelveVelMode$Playlist>>{
    final VideoPlayerActivity activity;

    PlaylistMetaCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null or empty playlist plays playFile with the current requestMode and logs the case.
        if (result == null) {
            activity.loadVideoUrl(activity.playFile, activity.requestMode);
            LogUtil.info(VideoPlayerActivity.TAG + "load Meta  value is null");
            VDMLog.writeLog(1, VideoPlayerActivity.TAG + " load playlist is null");
        } else if (result == null || result.size() == 0) {
            activity.loadVideoUrl(activity.playFile, activity.requestMode);
            LogUtil.info(VideoPlayerActivity.TAG + "load Meta  value is null ");
            VDMLog.writeLog(1, VideoPlayerActivity.TAG + " load playlist is null");
        } else {
            // The returned value is used as a playable url, not only as a display title.
            String value = MediaFileUtils.pickPlaylistTitle(result, activity.is3d);
            LogUtil.info(VideoPlayerActivity.TAG + "load Meta  value " + value);
            VDMLog.writeLog(1, VideoPlayerActivity.TAG + " load playlist is is3d" + activity.is3d);
            // A non-empty title is played as "vmf". An empty title falls back to playFile.
            if (!TextUtils.isEmpty(value)) {
                activity.loadVideoUrl(value, "vmf");
            } else {
                activity.loadVideoUrl(activity.playFile, activity.requestMode);
            }
        }
    }
}
