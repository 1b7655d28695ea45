/*
 * Mirrors grid focus onto the result controller. On gaining focus the selected cell is scaled up,
 * or an old enlarged cell is scaled down when nothing is selected. On losing focus the enlarged
 * cell is scaled down and forgotten.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import org.selvevel.cloud.tv.ui.view.SearchResultGridView;

final class SearchResultFocusListener implements OnFocusChangeListener {
	final SearchResultController controller;
	final SearchResultGridView gridView;

	SearchResultFocusListener(SearchResultController ctrl, SearchResultGridView grid) {
		controller = ctrl;
		gridView = grid;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			View view = gridView.getSelectedView();
			if (view != null) {
				controller.scaleUp(view);
			} else if (controller.focusedView != null) {
				controller.scaleDown();
				controller.focusedView = null;
			}
		} else {
			if (controller.focusedView != null) {
				controller.scaleDown();
				controller.focusedView = null;
			}
		}
	}
}
