package org.selvevel.cloud.tv.controller;

import android.view.View;

import jsonrpc.api.result.h;

import org.selvevel.cloud.tv.ui.dialog.Dismissable;
import renterix.me.vms.lib.rpc.callback.ApiTask;

/**
 * Always clears searching. If result.d is null or empty, every page is reset, even when the other
 * lists have entries.
 */
final class SearchCallback extends ApiTask<h> {
	final SearchController controller;
	SearchCallback(SearchController store) {
		controller=store;
	}
	@Override
	public void run() {
		controller.searching = false;
		if (result==null || result.d == null
				|| result.d.size() <= 0) {
			controller.clearResults();
		} else {
			controller.loadingView.setVisibility(View.GONE);
			// 专辑
			if(result.g!=null&&result.g.size()>0){
				controller.albumCountView.setText(""+result.g.size());
				Dismissable f=controller.getFragment(2);
				f.setData(result.g);
				f.refresh();
			}

			// 电视剧
			if(result.f!=null&&result.f.size()>0){
				controller.tvCountView.setText(""+result.f.size());
				Dismissable f=controller.getFragment(1);
				f.setData(result.f);
				f.refresh();
			}

			// 电影
			if(result.e!=null&&result.e.size()>0){
				controller.movieCountView.setText(""+result.e.size());
				Dismissable f=controller.getFragment(0);
				f.setData(result.e);
				f.refresh();
			}

		}
	}
}
