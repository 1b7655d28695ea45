/*
 * Each method queues one ApiCommand whose execute calls the app service and stores what it returns
 * in task.result, so the reply appears in the caller's ApiTask rather than as a return value.
 * Host, port and user travel with every call; tvshowId and libraryId go only to the episode and
 * last-played requests.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.result.MoviePage;
import jsonrpc.api.result.PrivateVideoPage;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.EpisodeApi;

/**
 * The player's requests about what it plays. Every call names the media server (host, port and
 * user) the player was started with, and is sent there.
 */
public final class EpisodeManager extends BaseManager implements EpisodeApi {

	public EpisodeManager(Context context) {
		super(context, "EpisodeManager");
	}

	@Override
	public final void fetchEpisodes(final ApiTask<List<SelveVelMode$EpisondesData>> task, final int tvshowId,
			final String host, final int port, final int libraryId, final String user) {
		taskQueue.post(new ApiCommand<List<SelveVelMode$EpisondesData>>(this, task, "getEpisodes") {
			@Override
			public void execute() throws IOException, NetworkException {
				task.result = getAppService().getEpisodes(tvshowId, host, port, libraryId, user);
			}
		});
	}

	@Override
	public final void fetchEpisodeList(final ApiTask<PrivateVideoPage> task, final String path, final int end,
			final String host, final int port, final String user) {
		taskQueue.post(new ApiCommand<PrivateVideoPage>(this, task, "getPrivVideos") {
			@Override
			public void execute() throws IOException, NetworkException {
				// The path is wrapped in a VideoLibrary$FilterPath, and end comes before the fixed
				// 0; fetchEpisodeUrl makes the same call without the path filter, and both
				// commands carry the name "getPrivVideos".
				task.result = getAppService().getPrivateVideos(null, new VideoLibrary$FilterPath(path), end, 0,
						host, port, user);
			}
		});
	}

	@Override
	public final void fetchEpisodeInfo(final ApiTask<MoviePage> task, final String host, final int port,
			final String user) {
		taskQueue.post(new ApiCommand<MoviePage>(this, task, "getMovies") {
			@Override
			public void execute() throws IOException, NetworkException {
				// Calls getMovies with the fixed arguments 0 and null, so apart from host, port
				// and user the request is the same on every call.
				task.result = getAppService().getMovies(0, null, host, port, user);
			}
		});
	}

	@Override
	public final void fetchEpisodeUrl(final ApiTask<PrivateVideoPage> task, final int end, final String host,
			final int port, final String user) {
		taskQueue.post(new ApiCommand<PrivateVideoPage>(this, task, "getPrivVideos") {
			@Override
			public void execute() throws IOException, NetworkException {
				task.result = getAppService().getPrivateVideos(null, end, 0, host, port, user);
			}
		});
	}

	@Override
	public final void fetchLastPlayed(final ApiTask<VideoModel$LastPlayedFile> task, final int tvshowId,
			final String host, final int port, final int libraryId, final String user) {
		taskQueue.post(new ApiCommand<VideoModel$LastPlayedFile>(this, task, "getLastPlayedFile") {
			@Override
			public void execute() throws IOException, NetworkException {
				// An IOException or NetworkException thrown here ends execute before task.result
				// is assigned.
				task.result = getAppService().getLastPlayedFile(tvshowId, host, port, libraryId, user);
			}
		});
	}
}
