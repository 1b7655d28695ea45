/*
 * Starts playback of one item. It reports the controller's current play state, then calls
 * playVideo. File, url, mode, type, id and title are read from the controller when the task runs.
 * Season, episode, page, list, subtitle, path, position and autoplay are the values captured at
 * construction.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

final class PlayTask implements Runnable {

    final PlayToController controller;
    final int seasonIndex;
    final int episodeIndex;
    final int pageIndex;
    final int pageSize;
    final String title;
    final List episodeList;
    final String subtitle;
    final String path;
    final int position;
    final boolean autoPlay;

    PlayTask(PlayToController controller,
             int seasonIndex,
             int episodeIndex,
             int pageIndex,
             int pageSize,
             String title,
             List episodeList,
             String subtitle,
             String path,
             int position,
             boolean autoPlay) {
        this.controller = controller;
        this.seasonIndex = seasonIndex;
        this.episodeIndex = episodeIndex;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.title = title;
        this.episodeList = episodeList;
        this.subtitle = subtitle;
        this.path = path;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {
        // Any non-zero stereoMode is sent as 1 and zero as 0; for example 2 becomes 1.
        int finalStereoMode = 0;
        if (controller.stereoMode != 0) {
            finalStereoMode = 1;
        }
        // The state is reported before playVideo, using controller.playState as it stands at run
        // time.
        controller.reportState(controller.playState);
        controller.player.playVideo(
                controller.filePath,
                controller.playFile,
                controller.mediaUrl,
                controller.playerMode,
                controller.mediaType,
                controller.mediaId,
                seasonIndex,
                episodeIndex,
                pageIndex,
                pageSize,
                controller.titleName,
                episodeList,
                finalStereoMode,
                subtitle,
                path,
                position,
                autoPlay);
    }

}
