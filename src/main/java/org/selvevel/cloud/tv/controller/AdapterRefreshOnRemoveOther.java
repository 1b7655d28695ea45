/*
 * Posted to the UI thread after a lost server other than the media source is removed, and redraws
 * the adapter if it is present.
 */
package org.selvevel.cloud.tv.controller;

final class AdapterRefreshOnRemoveOther implements Runnable {

    AdapterRefreshOnRemoveOther(MediaServerController controller) {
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
