/*
 * Grows the submit button from scale 1.0 to 1.1 when it gains focus and shrinks it back when it
 * loses focus, using AnimationUtil.scaleView.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.AnimationUtil;

final class FirstButtonFocusListener implements
		View.OnFocusChangeListener {
	 FirstButtonFocusListener(FeedbackController controller) {
		this.controller = controller;
	}

	final FeedbackController controller;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// bindViews sets this listener on submitButton, so v and controller.submitButton are the
		// same view.
		if (hasFocus) {
			AnimationUtil.scaleView(controller.submitButton,
					1.0f, 1.1f, 1.0f, 1.1f, 200);
		} else {
			AnimationUtil.scaleView(controller.submitButton,
					1.1f, 1.0f, 1.1f, 1.0f, 200);
		}
	}

}
