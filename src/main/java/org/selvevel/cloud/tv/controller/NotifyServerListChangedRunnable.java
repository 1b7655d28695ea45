/*
 * Tells the server adapter its data changed, doing nothing while the adapter is still null before
 * init; addServer posts it to the UI thread.
 */
package org.selvevel.cloud.tv.controller;

final class NotifyServerListChangedRunnable implements Runnable {

	final ServerListController controller;

	NotifyServerListChangedRunnable(ServerListController servercontroller) {
		controller = servercontroller;
	}

	@Override
	public final void run() {
		if (controller.serverAdapter != null) {
			controller.serverAdapter.notifyDataSetChanged();
		}
	}
}
