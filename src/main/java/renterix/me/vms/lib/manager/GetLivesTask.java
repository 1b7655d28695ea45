/*
 * Queued command that fetches the live list through the manager's getClientService and stores it
 * on the callback task. It takes no request arguments. A NetworkException from getting the
 * service, or a failure of getLives, propagates out of execute before the result is set.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Lives;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetLivesTask extends ApiCommand<List<SelveVelMode$Lives>> {
    final LiveManager manager;
    final ApiTask callback;

    GetLivesTask(LiveManager manager,  ErrorCallback errorCallback,
                 ApiTask userCallback, String threadTag,
                 ApiTask callback) {
        super(errorCallback, userCallback, threadTag);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void execute() throws IOException, ApiException,
            ResponseException, NetworkException {
        List<SelveVelMode$Lives> result = manager.getClientService()
                .getLives();
        callback.result = result;
    }
}
