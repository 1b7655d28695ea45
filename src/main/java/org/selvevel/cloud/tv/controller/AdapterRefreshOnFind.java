/*
 * Runs on the UI thread after a found server is merged into the list, and redraws the adapter when
 * it exists.
 */
package org.selvevel.cloud.tv.controller;

final class AdapterRefreshOnFind implements Runnable {

    AdapterRefreshOnFind(MediaServerController controller) {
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
