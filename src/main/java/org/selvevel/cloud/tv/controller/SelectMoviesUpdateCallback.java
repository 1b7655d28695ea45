package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.result.CompositeVideoPage;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Applies a loaded movie page to the grid controller: paging state, the adapter items and the
 * title count.
 */
final class SelectMoviesUpdateCallback extends
		ApiTask<CompositeVideoPage> {
	
    final VideoGridController controller;

	SelectMoviesUpdateCallback(VideoGridController videogridcontroller) {
		controller = videogridcontroller;
	}

	@Override
	public final void run() {
		// Loading state is cleared first, so a page that comes back empty still lets the
		// controller request again.
		controller.isLoading = false;
		controller.hideLoadingView();
		controller.onLoadFinished();
		if (result != null) {
			// page holds result.end, so the next request continues after the last item returned.
			controller.page = result.end;
			controller.datasSize = result.total;
			controller.zoomGridView.setRealDataSize(result.details.size());
		}
		LogUtil.info((new StringBuilder()).append("SelectMoviesController,value.details.size()=").append(result.details.size()).toString());

		// A page of 0, a total of 0 or no details shows the empty view and returns before anything
		// is added.
		if (controller.page == 0 || controller.datasSize == 0
				|| result.details == null
				|| result.details.size() == 0) {
			if (controller.arguments.size() == 0) {
				controller.showEmptyView();
			} else {
				controller.showEmptyView();
			}
			return;
		}
		if (result == null || result.details == null
				|| result.details.size() <= 0)
			return;
		controller.noData = false;
		controller.getCompositeVideos();
		controller.adapter.addItems(result.details);
		int currentPage = result.start;
		List list = controller.getCompositeVideos();
		// end minus start below maxCount marks a short last page. For example, start 40, end 55
		// and maxCount 20 give 15, which is below 20.
		if ((list != null && list.size() == controller.datasSize)
				|| ((controller.page - currentPage) < controller.maxCount)) {
			controller.isRefreshing = true;
			// The "|" in the total string is replaced by the number of items loaded so far.
			controller.titleView.setText(controller.activity .getResources()
					.getString(R.string.smarty_setting_total).trim()
					.replace("|", (new StringBuilder()).append(list.size()).toString()));
			controller.adapter.notifyDataSetChanged();

		} else {
			controller.isRefreshing = false;
			controller.titleView.setText(controller.activity.getResources()
					.getString(R.string.smarty_setting_total).trim()
					.replace("|", (new StringBuilder()).append(list.size()).toString()));
			controller.adapter.notifyDataSetChanged();
		}
	}
}
