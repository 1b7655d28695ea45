/*
 * Focus listener that grows the focused view to 110% over 200 ms and shrinks it back to 100% when
 * focus leaves; the stored controller plays no part in the scaling.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.AnimationUtil;

final class FocusScaleAltListener implements View.OnFocusChangeListener {
	final ServerConnectController controller;

	FocusScaleAltListener(ServerConnectController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Scales the view this listener is attached to
		if (hasFocus) {
			AnimationUtil.scaleView(v, 1.0f, 1.1f, 1.0f, 1.1f, 200L);
		} else {
			AnimationUtil.scaleView(v, 1.1f, 1.0f, 1.1f, 1.0f, 200L);
		}
	}
}
