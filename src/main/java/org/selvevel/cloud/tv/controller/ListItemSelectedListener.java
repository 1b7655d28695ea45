/*
 * Reacts to row selection in the basis list. A selection made while the list lacks focus only
 * reverts and forgets the last styled row. Otherwise the position is recorded, the highlight
 * moves, and the old row is reverted before the new one is animated.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final GeneralSettingBasisController owner;

	ListItemSelectedListener(GeneralSettingBasisController controller) {
		this.owner = controller;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (!parent.hasFocus()) {
			if (owner.selectedView != null) {
				owner.restoreItemAnimation();
				owner.selectedView = null;
			}
			return;
		}
		owner.selectedPosition = position;
		owner.upView.setFocusView(view, 1.0f);
		// Must run before enlargeItem, which overwrites selectedView with the new row.
		if (owner.selectedView != null) {
			owner.restoreItemAnimation();
		}
		owner.enlargeItem(view);

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		if (owner.selectedView != null) {
			owner.restoreItemAnimation();
			owner.selectedView = null;
		}
	}
}
