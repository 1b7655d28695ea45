/*
 * Fetches a list of Lives entries and takes no input other than the task.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Lives;

public interface LivesApi extends BaseApi {

    void fetchLives(final ApiTask<List<SelveVelMode$Lives>> task);

}
