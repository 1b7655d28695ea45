/*
 * Keeps the search controller's key-cell highlight in step with grid focus. Gaining focus
 * highlights the selected cell through focusItem, or clears an old highlight when nothing is
 * selected. Losing focus clears the highlight and forgets focusedView.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class GridFocusListener implements OnFocusChangeListener {
	final SearchController controller;
	GridFocusListener(SearchController ctrl) {
		controller=ctrl;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			View view = controller.resultGrid.getSelectedView();
			if (view != null) {
				controller.focusItem(view);
			} else if (controller.focusedView != null) {
				controller.unfocusItem();
				controller.focusedView = null;
			}
		} else {
			if (controller.focusedView != null) {
				controller.unfocusItem();
				controller.focusedView = null;
			}
		}
	}
}
