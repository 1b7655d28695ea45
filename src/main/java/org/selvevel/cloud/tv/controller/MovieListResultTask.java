/*
 * Applies one page response to MovieBarMovieController. It clears the loading state and copies the
 * response's total, offset and limit into the controller's itemCount, page and datasSize. It then
 * appends the movies to the adapter and decides whether the list is complete. A complete list sets
 * isRefreshing, which stops onScrolled from paging, and is padded with empty entries to fill its
 * last two-row block. A null or empty response, or one with a zero offset or limit, shows the
 * connection error instead.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$MovieDetail;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class MovieListResultTask extends
		ApiTask<jsonrpc.api.result.MoviePage> {

	final MovieBarMovieController movieController;

	MovieListResultTask(MovieBarMovieController controller) {
		movieController = controller;
	}

	@Override
	public final void run() {
		int realSize = 0;
		movieController.timedOut = false;
		movieController.isLoading = false;
		movieController.hideStatus();
		movieController.dismissWaitDialog();

		if (result != null) {
			movieController.itemCount = result.total;
			movieController.page = result.offset;
			movieController.datasSize = result.limit;
			// realSize is the response type, unless that is -1, in which case it equals datasSize.
			realSize = result.type == -1 ? movieController.datasSize
					: result.type;
		}

		if (movieController.itemCount == 0) {
			LogUtil.info("MovieBarMovieController===dataResponse==startSize=="
							+ movieController.itemCount
							+ "===endSize==="
							+ movieController.page
							+ "===totalSize==="
							+ movieController.datasSize
							+ "===movieTotal===" + realSize +
							"===gridview column=="
							+ movieController.gridView
									.getNumColumns());

			// For the special lists the counter is capped at page. With realSize 50, page 36 and
			// datasSize 40, both ecnt and scnt are 36. Normal lists show datasSize and realSize.
			int scnt = (movieController.recentlyFlag
					|| movieController.topScoreFlag)
					&& realSize > movieController.page ? movieController.page
					: realSize;
			int ecnt = !movieController.recentlyFlag
					&& !movieController.topScoreFlag ? movieController.datasSize
					: movieController.datasSize > movieController.page ? movieController.page
							: movieController.datasSize;
			movieController.setMovieCountPageView(ecnt,
					scnt);
		}

		if (result != null && movieController.datasSize != 0
				&& movieController.page != 0
				&& result.movies != null
				&& result.movies.size() != 0) {

			if (result != null && result.movies != null
					&& result.movies.size() > 0) {
				movieController.connectFailed = false;
				int start = result.total;
				List<VideoModel$MovieDetail> list = movieController
						.getMovieList();
				movieController.movieAdapter
						.addItems(result.movies);
				List<VideoModel$MovieDetail> details = movieController
						.getMovieList();
				int realCount = details.size();
				movieController.movieAdapter
						.setVisibleCount(realCount);
				movieController.zoomGridView
						.setRealDataSize(realCount);

				LogUtil.info("MovieBarMovieController=====details ==="
						+ details.size() + "====endSize===="
						+ movieController.page + "====start===" + start);

				// Operator precedence groups this as: details non-null with size equal to
				// datasSize, or page minus total below maxCount, or a special list. Any one of
				// these marks the list complete.
				if (details != null
						&& details.size() == movieController.datasSize
						|| movieController.page
								- start < movieController.maxCount
						|| movieController.topScoreFlag
						|| movieController.recentlyFlag) {

					movieController.isRefreshing = true;
					int mNumColumns = movieController.gridView
							.getNumColumns();
					// Padding fills the last two-row block: with 6 columns and 27 items, 27 % 12
					// is 3, so 9 empty entries bring it to 36. Lists of two rows or fewer, or
					// already whole blocks, get none. The visible count set above still counts
					// only real items.
					int temp = realCount
							% (mNumColumns * 2);
					LogUtil.info("MovieBarMovieController=====temp ===" + temp);

					if (realCount > mNumColumns
							* 2
							&& temp != 0) {

						int fillCount = mNumColumns
								* 2
								- temp;
						LogUtil.info("MovieBarMovieController=====fill count ==="
								+ fillCount);
						ObjectMapper mapper = new ObjectMapper();
						for (int i = 0; i < fillCount; i++) {
							ObjectNode emptyNode = mapper.createObjectNode();
							VideoModel$MovieDetail emptyMovie = new VideoModel$MovieDetail(
									emptyNode);
							details.add(emptyMovie);
							LogUtil.info("MovieBarMovieController=====detail ==="
											+ emptyMovie.title);
						}

					}
					movieController.movieAdapter
							.notifyDataSetChanged();
				} else {
					movieController.isRefreshing = false;
					movieController.movieAdapter
							.notifyDataSetChanged();
				}
			}
		} else {
			movieController.showConnectError();
		}

	}
}
