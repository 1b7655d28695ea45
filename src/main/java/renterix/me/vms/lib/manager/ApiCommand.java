/*
 * Base for queued remote calls. run counts attempts and calls the subclass's execute, then passes
 * the filled ApiTask to the callback's deliver. Any exception goes instead to onError, tagged with
 * the command name.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;
import renterix.me.vms.lib.util.LogUtil;

public abstract class ApiCommand<T>
implements Runnable
{
    private String commandName;
    public ErrorCallback listener;
    public ApiTask<T> resultHolder;
    /**
     * Counts calls to run on this instance, so posting the same command object again keeps raising
     * it.
     */
    public int runCount = 0;
    public long elapsed = 0L;

    public ApiCommand(ErrorCallback errorcallback, ApiTask<T> apitask, String s)
    {
        listener = errorcallback;
        resultHolder = apitask;
        commandName = s;
    }

    public abstract void execute()
        throws IOException, ApiException, ResponseException, NetworkException;

    @Override
    public void run()
    {
        try
        {
            // From the sixth call on, run does nothing at all: no execute, no deliver and no
            // onError.
            runCount++;
            LogUtil.debug("Command", "Running command counter: " + runCount);
            // a command is executed at most five times
            if (runCount <= 5)
            {
                execute();
                // deliver is reached only when execute returns normally. A null listener means the
                // result is stored but nobody is told.
                if (listener != null)
                    listener.deliver(resultHolder);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            LogUtil.error("Command", "Running command error: " + (exception == null ? null : exception.getMessage()));
            // Catches runtime exceptions too, such as a NumberFormatException thrown inside
            // execute.
            if (listener != null)
                listener.onError(exception, commandName);
        }
    }
}
