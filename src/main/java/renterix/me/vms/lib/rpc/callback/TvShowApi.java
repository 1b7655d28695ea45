/*
 * TV show detail, its episode list and its last played file, each keyed by an id and an oid.
 * Unlike EpisodeApi, these calls take no base URL or language.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.call.model.VideoModel$TVShowDetail;

public interface TvShowApi extends BaseApi {

    void fetchTvShowDetail(final ApiTask<VideoModel$TVShowDetail> task, int id, int oid);

    void fetchEpisodesList(final ApiTask<List<SelveVelMode$EpisondesData>> task, int id, int oid);

    void fetchTvLastPlayed(final ApiTask<VideoModel$LastPlayedFile> task, int id, int oid);
}
