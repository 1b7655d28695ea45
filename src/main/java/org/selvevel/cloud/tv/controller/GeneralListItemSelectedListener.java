/*
 * Moves the highlight as selection changes in the play settings list. While the list has focus it
 * records the new position, moves the focus frame, restores the old enlarged row and enlarges the
 * new one. A selection change without focus, or losing the selection entirely, only restores and
 * forgets the enlarged row.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class GeneralListItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final GeneralSettingPlayController controller;
	
	GeneralListItemSelectedListener(GeneralSettingPlayController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
		if (arg0.hasFocus()) {
			controller.selectedPosition = position;
			controller.mainUpView.setFocusView(view,1.0f);
			if (controller.enlargedItemView != null) {
				controller.resetSelectedItem();
			}
			controller.enlargeItem(view);
		}else{
			if (controller.enlargedItemView != null) {
				controller.resetSelectedItem();
				controller.enlargedItemView = null;
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapter) {
		if (controller.enlargedItemView != null) {
			controller.resetSelectedItem();
			controller.enlargedItemView = null;
		}
	}
}
