/*
 * Clears the adapter's editing state on the UI thread when a found server matches the media
 * source, and does nothing without an adapter.
 */
package org.selvevel.cloud.tv.controller;

final class ClearAdapterTask implements Runnable {

    ClearAdapterTask(MediaServerController controller) {
		super();
		this.controller = controller;
	}

	final MediaServerController controller;

	@Override
	public void run() {
		if (controller.adapter != null) {
			controller.adapter.clearEditing();
		}
	}
}
