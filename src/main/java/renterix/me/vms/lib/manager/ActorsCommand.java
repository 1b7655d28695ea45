/*
 * Fetches one page of actors from the skin service for a keyword and prefix, and stores the page
 * in the ApiTask. ApiCommand.run then hands that ApiTask to the error callback's deliver.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import jsonrpc.api.result.ActorPage;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            FilterManager, ApiCommand

final class ActorsCommand extends ApiCommand<ActorPage>
{

    final FilterManager manager;
    final int page;
    final int pageSize;
    final ApiTask task;
    final int type;
    final String keyword;
    final String prefix;

    /**
     * The s argument goes to the base class as the command name. s1 becomes the keyword and s2 the
     * prefix.
     */
    ActorsCommand(FilterManager filtermanager, ErrorCallback errorcallback, ApiTask apitask, String s, String s1, String s2, int i, int j, ApiTask apitask1)
    {
        super(errorcallback, apitask, s);
        manager = filtermanager;
        // No constructor argument sets type, so it is always 1 for this command.
        type = 1;
        keyword = s1;
        prefix = s2;
        page = i;
        pageSize = j;
        task = apitask1;
    }

    @Override
    public final void execute()
        throws IOException, ApiException, ResponseException, NetworkException
    {
        // Both sort arguments are zero, so every actor page uses the same sort.
        ListModel$Sort sort = FilterManager.toSortModel(0, 0);
        ActorPage actorpage = manager.getSkinService().getActors(type, keyword, prefix, page, pageSize, sort);
        // FilterManager passes the same ApiTask as both task and resultHolder, so this write is
        // what deliver sees.
        task.result = actorpage;
    }
}
