/*
 * Runs one lazily created background thread with an Android Looper and forwards posted Runnables
 * to its Handler, so they execute one at a time on that thread.
 */
package org.selvevel.lib.playto;

import android.os.Handler;
import android.os.Looper;

public final class EventManagerThread extends Thread {
    private static EventManagerThread instance;

    static public EventManagerThread getInstance() {
        if (instance == null) {
            instance = new EventManagerThread();
            instance.start();

            // wait until the looper thread has created its handler
            while (instance.handler == null) {
                try {
                    Thread.sleep(50);
                } catch (final Exception e) {
                }
            }
        }

        return instance;
    }

    private EventManagerThread() {
        super("EventManangerThread");
    }

    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        this.handler = new Handler();
        Looper.loop();
    }

    public final void post(final Runnable action) {
        handler.post(action);
    }

    private Handler handler;
}
