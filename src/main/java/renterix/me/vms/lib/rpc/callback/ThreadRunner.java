/*
 * A named worker that accepts Runnables: start it, post work to it, then stop it.
 */
package renterix.me.vms.lib.rpc.callback;

public interface ThreadRunner {

    public void post(Runnable run);

    public void start(String name);

    public void stop();
}
