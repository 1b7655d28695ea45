/*
 * Answers the confirm toast shown by HiDisplayDetailController.onItemClicked. Cancel stores
 * pendingMode as currentMode and cancels and clears timeoutTask. Confirm cancels the task and
 * applies currentMode right away, moving the highlight to its row.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PopupCallback;

final class DisplayModeDialogListener implements PopupCallback {
	final HiDisplayDetailController controller;

	DisplayModeDialogListener(HiDisplayDetailController controller) {
		this.controller = controller;
	}

	@Override
	public final void onCancel() {
		controller.currentMode = controller.pendingMode;
		controller.displayDevice.getFlags();
		controller.handler.removeCallbacks(controller.timeoutTask);
		// The controller keeps a null timeoutTask from here on.
		controller.timeoutTask = null;

	}

	@Override
	public final void onConfirm() {
		controller.handler.removeCallbacks(controller.timeoutTask);
		controller.currentIndex = controller.positionOfValue(controller.currentMode);
		// Applies currentMode, not pendingMode; currentMode is what the constructor, the format
		// receiver or a cancel last stored.
		controller.displayDevice.getSetting(controller.currentMode);
		controller.displayDevice.getFlags();
		controller.adapter.setSelectedPosition(controller.currentIndex + 1);
		controller.adapter.notifyDataSetChanged();

	}

	@Override
	public final void onDismissed() {
	}
}
