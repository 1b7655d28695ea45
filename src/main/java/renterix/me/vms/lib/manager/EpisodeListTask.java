/*
 * Queued command that fetches the episode list for one show id and season through the manager's
 * getAppService and stores the list on the callback task. A NetworkException from getting the
 * service, or any API failure, propagates out of execute and leaves the result unset.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class EpisodeListTask extends ApiCommand<List<SelveVelMode$EpisondesData>> {
	final TvShowManager manager;
	final int tvshowid;
	final int season;
	final ApiTask callback;

	EpisodeListTask(TvShowManager manager, ErrorCallback errorCallback,
                    ApiTask userCallback, String threadTag, int tvshowid, int season,
                    ApiTask callback) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.tvshowid = tvshowid;
		this.season = season;
		this.callback = callback;
	}

	@Override
	public final void execute() throws IOException, ApiException,
			ResponseException, NetworkException {
		// tvshowid and season pass to getSeasonEpisodes unchanged.
		List<SelveVelMode$EpisondesData> result = manager.getAppService().getSeasonEpisodes(tvshowid, season);
		callback.result = result;
	}

}
