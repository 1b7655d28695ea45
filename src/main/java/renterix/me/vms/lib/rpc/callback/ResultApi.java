package renterix.me.vms.lib.rpc.callback;

import jsonrpc.api.result.HistoryPage;
import jsonrpc.api.page.HistoryResult;

public interface ResultApi extends BaseApi {

    void fetchResult(final ApiTask<HistoryPage> task);

    /**
     * apply is a boxed Boolean, so null can be passed.
     */
    void updateResult(final ApiTask<HistoryResult> task, String id, Boolean apply);
}
