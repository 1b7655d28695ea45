/*
 * Reads a boolean from the config service's getAppVersion and stores it in the ApiTask as a
 * Boolean.
 */
package renterix.me.vms.lib.manager;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

// Referenced classes of package renterix.me.vms.lib.manager:
//            HomeManager, ApiCommand

final class FlagCommand extends ApiCommand<Boolean>
{

    final HomeManager manager;
    final ApiTask task;

    FlagCommand(HomeManager homemanager, ErrorCallback errorcallback, ApiTask apitask, String s, ApiTask apitask1)
    {
        super(errorcallback, apitask, s);
        manager = homemanager;
        task = apitask1;
    }

    /**
     * Declares no checked exceptions because it handles every failure itself. As a result, run
     * always calls deliver for this command and never reaches onError from it.
     */
    @Override
    public final void execute()
    {
        try
        {
            boolean flag = manager.getConfigService().getAppVersion();
            task.result = Boolean.valueOf(flag);
        }
        catch (Exception exception)
        {
            // any failure counts as the flag being unset
            task.result = Boolean.valueOf(false);
        }
    }
}
