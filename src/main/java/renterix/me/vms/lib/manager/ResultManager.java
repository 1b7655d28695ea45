/*
 * Two one-shot requests, each queued as an ApiCommand that fills task.result: the play history
 * from the app service and a keyword search from the live service.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.result.FavoritePage;
import jsonrpc.api.result.HistoryPage;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ResultApi;

/**
 * The play history and the search of the library by keyword.
 */
public final class ResultManager extends BaseManager implements ResultApi {

	public ResultManager(Context context) {
		super(context, "ResultManager");
	}

	@Override
	public final void fetchResult(final ApiTask<HistoryPage> task) {
		taskQueue.post(new ApiCommand<HistoryPage>(this, task, "getHistoryRecords") {
			@Override
			public void execute() throws IOException, NetworkException {
				// Both arguments are fixed at 0, so every call sends the same history request.
				task.result = getAppService().getHistory(0, 0);
			}
		});
	}

	@Override
	public final void updateResult(final ApiTask<FavoritePage> task, final String keyword, final Boolean whole) {
		taskQueue.post(new ApiCommand<FavoritePage>(this, task, "search") {
			@Override
			public void execute() throws IOException, NetworkException {
				// Only keyword and whole are passed on; the three middle arguments are always
				// null, and whole is handed over as the boxed Boolean, null included.
				task.result = getLiveService().search(keyword, null, null, null, whole);
			}
		});
	}
}
