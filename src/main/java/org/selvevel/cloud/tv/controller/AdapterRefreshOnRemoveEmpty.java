/*
 * Posted to the UI thread after a lost server is removed while no media source is set, and redraws
 * the adapter if it is present.
 */
package org.selvevel.cloud.tv.controller;

final class AdapterRefreshOnRemoveEmpty implements Runnable {

    AdapterRefreshOnRemoveEmpty(MediaServerController controller) {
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
