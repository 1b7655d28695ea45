/*
 * Dialog callback for the movie detail screen. Cancelling calls forward3d with 1, and confirming
 * does nothing.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.OverTimeListener;

final class PlayDialogListener implements
		OverTimeListener {
	 PlayDialogListener(MovieDetailController controller) {
		this.controller = controller;
	}

	final MovieDetailController controller;

	@Override
	public void onCancel() {
		controller.forward3d(1);
	}

	@Override
	public void onConfirm() {
	}

}
