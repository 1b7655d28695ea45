/*
 * Delayed task posted by HiDisplayDetailAltController.onItemClicked to run 15000 ms after a click.
 * It closes the confirm toast, applies currentMode again through the display client and moves the
 * list highlight to that mode's row.
 */
package org.selvevel.cloud.tv.controller;

final class DisplayDetailAltRefreshTask implements Runnable {
	final HiDisplayDetailAltController controller;

	DisplayDetailAltRefreshTask(HiDisplayDetailAltController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.dismissToast();
		controller.currentIndex = controller.positionOfValue(controller.currentMode);
		controller.displayDevice.getDisplayParam(controller.currentMode);
		controller.displayDevice.getDisplayMode();
		controller.displayDevice.getDisplayFlags();
		// Adding 1 skips the title row, so index 2 highlights row 3.
		controller.adapter.setSelectedPosition(controller.currentIndex + 1);
		controller.adapter.notifyDataSetChanged();
	}
}
