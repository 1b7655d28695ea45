/*
 * Handles a finished history page request for HistoryRecordController. It clears the loading flag
 * and wait dialog, copies the page counters from the result into the controller, appends the
 * returned records to the adapter and redraws the grid. A missing or empty result shows the
 * connection error instead. The controller fields isLoading, isRefreshing, page and datasSize are
 * shared with onScrolled, which uses them to decide whether another page is requested.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.result.HistoryPage;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$HistoryRecord;

/**
 * 加载历史记录数据
 * 
 */
final class HistoryLoadCallback extends ApiTask<HistoryPage> {
	final HistoryRecordController controller;

	HistoryLoadCallback(HistoryRecordController c) {
		this.controller = c;
	}

	@Override
	public void run() {
		controller.isLoading = false;
		controller.dismissWaitDialog();
		if (null != result) {
			// total goes to itemCount, offset to page and limit to datasSize; onScrolled keeps
			// loading only while datasSize is greater than page.
			controller.itemCount = result.total;
			controller.page = result.offset;
			controller.datasSize = result.limit;
		}
		LogUtil.info("endSize" + controller.page + "totalSize" + controller.datasSize);
		// A zero datasSize, a zero page or an empty record list all fall through to the connection
		// error branch.
		if (controller.datasSize != 0
				&& controller.page != 0
				&& result != null && result.records != null && result.records.size() != 0) {
			if (null != result && null != result.records
					&& result.records.size() > 0) {
				controller.recordCount = result.records.size();
				controller.connectFailed = false;
				controller.getHistoryRecords();
				controller.historyAdapter.addItems(result.records);
				int startIndex = result.total;
				List<VideoModel$HistoryRecord> recordList = controller
						.getHistoryRecords();
				int selectionCount = recordList == null ? 0 : recordList
						.size();
				controller.historyAdapter.setVisibleCount(selectionCount);
				controller.zoomGridView.setRealDataSize(selectionCount);
				if ((null != recordList && recordList.size() == controller.datasSize)
						|| controller.page - startIndex < controller.maxCount) {
					controller.isRefreshing = true;
					controller.historyAdapter.notifyDataSetChanged();
				} else {
					controller.isRefreshing = false;
					controller.historyAdapter.notifyDataSetChanged();
				}
				if (controller.itemCount == 0) {
					controller.setMovieCountPageView(
							controller.recordCount, controller.recordCount);
				}
			}
		} else {
			controller.showConnectError();
			controller.recordCount = 0;
			if (controller.itemCount == 0) {
				controller.setMovieCountPageView(0, 0);
			}
		}
	}
}
