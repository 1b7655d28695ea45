/*
 * Process-wide hub that passes client state updates to registered listeners. getInstance creates
 * the single dispatcher on first use under a class lock. StateService.dispatchState feeds it after
 * each poll, and notifyListeners calls each listener in turn on the caller's thread.
 */
package org.selvevel.lib.clientstate;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jsonrpc.api.call.model.SelveVelMode$ClientState;

public final class ClientStateDispatcher {

    /**
     * Backed by a ConcurrentHashMap key set, so listeners can be added or removed while
     * notifyListeners iterates. Adding the same listener twice keeps one entry.
     */
    private Set<ClientStateListener> listeners;
    private static ClientStateDispatcher instance;

    private ClientStateDispatcher() {
        listeners = Collections.newSetFromMap(new ConcurrentHashMap<ClientStateListener, Boolean>());
    }

    public synchronized static ClientStateDispatcher getInstance() {
        if (instance == null) {
            instance = new ClientStateDispatcher();
        }
        return instance;
    }

    public final void addListener(ClientStateListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ClientStateListener listener) {
        listeners.remove(listener);
    }

    public final void notifyListeners(SelveVelMode$ClientState state) {
        for (ClientStateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }
}
