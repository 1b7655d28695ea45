/*
 * Runnable that enables or disables the given view by the controller's trueHdEnabled flag, read
 * when it runs rather than when it is created.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ViewHighlightRunnable implements Runnable {

	final AudioOutputController controller;
	final View view;

	ViewHighlightRunnable(AudioOutputController controller, View v) {
		this.controller = controller;
		this.view = v;
	}

	@Override
	public final void run() {
		AudioOutputController.setViewEnabled(view,
				controller.trueHdEnabled);
	}
}
