/*
 * Fetches a TV show's detail, a season's episode list and the show's last played file for a
 * caller's ApiTask. Each fetch only posts a command onto the inherited taskQueue and returns at
 * once. The command makes the service call later and fills the task's result. The two list fetches
 * hand the task, id and oid to EpisodeListTask and LastPlayedFileTask.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.call.model.VideoModel$TVShowDetail;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.TvShowApi;

/**
 * TV show detail, the episodes of a season and the last played episode, each read from the video
 * service on this manager's worker thread.
 */
public final class TvShowManager extends BaseManager implements TvShowApi {

	public TvShowManager(Context context) {
		super(context, "TvShowManager");
	}

	@Override
	public final void fetchTvShowDetail(final ApiTask<VideoModel$TVShowDetail> task, final int id, final int oid) {
		taskQueue.post(new ApiCommand<VideoModel$TVShowDetail>(this, task, "getTvShowDetail") {
			@Override
			public void execute() throws IOException, NetworkException {
				// Fills the task's result on the queue's thread, not on the caller's.
				task.result = getAppService().getTvShowDetail(id, oid);
			}
		});
	}

	@Override
	public final void fetchEpisodesList(ApiTask<List<SelveVelMode$EpisondesData>> task, int id, int oid) {
		taskQueue.post(new EpisodeListTask(this, this, task, "getEpisodes", id, oid, task));
	}

	@Override
	public final void fetchTvLastPlayed(ApiTask<VideoModel$LastPlayedFile> task, int id, int oid) {
		taskQueue.post(new LastPlayedFileTask(this, this, task, "getLastPlayedFile", id, oid, task));
	}
}
