/*
 * Moves the key-cell highlight as the grid's selection changes, but only while the grid has focus.
 * An unfocused grid or an empty selection clears the highlight and nulls focusedView instead.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class GridItemSelectedListener2 implements OnItemSelectedListener {
	final SearchController controller;
	GridItemSelectedListener2(SearchController ctrl) {
		this.controller=ctrl;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
		if (parent.hasFocus()) {
			if (controller.focusedView != null) {
				controller.unfocusItem();
			}
			// focusItem overwrites focusedView only for cells tagged with a TwoLineViewHolder.
			controller.focusItem(view);
		} else {
			if (controller.focusedView != null) {
				controller.unfocusItem();
				controller.focusedView = null;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (controller.focusedView != null) {
			controller.unfocusItem();
			controller.focusedView = null;
		}
	}
}
