/*
 * On focus gain, moves the owner's highlight onto the grid's selected cell using the current
 * animDuration and enlarges that cell; on focus loss, shrinks the last enlarged cell and clears
 * owner.focusedView.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import renterix.me.vms.lib.util.LogUtil;

final class SettingFocusListener implements OnFocusChangeListener {
	final SettingFragment owner;
	SettingFocusListener(SettingFragment owner){
		this.owner = owner;
	}
	@Override
	public final void onFocusChange(View paramView, boolean paramBoolean) {
		if (paramBoolean) {
			View localView = owner.settingGrid.getSelectedView();
			this.owner.upRectView.setFocusView(localView, 1.0F);
			this.owner.effectBridge.setTranDurAnimTime(this.owner.animDuration);
			LogUtil.info("SettingFragment  Duration=" + this.owner.animDuration);
			// With no selected cell, an earlier enlargement is only undone and forgotten.
			if (localView != null) {
				this.owner.enlargeFocusAnimation(localView);
			} else if (this.owner.focusedView != null) {
				this.owner.clearFocusAnimation();
				this.owner.focusedView = null;
			}
		} else if (this.owner.focusedView != null) {
			this.owner.clearFocusAnimation();
			this.owner.focusedView = null;
		}
	}
}
