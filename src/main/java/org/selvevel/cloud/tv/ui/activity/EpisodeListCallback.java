package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;

final class EpisodeListCallback extends ApiTask<List<SelveVelMode$EpisondesData>> {
    final VideoPlayerActivity activity;
    final int episodeIndex;
    final int index;
    final int seasonIndex;

    EpisodeListCallback(VideoPlayerActivity activity, int seasonIndex, int episodeIndex, int index) {
        this.activity = activity;
        this.seasonIndex = seasonIndex;
        this.episodeIndex = episodeIndex;
        this.index = index;
    }

    @Override
    public final void run() {
        // Stored before the call so onEpisodesLoaded can read activity.episodeList. A null result is
        // stored and passed on unchanged.
        activity.episodeList = (List) result;
        activity.setEpisodes((List) result, seasonIndex, episodeIndex, index);
    }
}
