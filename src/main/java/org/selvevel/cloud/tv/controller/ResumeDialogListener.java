/*
 * Dialog callback for the movie detail screen. Cancelling calls forward2d with 1, and confirming
 * does nothing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.OverTimeListener;

final class ResumeDialogListener implements
		OverTimeListener {
	 ResumeDialogListener(MovieDetailController controller) {
		this.controller = controller;
	}

	final MovieDetailController controller;

	@Override
	public void onCancel() {
		controller.forward2d(1);
	}

	@Override
	public void onConfirm() {
	}

}
