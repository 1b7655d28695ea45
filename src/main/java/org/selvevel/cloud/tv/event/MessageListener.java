package org.selvevel.cloud.tv.event;

/**
 * Receives the messages ListenerRegistry.notifyListeners sends.
 */
public interface MessageListener {

	void onMessage(String message);
}
