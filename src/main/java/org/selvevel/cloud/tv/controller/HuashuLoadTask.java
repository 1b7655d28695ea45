/*
 * Handles the single Huashu page response and always hides the wait mask first. A non-empty movie
 * list sizes the adapter and grid to the movie count, replaces the adapter items and loads the
 * first movie's fanart as the backdrop. A null or empty response shows the connection error
 * instead.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.rpc.callback.ApiTask;

final class HuashuLoadTask extends
		ApiTask<jsonrpc.api.result.MoviePage> {

	final HuashuMovieBarController huashuController;

	HuashuLoadTask(HuashuMovieBarController controller) {
		huashuController = controller;
	}

	@Override
	public final void run() {
		huashuController.dismissWaitDialog();

		if (result != null && result.movies != null
				&& result.movies.size() > 0) {

			huashuController.huashuAdapter
					.setVisibleCount(result.movies.size());
			huashuController.zoomGridView
					.setRealDataSize(result.movies.size());
			huashuController.huashuAdapter
					.setItems(result.movies, true);
			HuashuMovieBarController.loadPosterBackground(huashuController,
					result.movies.get(0).fanart);

		} else {
			huashuController.showConnectError();
		}

	}
}
