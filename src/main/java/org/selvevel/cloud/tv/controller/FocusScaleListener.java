/*
 * Focus listener that scales the controller's confirm button, not the view passed in, up to 110%
 * over 200 ms on focus gain and back to 100% on loss.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.AnimationUtil;

final class FocusScaleListener implements View.OnFocusChangeListener {
	final ServerConnectController controller;

	FocusScaleListener(ServerConnectController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			AnimationUtil.scaleView(controller.confirmButton, 1.0f, 1.1f, 1.0f, 1.1f, 200L);
		} else {
			AnimationUtil.scaleView(controller.confirmButton, 1.1f, 1.0f, 1.1f, 1.0f, 200L);
		}
	}
}
