/*
 * Lists files under a local folder through the local service, filtered by an extension, and stores
 * the list in the ApiTask for ApiCommand.run to deliver.
 */
package renterix.me.vms.lib.manager;

import java.io.File;
import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            LogManager, ApiCommand

final class LocalFilesCommand extends ApiCommand<List<File>>
{

    final int depth;
    final String extension;
    final File folder;
    final LogManager manager;
    final boolean recursive;
    final ApiTask task;
    final int type;

    LocalFilesCommand(LogManager logmanager, ErrorCallback errorcallback, ApiTask apitask, String s, ApiTask apitask1, File file, String s1)
    {
        super(errorcallback, apitask, s);
        manager = logmanager;
        task = apitask1;
        folder = file;
        // type 2, depth 1 and recursive false are fixed here; only folder and extension come from
        // the caller.
        type = 2;
        depth = 1;
        extension = s1;
        recursive = false;
    }

    /**
     * Declares no checked exceptions. A runtime failure from listFiles still reaches run's catch
     * and onError.
     */
    @Override
    public final void execute()
    {
        List list = manager.getLocalService().listFiles(folder, type, depth, extension, recursive);
        task.result = list;
    }
}
