/*
 * Follows selection in the list. While the list has focus, it records the position, moves the
 * highlight, restores the old row and then enlarges the new one, so only one row looks
 * highlighted. Without focus, or when nothing is selected, the highlighted row is restored and
 * forgotten.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class ListSelectionListener implements android.widget.AdapterView.OnItemSelectedListener{
	final AbstractListController controller;
	
	ListSelectionListener(AbstractListController controller) {
		this.controller=controller;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int selected, long arg3) {
		if(arg0.hasFocus()){
			controller.selectedPosition = selected;
			controller.mainUpView.setFocusView(arg1, 1.0f);
			if(controller.focusedView!=null) {
				controller.restoreFocusedItem();
			}
			controller.enlargeItem(arg1);
		}else if(controller.focusedView != null){
			controller.restoreFocusedItem();
			controller.focusedView=null;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
		if(controller.focusedView != null){
			controller.restoreFocusedItem();
			controller.focusedView=null;
		}
	}
}
