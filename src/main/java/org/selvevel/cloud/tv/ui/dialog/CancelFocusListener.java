/*
 * Attached by ConfirmPopupWindow to its cancel button: scaleView takes the view from 1.0 to 1.1
 * when focus arrives and from 1.1 back to 1.0 when it leaves.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import renterix.me.vms.lib.util.AnimationUtil;

final class CancelFocusListener implements View.OnFocusChangeListener {
	final ConfirmPopupWindow owner;

	CancelFocusListener(ConfirmPopupWindow wnd) {
		this.owner = wnd;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			AnimationUtil.scaleView(v, 1.0F, 1.1F, 1.0F, 1.1F, 200L);
		} else {
			AnimationUtil.scaleView(v, 1.1F, 1.0F, 1.1F, 1.0F, 200L);
		}
	}
}
