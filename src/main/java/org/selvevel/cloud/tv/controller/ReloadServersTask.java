/*
 * Clears the adapter's editing state and redraws the list; any copy queued on the handler is
 * cancelled when a server becomes the media source.
 */
package org.selvevel.cloud.tv.controller;

final class ReloadServersTask implements Runnable {

    ReloadServersTask(MediaServerController controller) {
		super();
		this.controller = controller;
	}

	final MediaServerController controller;

	@Override
	public void run() {
		controller.serverManager.getIndex();
		controller.adapter.clearEditing();
		controller.adapter.notifyDataSetChanged();
	}
}
