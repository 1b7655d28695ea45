/*
 * Hands the controller's pending server list to the server adapter through setItems; addServer
 * runs it on the UI thread.
 */
package org.selvevel.cloud.tv.controller;

final class AddServersRunnable implements Runnable {
	final ServerListController controller;

	AddServersRunnable(ServerListController servercontroller) {
		controller = servercontroller;
	}

	@Override
	public final void run() {
		controller.serverAdapter.setItems(controller.pendingServers, true);
	}
}
