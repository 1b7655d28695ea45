package org.selvevel.cloud.tv.ui.activity;


import org.selvevel.cloud.tv.controller.VideoPlayController;
import org.selvevel.cloud.tv.ui.dialog.PromotionCallback;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

/**
 * Dialog actions: confirm exits, cancel lets DialogDismissListener resume, and choosing an item
 * switches playback to that movie.
 */
final class PlaybackDialogListener implements PromotionCallback {
    final VideoPlayerActivity activity;

    PlaybackDialogListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.exitPlayback();
        LogUtil.info(VideoPlayerActivity.TAG + "setBackDialog,onOk");
        // DialogDismissListener reads isExit; true keeps it from resuming playback.
        activity.isExit = true;
    }

    @Override
    public final void onCancel() {
        LogUtil.info(VideoPlayerActivity.TAG + "setBackDialog,onNO");
        // false lets DialogDismissListener resume playback when the dialog closes.
        activity.isExit = false;
    }

    @Override
    public final void onItemSelected(int index) {
        activity.stopPlayback();
        activity.promotionDialog.dismiss();
        // index must lie within moviePage.movies, which MovieDetailCallback fills.
        VideoModel$MovieDetail movie = activity.moviePage.movies.get(index);
        String video_id = movie.videoId;
        activity.title = movie.title;
        String name = movie.name;
        String poster = movie.poster;
        activity.videoId = video_id;
        // Returns URL, play mode and audio mode at indices 0, 1 and 2. Index 1 must parse as an
        // int.
        String[] playParams = VideoPlayController.buildPlayParams(2, video_id);
        String playUrl = playParams[0];
        activity.playMode = Integer.parseInt(playParams[1]);
        activity.audioMode = playParams[2];
        VideoPlayerActivity.access$4300(activity);
        VideoPlayerActivity.access$4400(activity);
        // playRecord is updated before startPlay so it describes the newly chosen movie.
        activity.playRecord.setPlayUrl(playUrl);
        activity.playRecord.setVideoId(activity.videoId);
        activity.playRecord.setPlaySource(activity.playSource);
        activity.playRecord.setTitle(activity.title);
        activity.playRecord.setName(name);
        activity.playRecord.setPoster(poster);
        activity.startPlay(playUrl, activity.videoId, activity.title, activity.playMode, 1);
    }
}
