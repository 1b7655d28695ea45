package org.selvevel.cloud.tv.controller;

import android.view.View;

import jsonrpc.api.result.FavoritePage;

import org.selvevel.cloud.tv.ui.fragment.SearchResultFragment;
import renterix.me.vms.lib.rpc.callback.ApiTask;

/**
 * Always clears searching. If result.results is null or empty, every page is reset; otherwise every
 * page is reset and then the pages whose list has entries are filled.
 */
final class SearchCallback extends ApiTask<FavoritePage> {
	final SearchController controller;
	SearchCallback(SearchController store) {
		controller=store;
	}
	@Override
	public void run() {
		controller.searching = false;
		if (result==null || result.results == null
				|| result.results.size() <= 0) {
			controller.clearResults();
		} else {
			// The previous query's pages and counts go first, so a type without matches shows its
			// empty state instead of the last results.
			controller.clearResults();
			controller.loadingView.setVisibility(View.GONE);
			// 专辑
			if(result.others!=null&&result.others.size()>0){
				controller.albumCountView.setText(""+result.others.size());
				SearchResultFragment f=controller.getFragment(2);
				f.showResults(result.others);
			}

			// 电视剧
			if(result.tvShows!=null&&result.tvShows.size()>0){
				controller.tvCountView.setText(""+result.tvShows.size());
				SearchResultFragment f=controller.getFragment(1);
				f.showResults(result.tvShows);
			}

			// 电影
			if(result.movies!=null&&result.movies.size()>0){
				controller.movieCountView.setText(""+result.movies.size());
				SearchResultFragment f=controller.getFragment(0);
				f.showResults(result.movies);
			}

		}
	}
}
