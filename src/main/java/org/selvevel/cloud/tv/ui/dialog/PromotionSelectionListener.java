/*
 * Moves the PromotionDialog highlight as the grid selection changes. The highlight moves only
 * while the grid itself has focus. Otherwise any highlight is cleared and focusedView is set to
 * null, so key-driven selection changes behind the buttons leave nothing enlarged.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

final class PromotionSelectionListener implements AdapterView.OnItemSelectedListener {
	final PromotionDialog dialog;

	PromotionSelectionListener(PromotionDialog popuppromotiondialog) {
		super();
		dialog = popuppromotiondialog;
	}

	public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
		AdapterView<?> grid = adapterview;
		final PromotionDialog dialog = this.dialog;
		if (grid.hasFocus()) {
			// The old cell is shrunk first; highlightView then replaces focusedView with the newly
			// selected cell.
			if (dialog.focusedView != null) {
				dialog.clearHighlight();
			}
			dialog.highlightView(view);
		} else if (dialog.focusedView != null) {
			dialog.clearHighlight();
			dialog.focusedView = null;
		}
	}

	/**
	 * When the selection empties, the highlight goes with it.
	 */
	public final void onNothingSelected(AdapterView<?> adapterview) {
		if (dialog.focusedView != null) {
			dialog.clearHighlight();
			dialog.focusedView = null;
		}
	}
}
