/*
 * Hides the searching and empty layouts and shows the server list and the secondary settings
 * button; addServer posts it to the UI thread after each found server.
 */
package org.selvevel.cloud.tv.controller;

final class ShowServerListRunnable implements Runnable {
	final ServerListController controller;

	ShowServerListRunnable(ServerListController servercontroller) {
		controller = servercontroller;
	}

	@Override
	public final void run() {
		controller.searchingLayout.setVisibility(8);
		controller.emptyLayout.setVisibility(8);
		controller.serverListLayout.setVisibility(0);
		controller.settingsSecondaryButton.setVisibility(0);
	}
}
