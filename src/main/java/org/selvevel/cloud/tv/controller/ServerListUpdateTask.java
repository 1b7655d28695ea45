/*
 * On the UI thread, gives the adapter the controller's cachedList, which is created when a server
 * is found while there is no item list yet.
 */
package org.selvevel.cloud.tv.controller;

final class ServerListUpdateTask implements Runnable {

    ServerListUpdateTask(MediaServerController controller) {
		super();
		this.controller = controller;
	}

	final MediaServerController controller;

	@Override
	public void run() {
		controller.adapter.setItems(controller.cachedList, true);
	}
}
