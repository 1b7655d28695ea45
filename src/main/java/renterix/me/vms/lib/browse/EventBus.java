/*
 * Lets discovery events reach listeners on the main thread: dispatchEvent may be called from any
 * thread, and it posts one Runnable to the main looper that walks the three listener lists in
 * turn. The lists are read when that Runnable runs, not when the event is dispatched, so a
 * listener registered in between still gets the event.
 */
package renterix.me.vms.lib.browse;

import android.os.Handler;
import android.os.Looper;

import cn.pellador.newssdp.NewSsdp.SStateInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hub for server discovery events: SsdpBrowser dispatches what the native SSDP side reports,
 * and every registered listener is told on the main thread.
 */
public final class EventBus {

	/**
	 * Built lazily by getInstance and never cleared, so every caller shares one bus for the life
	 * of the process.
	 */
	private static EventBus instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Copy-on-write lists let a listener register or unregister from inside its callback; the loop
	 * already running keeps the snapshot it started with.
	 */
	private final List<BrowseListener> browseListeners = new CopyOnWriteArrayList<BrowseListener>();
	private final List<ServerEventListener> eventListeners = new CopyOnWriteArrayList<ServerEventListener>();
	private final List<ServerStateListener> stateListeners = new CopyOnWriteArrayList<ServerStateListener>();

	public static synchronized EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	public void register(BrowseListener listener) {
		browseListeners.add(listener);
	}

	public void register(ServerEventListener listener) {
		eventListeners.add(listener);
	}

	public void register(ServerStateListener listener) {
		stateListeners.add(listener);
	}

	public void unregister(BrowseListener listener) {
		browseListeners.remove(listener);
	}

	public void unregister(ServerEventListener listener) {
		eventListeners.remove(listener);
	}

	public void unregister(ServerStateListener listener) {
		stateListeners.remove(listener);
	}

	/**
	 * Every event goes to all browse listeners first, then event listeners, then state listeners;
	 * a listener added twice is told twice.
	 */
	public void dispatchEvent(final String event, final SStateInfo info) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BrowseListener listener : browseListeners) {
					listener.onServerFound(event, info);
				}
				for (ServerEventListener listener : eventListeners) {
					listener.onServerEvent(event, info);
				}
				for (ServerStateListener listener : stateListeners) {
					listener.onServerStateChanged(event, info);
				}
			}
		});
	}
}
