/*
 * Handles the three outcomes of a promotion dialog. Confirm stops playback and marks the activity
 * as exiting, cancel clears that mark, and choosing an item switches playback to another movie.
 * The isExit flag set here is what DialogDismissListener checks before resuming. Item selection
 * records the current play, closes securityDialog, then fills the play-to state and starts the
 * chosen movie.
 */
package org.selvevel.cloud.tv.ui.activity;


import org.selvevel.cloud.tv.controller.VideoPlayController;
import org.selvevel.cloud.tv.ui.dialog.PromotionCallback;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

final class PlaybackDialogListener implements PromotionCallback {
    final VideoPlayerActivity activity;

    PlaybackDialogListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.stopPlay();
        LogUtil.info(VideoPlayerActivity.TAG + "setBackDialog,onOk");
        activity.isExit = true;
    }

    @Override
    public final void onCancel() {
        LogUtil.info(VideoPlayerActivity.TAG + "setBackDialog,onNO");
        activity.isExit = false;
    }

    @Override
    public final void onItemSelected(int index) {
        activity.pushPlayRecord();
        activity.securityDialog.dismiss();
        // apiClient must already be set, and index must lie within its movies list, which
        // MovieDetailCallback fills.
        VideoModel$MovieDetail movie = activity.apiClient.movies.get(index);
        String video_id = movie.videoId;
        activity.playName = movie.title;
        String poster = movie.poster;
        activity.originalPlayFile = video_id;
        // The returned array holds the URL, the play type as a decimal string and the request
        // mode, in that order. parseInt throws NumberFormatException if the second entry is not
        // numeric.
        String[] playParams = VideoPlayController.buildPlayParams(2, video_id);
        String playUrl = playParams[0];
        activity.playType = Integer.parseInt(playParams[1]);
        activity.requestMode = playParams[2];
        // The play-to state is updated before startPlay so it describes the newly chosen movie.
        activity.playToController.setFilePath(playUrl);
        activity.playToController.setPlayFile(activity.originalPlayFile);
        activity.playToController.setMediaType(activity.requestMode);
        activity.playToController.setMediaUrl(activity.playName);
        activity.playToController.setTitleName(null);
        activity.playToController.setMediaTitle(poster);
        activity.startPlayback(playUrl, activity.originalPlayFile, activity.playName, activity.playType, 1);
    }
}
