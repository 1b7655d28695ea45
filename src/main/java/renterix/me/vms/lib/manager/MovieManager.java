/*
 * Both fetch paths end in one queued "getMovies" command: the plain form fills in defaults and
 * calls the extended form, which turns the sort id and order into a sort model and the bundle into
 * a movie filter just before the request is sent.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.result.MoviePage;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MovieApi;

/**
 * A film's detail and the films of a library, page by page, sorted by a sort id and order and
 * filtered by the bundle's keys (see BaseManager.toMovieFilter).
 */
public final class MovieManager extends BaseManager implements MovieApi {

	public MovieManager(Context context) {
		super(context, "MovieManager");
	}

	@Override
	public final void fetchMovieDetail(final ApiTask<VideoModel$MovieDetail> task, final int id) {
		taskQueue.post(new ApiCommand<VideoModel$MovieDetail>(this, task, "getMovieDetail") {
			@Override
			public void execute() throws IOException, NetworkException {
				task.result = getAppService().getMovieDetail(id);
			}
		});
	}

	@Override
	public final void fetchMovieFiles(ApiTask<MoviePage> task, int libraryId, int sortId, int sortOrder,
			int start, int end, Bundle filter) {
		// For example fetchMovieFiles(task, 3, 1, 0, 0, 50, b) becomes fetchMovieFilesEx(task, 3,
		// 1, 0, 0, 50, b, 0, true): kind 0 with details on.
		fetchMovieFilesEx(task, libraryId, sortId, sortOrder, start, end, filter, 0, true);
	}

	@Override
	public final void fetchMovieFilesEx(final ApiTask<MoviePage> task, final int libraryId, final int sortId,
			final int sortOrder, final int start, final int end, final Bundle filter, final int kind,
			final boolean withDetails) {
		taskQueue.post(new ApiCommand<MoviePage>(this, task, "getMovies") {
			@Override
			public void execute() throws IOException, NetworkException {
				// The bundle is converted inside execute, so changes made to it after the call but
				// before the command runs are seen.
				task.result = getAppService().getMovies(libraryId, toSortModel(sortId, sortOrder),
						toMovieFilter(filter), kind, start, end, withDetails);
			}
		});
	}
}
