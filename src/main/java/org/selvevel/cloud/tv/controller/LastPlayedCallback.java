/*
 * Second step of episodic playback. Given the season list from EpisodeListTask and the server's
 * last played record, it chooses which episode file to play. It then calls the controller's
 * startPlayback with the parent task's request, url, season index, video id and page size.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;


import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;

//2.拉取最后所看剧集回调
final class LastPlayedCallback extends ApiTask<VideoModel$LastPlayedFile> {
    final EpisodeListTask parentTask;
    final List episodes;

    LastPlayedCallback(EpisodeListTask parentTask, List episodesList) {
        this.parentTask = parentTask;
        this.episodes = episodesList;
    }

    @Override
    public final void run() {
        final VideoModel$LastPlayedFile lastPlayedFile = result;
        // Without a record it plays the first episode of the first season and passes -1 for both
        // season and episode.
        if (null == lastPlayedFile) {
            LogUtil.info("onStartListener -- null");
            String path = ((SelveVelMode$EpisondesData) episodes.get(0)).episodes.get(0).file;
            this.parentTask.controller.startPlayback(
                    this.parentTask.player,
                    path,
                    this.parentTask.url,
                    this.parentTask.seasonIndex,
                    this.parentTask.videoId,
                    -1,
                    -1,
                    episodes,
                    this.parentTask.pageSize);
        } else {
            // setEpisodes lets the player turn the recorded season and episode into list indexes,
            // which are read back to pick the file. The recorded values, not these indexes, are
            // what go to startPlayback.
            this.parentTask.controller.player.setEpisodes(episodes, this.parentTask.videoId, lastPlayedFile.season, lastPlayedFile.episode);
            int sesaonIndex = this.parentTask.controller.player.getSeasonIndex();
            int epsiondeIndex = this.parentTask.controller.player.getEpisodeIndex();
            LogUtil.info("onStartListener -- sesaonIndex" + sesaonIndex + "epsiondeIndex " + epsiondeIndex);
            String path = ((SelveVelMode$EpisondesData) episodes.get(sesaonIndex)).episodes.get(epsiondeIndex).file;
            this.parentTask.controller.startPlayback(
                    this.parentTask.player, path, this.parentTask.url,
                    this.parentTask.seasonIndex, this.parentTask.videoId,
                    lastPlayedFile.season, lastPlayedFile.episode,
                    episodes,
                    this.parentTask.pageSize);
        }
    }

}
