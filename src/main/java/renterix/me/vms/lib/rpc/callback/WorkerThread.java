/*
 * Runs posted Runnables in order on one named HandlerThread's looper. start must run before post,
 * and stop quits that looper.
 */
package renterix.me.vms.lib.rpc.callback;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerThread implements ThreadRunner {

    private HandlerThread thread;

    private Handler handler;

    @Override
    public final void post(Runnable run) {
        // A post made before start finds no handler and is dropped without error.
        if (handler != null)
            handler.post(run);
    }

    @Override
    public final void start(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public final void stop() {
        if (thread != null)
            thread.quit();
    }
}
