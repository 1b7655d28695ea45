/*
 * Fetches a HistoryPage, and updates an entry by id with an apply flag, which yields a
 * FavoritePage.
 */
package renterix.me.vms.lib.rpc.callback;

import jsonrpc.api.result.HistoryPage;
import jsonrpc.api.result.FavoritePage;

public interface ResultApi extends BaseApi {

    void fetchResult(final ApiTask<HistoryPage> task);

    void updateResult(final ApiTask<FavoritePage> task, String id, Boolean apply);
}
