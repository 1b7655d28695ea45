/*
 * Movie detail by id, plus movie file pages that take an extra Bundle. fetchMovieFiles takes a
 * limit and a page, while fetchMovieFilesEx drops the page and adds istvshow, musktv and
 * disagreeTrans.
 */
package renterix.me.vms.lib.rpc.callback;

import android.os.Bundle;

import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.result.MoviePage;

public interface MovieApi extends BaseApi {

    void fetchMovieDetail(final ApiTask<VideoModel$MovieDetail> task, int id);

    void fetchMovieFiles(final ApiTask<MoviePage> task, int passid, int mediaservertype, int originalx, int limit, int lpage, Bundle extra);

    void fetchMovieFilesEx(final ApiTask<MoviePage> task, int passid, int mediaservertype, int istvshow, int originalx, int limit, Bundle extra, int musktv, boolean disagreeTrans);

}
