/*
 * Keeps one process-wide set of ChangeListeners behind a single instance created when the class
 * loads.
 */
package org.selvevel.cloud.tv.event;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide set of ChangeListeners.
 */
public final class EventBus {

	private static final EventBus instance = new EventBus();

	/**
	 * The set is backed by a ConcurrentHashMap, so adds and removes may come from several threads
	 * at once, and adding the same listener twice leaves one entry.
	 */
	private final Set<ChangeListener> listeners = Collections
			.newSetFromMap(new ConcurrentHashMap<ChangeListener, Boolean>());

	private EventBus() {
	}

	public static EventBus getInstance() {
		return instance;
	}

	public final void addListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public final void removeListener(ChangeListener listener) {
		listeners.remove(listener);
	}
}
