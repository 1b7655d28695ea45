/*
 * Queued command that fetches the skin list for a path through the manager's getFileService and
 * stores it on the callback task. A NetworkException from getting the service, or a failure of
 * getSkins, propagates out of execute before the result is set.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Skin;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetSkinsTask extends ApiCommand<List<SelveVelMode$Skin>> {
    final SkinManager manager;
    final ApiTask callback;
    final String path;

    GetSkinsTask(SkinManager manager, ErrorCallback errorCallback,
                 ApiTask userCallback, String threadTag,
                 ApiTask callback, String path) {
        super(errorCallback, userCallback, threadTag);
        this.manager = manager;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void execute() throws IOException, ApiException,
            ResponseException, NetworkException {
        // path passes to getSkins unchanged.
        List<SelveVelMode$Skin> result = manager.getFileService().getSkins(path);
        callback.result = result;
    }

}
