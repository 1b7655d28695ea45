package renterix.me.vms.lib.manager;

/**
 * Receives a manager's finished tasks and errors, usually on the UI thread.
 */
public interface TaskExecutor {

    void post(Runnable task);

    void onError(Exception error, String threadTag);
}
