/*
 * Reads the tags order list from the file service and stores it in the ApiTask.
 * HomeManager.fetchTagsOrder queues it, and ApiCommand.run then delivers the result or reports the
 * failure.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$TagsOrder;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            HomeManager, ApiCommand

final class TagsOrderCommand extends ApiCommand<List<SelveVelMode$TagsOrder>>
{

    final HomeManager manager;
    final ApiTask task;

    TagsOrderCommand(HomeManager homemanager, ErrorCallback errorcallback, ApiTask apitask, String s, ApiTask apitask1)
    {
        super(errorcallback, apitask, s);
        manager = homemanager;
        task = apitask1;
    }

    @Override
    public final void execute()
        throws IOException, ApiException, ResponseException, NetworkException
    {
        // getTagsOrder takes no arguments, so every run of this command makes the same request.
        List list = manager.getFileService().getTagsOrder();
        task.result = list;
    }
}
