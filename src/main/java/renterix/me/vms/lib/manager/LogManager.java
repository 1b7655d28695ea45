/*
 * Queues two commands: one fetches a package log model from the cloud service, and the other lists
 * local files in a folder by extension. Both methods return at once and report through the
 * ApiTask.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.File;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$PackageLogModel;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.PackageLogApi;

public class LogManager extends BaseManager
    implements PackageLogApi
{

    public static final String TAG;

    public LogManager(Context context)
    {
        super(context, TAG);
    }

    @Override
    public final void fetchPackageLog(ApiTask<SelveVelMode$PackageLogModel> apitask)
    {
        taskQueue.post(new ServerLogPathCommand(this, this, apitask, "getServerLogPath", apitask));
    }

    /**
     * Runs at class load, before any constructor, so TAG is already set to "LogManager" when it is
     * passed to super as the manager name.
     */
    static 
    {
        TAG = LogManager.class.getSimpleName();
    }

    @Override
    public final void uploadFiles(ApiTask<List<File>> apitask, File file, String s)
    {
        // The queued command lists the files under file that match s; nothing in this class sends
        // them anywhere.
        taskQueue.post(new LocalFilesCommand(this, this, apitask, "getAllLocaFiles", apitask, file, s));
    }
}
