package renterix.me.vms.lib.rpc.callback;

/**
 * Result holder and callback in one: a manager's command stores the result in {@link #result} on
 * its worker thread, then hands this task to the bound TaskExecutor, which runs it on the
 * caller's thread.
 */
public abstract class ApiTask<T> implements Runnable {

    public T result;

    public ApiTask() {
    }

    @Override
    public void run() {
    }
}
