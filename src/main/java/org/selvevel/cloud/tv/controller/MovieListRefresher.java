/*
 * Applies a finished page of movie results to a filtered movie grid. run() clears the loading
 * state and copies the page counters into the controller first, because every later check reads
 * them. It then either shows a connection error with an empty, hidden grid, or appends the movies
 * to the adapter and pads the list.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.result.MoviePage;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

final class MovieListRefresher extends ApiTask<MoviePage> {
	final FilterMovieBarController controller;
	MovieListRefresher(FilterMovieBarController paramFilterMovieBarController){super();controller = paramFilterMovieBarController;}
	@Override
	public final void run()
	{
		controller.timedOut = false;
		controller.isLoading = false;
		controller.hideStatus();
		controller.dismissWaitDialog();
		if (result != null)
		{
			// The mapping is total to itemCount, offset to page and limit to datasSize. A null
			// result leaves the previous values in place.
			controller.itemCount = result.total;
			controller.page = result.offset;
			controller.datasSize = result.limit;
		}
		if (controller.itemCount == 0)
		{
			int foo = controller.datasSize;
			FilterMovieBarController localController = controller;
			int bar = controller.datasSize;
			localController.setMovieCountPageView(foo, foo);
		}
	    // A zero limit or offset, or an empty page, counts as a failed load. The counter drops to
	    // 0/0 and the grid is hidden; 4 is View.INVISIBLE.
	    if (result == null || controller.datasSize == 0 || controller.page == 0 || result.movies == null || result.movies.size() == 0)
	    {
	    	controller.showConnectError();
	    	controller.setMovieCountPageView(0, 0);
	    	controller.zoomGridView.setVisibility(4);
			return;
	    }
	    if (result != null && result.movies != null && result.movies.size() > 0)
	    {
	    	controller.zoomGridView.setVisibility(android.view.View.VISIBLE);
	    	controller.connectFailed = false;
			controller.getMovies();
			controller.movieAdapter.addItems(result.movies);
			int i = result.total;
			List<VideoModel$MovieDetail> localList1 = controller.getMovies();
			int j = localList1.size();
			controller.movieAdapter.setVisibleCount(j);
			controller.zoomGridView.setRealDataSize(j);
			// The padding branch runs when the list holds exactly datasSize items, or when page
			// minus total is below maxCount.
			if (((localList1 != null) && (localList1.size() == controller.datasSize)) || (controller.page - i < controller.maxCount))
			{
				controller.isRefreshing = true;
				int bar = controller.gridView.getNumColumns();
				// Example with 5 columns and 23 movies: 23 % 10 = 3, so 7 empty entries bring the
				// list to 30. With 8 movies nothing is padded, since 8 is not above 10.
				int l = j % (bar * 2);
				int i1;
				// pad the last two rows with empty items
				if ((j > bar * 2) && (l != 0))
				{
					i1 = bar * 2 - l;
					ObjectMapper localObjectMapper = new ObjectMapper();
					for (int j2 = 0; j2 < i1; j2++)
					{
						ObjectNode localObjectNode2 = localObjectMapper.createObjectNode();
						// These go in after setVisibleCount and setRealDataSize took j, so those
						// counts leave the placeholders out.
						localList1.add(new VideoModel$MovieDetail(localObjectNode2));
					}
				}
				controller.movieAdapter.notifyDataSetChanged();
			}
			else
			{
				controller.isRefreshing = false;
				controller.movieAdapter.notifyDataSetChanged();
			}
			// 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so focus stays on the grid rather than
			// its item views.
			controller.zoomGridView.setDescendantFocusability(393216);
		}
	}
}
