package org.selvevel.cloud.tv.controller;

import android.view.View;

import jsonrpc.api.result.FavoritePage;

import org.selvevel.cloud.tv.ui.dialog.Dismissable;
import renterix.me.vms.lib.rpc.callback.ApiTask;

/**
 * Always clears searching. If result.results is null or empty, every page is reset, even when the other
 * lists have entries.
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
			controller.loadingView.setVisibility(View.GONE);
			// 专辑
			if(result.others!=null&&result.others.size()>0){
				controller.albumCountView.setText(""+result.others.size());
				Dismissable f=controller.getFragment(2);
				f.setData(result.others);
				f.refresh();
			}

			// 电视剧
			if(result.tvShows!=null&&result.tvShows.size()>0){
				controller.tvCountView.setText(""+result.tvShows.size());
				Dismissable f=controller.getFragment(1);
				f.setData(result.tvShows);
				f.refresh();
			}

			// 电影
			if(result.movies!=null&&result.movies.size()>0){
				controller.movieCountView.setText(""+result.movies.size());
				Dismissable f=controller.getFragment(0);
				f.setData(result.movies);
				f.refresh();
			}

		}
	}
}
