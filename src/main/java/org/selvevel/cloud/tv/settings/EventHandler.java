package org.selvevel.cloud.tv.settings;

/**
 * Receives the events VMTVApp.postEvent delivers on the main thread to every handler added with
 * VMTVApp.addListener.
 */
public interface EventHandler {

	void onEvent(KeyValue event);
}
