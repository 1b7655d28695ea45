/*
 * Hides a visible BaseMediaController on touch-down and returns false, so the touch still gets the
 * view's normal handling.
 */
package org.selvevel.cloud.tv.controller;

import android.view.MotionEvent;
import android.view.View;

final class ControllerTouchListener implements android.view.View.OnTouchListener {
	final BaseMediaController controller;
	
	ControllerTouchListener(BaseMediaController controller) {
		this.controller=controller;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Action 0 is MotionEvent.ACTION_DOWN.
		if ((event.getAction() == 0) && (controller.visible))
			controller.hide();
		return false;
	}
}
