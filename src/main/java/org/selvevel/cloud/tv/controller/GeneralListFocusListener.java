/*
 * Keeps the settings list's highlight in step with list focus: on gaining focus it moves the focus
 * frame to the selected row and enlarges that row. When there is no selected row, or focus is
 * lost, it restores the previously enlarged row and forgets it.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class GeneralListFocusListener implements View.OnFocusChangeListener {
	final GeneralSettingPlayController controller;
	
	GeneralListFocusListener(GeneralSettingPlayController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			View selectedView = controller.listView.getSelectedView();
			controller.mainUpView.setFocusView(selectedView,1.0f);
			if (selectedView != null) {
				controller.enlargeItem(selectedView);
			} else {
				if (controller.enlargedItemView != null) {
					controller.resetSelectedItem();
					controller.enlargedItemView = null;
				}
			}
		}else{
			if (controller.enlargedItemView != null) {
				controller.resetSelectedItem();
				controller.enlargedItemView = null;
			}
		}
	}
}
