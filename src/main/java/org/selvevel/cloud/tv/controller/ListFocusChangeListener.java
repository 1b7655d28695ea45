/*
 * Keeps the basis list's row styling in step with the list's focus. On gaining focus it moves the
 * highlight to the selected row and animates it, or reverts the remembered row when nothing is
 * selected. On losing focus it reverts and forgets the remembered row.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ListFocusChangeListener implements View.OnFocusChangeListener {

	final GeneralSettingBasisController owner;

	ListFocusChangeListener(GeneralSettingBasisController controller) {
		this.owner = controller;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			View selectedView = owner.listView.getSelectedView();
			owner.upView.setFocusView(selectedView, 1.0f);
			if (selectedView != null) {
				owner.enlargeItem(selectedView);
			} else {
				if (owner.selectedView != null) {
					owner.restoreItemAnimation();
					owner.selectedView = null;
				}
			}
		} else {
			if (owner.selectedView != null) {
				owner.restoreItemAnimation();
				owner.selectedView = null;
			}
		}
	}
}
