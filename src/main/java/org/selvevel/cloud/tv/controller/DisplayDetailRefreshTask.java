/*
 * Delayed task posted by HiDisplayDetailController.onItemClicked to run 15000 ms after a click. It
 * closes the confirm toast, applies currentMode again and highlights the matching row.
 */
package org.selvevel.cloud.tv.controller;

final class DisplayDetailRefreshTask implements Runnable {
	final HiDisplayDetailController controller;

	DisplayDetailRefreshTask(HiDisplayDetailController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.dismissToast();
		controller.currentIndex = controller.positionOfValue(controller.currentMode);
		controller.displayDevice.getSetting(controller.currentMode);
		controller.displayDevice.getFlags();
		// Adding 1 skips the title row, so index 0 highlights row 1.
		controller.adapter.setSelectedPosition(controller.currentIndex + 1);
		controller.adapter.notifyDataSetChanged();
	}
}
