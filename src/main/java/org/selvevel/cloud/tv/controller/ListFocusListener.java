/*
 * On gaining focus, moves the highlight to the selected row and enlarges it. With no selected row,
 * it restores and forgets the old one. On losing focus, it restores the highlighted row and clears
 * focusedView.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ListFocusListener implements android.view.View.OnFocusChangeListener {
	final AbstractListController controller;
	
	ListFocusListener(AbstractListController controller) {
		this.controller=controller;
	}

	@Override
	public final void onFocusChange(View arg0, boolean isFocused) {
		if (isFocused) {
			View arg1 = controller.listView.getSelectedView();
			controller.mainUpView.setFocusView(arg1, 1.0f);
			if (arg1 != null) {
				controller.enlargeItem(arg1);
			}else if(controller.focusedView != null ) {
				controller.restoreFocusedItem();
				controller.focusedView=null;
			}
		} else {
			if(controller.focusedView != null ){
				controller.restoreFocusedItem();
				controller.focusedView=null;
			}
		}
	}
}
