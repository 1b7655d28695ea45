/*
 * Popup callback for the upgrade error toast: dismissing it finishes the controller's activity,
 * while cancel and confirm do nothing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.PopupCallback;

final class ApkUpdateDialogListener implements PopupCallback {
	final ApkUpdateController controller;
	ApkUpdateDialogListener(ApkUpdateController c) {
		this.controller=c;
	}
	@Override
	public void onDismissed() {
		controller.activity.finish();
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm() {
		
	}
	
}
