/*
 * Carries the chosen path into the callbacks of the unmount confirm dialog.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PopupCallback;
import renterix.me.vms.lib.util.LogUtil;

final class UnmountDialogListener implements PopupCallback {
	final FileBrowserController controller;
	final String path;

	UnmountDialogListener(FileBrowserController fileBrowserController, String path) {
		controller = fileBrowserController;
		this.path = path;
	}

	@Override
	public final void onDismissed() {
	}

	@Override
	public final void onConfirm() {
		LogUtil.info(FileBrowserController.class.getSimpleName() + "    onRightButtonClick ");
		controller.dismissToast();
	}

	@Override
	public final void onCancel() {
		LogUtil.info(FileBrowserController.class.getSimpleName() + "    onLeftButtonClick ");
		controller.unmountPath(path);
	}
}
