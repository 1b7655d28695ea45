/*
 * First step of starting episodic playback. It receives the season list and asks the player for
 * the last played file, passing itself and the list to LastPlayedCallback, which picks the episode
 * and calls startPlayback. A null list stops playback instead.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;


import org.selvevel.lib.playto.StartPlayRequest;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;

//1.初次拉取最后所看剧集列表
final class EpisodeListTask extends ApiTask<List<SelveVelMode$EpisondesData>> {

    /**
     * These fields stay on the task because LastPlayedCallback reads them back through parentTask.
     */
    final PlayToController controller;
    final StartPlayRequest player;
    final String url;
    final int seasonIndex;
    final int videoId;
    final int pageSize;

    EpisodeListTask(
            PlayToController controller,
            StartPlayRequest player,
            String url,
            int seasonIndex,
            int videoId,
            int pageSize
    ) {
        this.controller = controller;
        this.player = player;
        this.url = url;
        this.seasonIndex = seasonIndex;
        this.videoId = videoId;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {
        final List<SelveVelMode$EpisondesData> episondesList = result;
        if (null == episondesList) {
            controller.player.stopPlay();
        } else {
            final LastPlayedCallback lastPlayedTask = new LastPlayedCallback(this, episondesList);
            // A pageSize of 0 is sent as 1; other values pass unchanged.
            controller.player.loadLastPlayed(lastPlayedTask, videoId, url, seasonIndex, pageSize == 0 ? 1 : pageSize);
        }
    }

}
