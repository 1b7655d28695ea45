/*
 * Fetches a package log model from the cloud service and places it in the ApiTask result.
 * LogManager.fetchPackageLog queues it, and ApiCommand.run delivers the same ApiTask afterwards.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.call.model.SelveVelMode$PackageLogModel;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            LogManager, ApiCommand

final class ServerLogPathCommand extends ApiCommand<SelveVelMode$PackageLogModel>
{

    final LogManager manager;
    final ApiTask task;

    ServerLogPathCommand(LogManager logmanager, ErrorCallback errorcallback, ApiTask apitask, String s, ApiTask apitask1)
    {
        super(errorcallback, apitask, s);
        manager = logmanager;
        task = apitask1;
    }

    @Override
    public final void execute()
        throws IOException, ApiException, ResponseException, NetworkException
    {
        // An IOException, ApiException, ResponseException or NetworkException leaves the result
        // unset and goes to onError under the name given at construction.
        SelveVelMode$PackageLogModel packagelogmodel = manager.getCloudService().getPackageLog();
        task.result = packagelogmodel;
    }
}
