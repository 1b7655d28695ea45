/*
 * Answers the confirm toast shown by HiDisplayDetailAltController.onItemClicked. On cancel it
 * stores pendingMode as currentMode, queries mode and flags, then cancels and clears timeoutTask.
 * On confirm it cancels that task and does at once what the task would have done.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PopupCallback;

final class DisplayModeAltDialogListener implements PopupCallback {
	final HiDisplayDetailAltController controller;

	DisplayModeAltDialogListener(HiDisplayDetailAltController controller) {
		this.controller = controller;
	}

	@Override
	public final void onCancel() {
		controller.currentMode = controller.pendingMode;
		controller.displayDevice.getDisplayMode();
		controller.displayDevice.getDisplayFlags();
		controller.handler.removeCallbacks(controller.timeoutTask);
		// After this, timeoutTask is null, so later postDelayed and removeCallbacks calls receive
		// null.
		controller.timeoutTask = null;

	}

	@Override
	public final void onConfirm() {
		controller.handler.removeCallbacks(controller.timeoutTask);
		// currentMode here holds whichever value was stored last: the one from the constructor,
		// from the format-changed receiver or from an earlier cancel. pendingMode is not read.
		controller.currentIndex = controller.positionOfValue(controller.currentMode);
		controller.displayDevice.getDisplayParam(controller.currentMode);
		controller.displayDevice.getDisplayMode();
		controller.displayDevice.getDisplayFlags();
		controller.adapter.setSelectedPosition(controller.currentIndex + 1);
		controller.adapter.notifyDataSetChanged();

	}

	@Override
	public final void onDismissed() {
	}
}
