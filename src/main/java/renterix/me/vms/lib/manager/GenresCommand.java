/*
 * Fetches the genre list from the skin service for a type and keyword, using the zero/zero sort,
 * and puts it in the ApiTask result. FilterManager.searchNames queues it, and ApiCommand.run
 * delivers the result or reports errors.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            FilterManager, ApiCommand

final class GenresCommand extends ApiCommand<List<String>>
{

    final FilterManager manager;
    final String keyword;
    final ApiTask task;
    final Integer type;

    GenresCommand(FilterManager filtermanager, ErrorCallback errorcallback, ApiTask apitask, String s, Integer integer, String s1, ApiTask apitask1)
    {
        super(errorcallback, apitask, s);
        manager = filtermanager;
        // type is an Integer and is forwarded unchanged, null included.
        type = integer;
        keyword = s1;
        task = apitask1;
    }

    @Override
    public final void execute()
        throws IOException, ApiException, ResponseException, NetworkException
    {
        ListModel$Sort sort = FilterManager.toSortModel(0, 0);
        List list = manager.getSkinService().getGenres(type, keyword, sort);
        // Written only if getGenres returns normally. On an exception the result is left as it
        // was, and onError fires instead.
        task.result = list;
    }
}
