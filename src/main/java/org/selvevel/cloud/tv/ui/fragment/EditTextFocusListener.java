/*
 * Animates the owning EditTextFragment's confirm button between scale 1.0 and 1.1 through
 * AnimationUtil.scaleView. It passes the forward arguments when focus is gained and the reversed
 * ones when it is lost.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import renterix.me.vms.lib.util.AnimationUtil;

final class EditTextFocusListener implements View.OnFocusChangeListener {

	final EditTextFragment owner;

	EditTextFocusListener(EditTextFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			AnimationUtil.scaleView(owner.confirmButton, 1.0f, 1.1f,
					1.0f, 1.1f, 200);
		} else {
			AnimationUtil.scaleView(owner.confirmButton, 1.1f, 1.0f,
					1.1f, 1.0f, 200);
		}
	}
}
