/*
 * Moves the owner's highlight and enlarge effect to each newly selected cell while the grid has
 * focus. Otherwise, or when nothing is selected, it shrinks the last enlarged cell and clears
 * focusedView.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class SettingSelectedListener implements OnItemSelectedListener {
	final SettingFragment owner;
	SettingSelectedListener(SettingFragment owner){
		this.owner = owner;
	}
	@Override
	public final void onItemSelected( AdapterView<?> paramAdapterView,  View paramView, int paramInt,  long paramLong) {
		if (paramAdapterView.hasFocus()) {
			// Positions 4 and 5 always move the highlight in 50, whatever animDuration key repeat
			// has set.
			if ((paramInt == 4) || (paramInt == 5)) {
				this.owner.upRectView.setFocusView(paramView, 1.0F);
				this.owner.effectBridge.setTranDurAnimTime(50);
			} else {
				this.owner.upRectView.setFocusView(paramView, 1.0F);
				this.owner.effectBridge.setTranDurAnimTime(this.owner.animDuration);
			}
			// The previous cell shrinks before the new one grows and replaces it as focusedView.
			if (this.owner.focusedView != null) {
				this.owner.clearFocusAnimation();
			}
			this.owner.enlargeFocusAnimation(paramView);
		} else if (this.owner.focusedView != null) {
			this.owner.clearFocusAnimation();
			this.owner.focusedView = null;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
		if (this.owner.focusedView != null) {
			this.owner.clearFocusAnimation();
			this.owner.focusedView = null;
		}
	}
}
