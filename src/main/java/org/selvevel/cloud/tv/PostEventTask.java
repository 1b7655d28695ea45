/*
 * Runnable that VMTVApp.postEvent posts to the main handler; when run, it passes its single
 * KeyValue event to each EventHandler currently in the app's listener set.
 */
package org.selvevel.cloud.tv;

import java.util.Iterator;

import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;

final class PostEventTask implements Runnable {

    final VMTVApp app;

    final KeyValue event;

    PostEventTask(VMTVApp app, KeyValue event) {

        this.app = app;
        this.event = event;
    }

    @Override
    public final void run() {
        // The set is backed by a ConcurrentHashMap, so handlers added or removed during delivery
        // do not throw ConcurrentModificationException.
        Iterator<EventHandler> iterator = this.app.listeners.iterator();
        while (iterator.hasNext()) {
            EventHandler listener = iterator.next();
            listener.onEvent(this.event);
        }

    }
}
