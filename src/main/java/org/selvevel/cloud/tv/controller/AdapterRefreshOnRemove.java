/*
 * Posted to the UI thread when the lost server is the current media source, and redraws the
 * adapter if it is present.
 */
package org.selvevel.cloud.tv.controller;

final class AdapterRefreshOnRemove implements Runnable {

    AdapterRefreshOnRemove(MediaServerController controller) {
		super();
		this.controller = controller;
	}

	final MediaServerController controller;

	@Override
	public void run() {
		if (controller.adapter != null) {
			controller.adapter.notifyDataSetChanged();
		}
	}

}
