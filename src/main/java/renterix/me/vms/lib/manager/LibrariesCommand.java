/*
 * Loads the media library list from the file service for a type string and stores it in the
 * ApiTask. HomeManager.fetchMediaLibraries queues it and passes the same ApiTask twice, so
 * ApiCommand.run delivers exactly this list.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            HomeManager, ApiCommand

final class LibrariesCommand extends ApiCommand<List<SelveVelMode$MediaLibrary>>
{

    final HomeManager manager;
    final ApiTask task;
    final String type;

    LibrariesCommand(HomeManager homemanager, ErrorCallback errorcallback, ApiTask apitask, String s, String s1, ApiTask apitask1)
    {
        super(errorcallback, apitask, s);
        manager = homemanager;
        // The caller's type string is passed straight to getMediaLibraries.
        type = s1;
        task = apitask1;
    }

    @Override
    public final void execute()
        throws IOException, ApiException, ResponseException, NetworkException
    {
        // Exceptions from the file service propagate to run, which reports them with the command
        // name.
        List list = manager.getFileService().getMediaLibraries(type);
        task.result = list;
    }
}
