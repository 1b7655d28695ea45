/*
 * Episode requests, each taking a base URL and a language. Results arrive in the ApiTask as
 * episode lists, a PrivateVideoPage, a MoviePage or the last played file. fetchEpisodeList is
 * paged by page and device id instead of being keyed by an id, and fetchEpisodeUrl yields the same
 * page type.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.result.MoviePage;
import jsonrpc.api.result.PrivateVideoPage;

public interface EpisodeApi extends BaseApi {

    void fetchEpisodes(final ApiTask<List<SelveVelMode$EpisondesData>> task, int id, String baseurl, int type, int page, String lang);
    void fetchEpisodeList(final ApiTask<PrivateVideoPage> task, String baseurl, int type, String lang, final int page, String deviceid);
    void fetchEpisodeInfo(final ApiTask<MoviePage> task, String baseurl, int fid, String lang);
    void fetchEpisodeUrl(final ApiTask<PrivateVideoPage> task, int id, final String baseurl, int type, String lang);
    void fetchLastPlayed(final ApiTask<VideoModel$LastPlayedFile> task, int id, String baseurl, int type, int page, String lang);

}
