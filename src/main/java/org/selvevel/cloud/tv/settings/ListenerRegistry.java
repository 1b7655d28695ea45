/*
 * Keeps one shared set of message listeners and passes a string message to each of them. Callers
 * get the single registry through getInstance, add or remove listeners, then call notifyListeners
 * to deliver a message to every listener registered at that moment.
 */
package org.selvevel.cloud.tv.settings;

import java.util.HashSet;
import java.util.Set;

import org.selvevel.cloud.tv.event.MessageListener;

public class ListenerRegistry {

	/**
	 * A hash set, so adding the same listener twice keeps one entry and delivery order is not
	 * fixed.
	 */
	private Set<MessageListener> listeners = new HashSet<MessageListener>();
        
        private static ListenerRegistry instance = null;

        private ListenerRegistry () {
        }
        public static ListenerRegistry getInstance() {
            if (instance == null) {
                synchronized(ListenerRegistry.class) {
                    instance = new ListenerRegistry();
                }
            }
            return instance;
        }
        
	public final void addListener(MessageListener l) {
		if (listeners != null) {
			listeners.add(l);
		}
	}

	public final void removeListener(MessageListener listener) {
		if ((listeners != null) && (listeners.contains(listener))) {
			listeners.remove(listener);
		}
	}

	public final void notifyListeners(String message) {
		if (listeners != null) {
			for (MessageListener l : listeners) {
				l.onMessage(message);
			}
		}
	}

}
