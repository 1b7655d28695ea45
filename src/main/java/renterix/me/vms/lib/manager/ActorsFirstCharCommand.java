/*
 * Asks the skin service for the actor first characters matching firstChar and stores the list in
 * the ApiTask result. ApiCommand.run delivers it once execute returns.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            FilterManager, ApiCommand

final class ActorsFirstCharCommand extends ApiCommand<List<String>>
{

    final FilterManager manager;
    final ApiTask task;
    final int type;
    final String firstChar;

    ActorsFirstCharCommand(FilterManager filtermanager, ErrorCallback errorcallback, ApiTask apitask, String s, String s1, ApiTask apitask1)
    {
        super(errorcallback, apitask, s);
        manager = filtermanager;
        // As in ActorsCommand, type is fixed at 1 rather than passed in.
        type = 1;
        firstChar = s1;
        task = apitask1;
    }

    @Override
    public final void execute()
        throws IOException, ApiException, ResponseException, NetworkException
    {
        List list = manager.getSkinService().getActorFirstChars(type, firstChar);
        // The list is stored as returned. If getActorFirstChars throws, the result stays untouched
        // and run reports the error instead.
        task.result = list;
    }
}
