/*
 * Handles a finished composite-video page request for the video grid. It clears the loading flag,
 * status and wait dialog, then records the paging values from the result. It shows a connection
 * error when nothing usable came back. Otherwise it appends the videos to the adapter and rewrites
 * the title with the accumulated count.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.result.CompositeVideoPage;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class SelectMoviesUpdateCallback extends
		ApiTask<CompositeVideoPage> {
	
    final VideoGridController controller;

	SelectMoviesUpdateCallback(VideoGridController videogridcontroller) {
		controller = videogridcontroller;
	}

	@Override
	public final void run() {
		controller.isLoading = false;
		controller.hideStatus();
		controller.dismissWaitDialog();
		if (result != null) {
			// page holds result.offset, so the next request continues after the last item returned.
			controller.page = result.offset;
			// datasSize keeps result.limit; the comparison below treats it as the full item count.
			controller.datasSize = result.limit;
			controller.zoomGridView.setRealDataSize(result.videos.size());
			LogUtil.info((new StringBuilder()).append("SelectMoviesController,value.videos.size()=").append(result.videos.size()).toString());
		}

		// An error ends the update when the new offset or limit is zero or the page is empty, e.g.
		// offset 0 from an empty result.
		if (controller.page == 0 || controller.datasSize == 0
				|| result == null || result.videos == null
				|| result.videos.size() == 0) {
			if (controller.arguments.size() == 0) {
				controller.showConnectError();
			} else {
				controller.showConnectError();
			}
			return;
		}
		if (result == null || result.videos == null
				|| result.videos.size() <= 0)
			return;
		controller.connectFailed = false;
		controller.getCompositeVideos();
		controller.adapter.addItems(result.videos);
		int currentPage = result.total;
		List list = controller.getCompositeVideos();
		// Refreshing stays on when the list has reached datasSize or page minus result.total is
		// below maxCount; e.g. page 40, total 100 and maxCount 20 give -60, which is below 20, so
		// it is true.
		if ((list != null && list.size() == controller.datasSize)
				|| ((controller.page - currentPage) < controller.maxCount)) {
			controller.isRefreshing = true;
			// The "|" in the total string is replaced by the list size, e.g. 24 items put "24" in
			// its place.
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
