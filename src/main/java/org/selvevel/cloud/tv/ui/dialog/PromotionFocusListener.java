/*
 * Keeps the PromotionDialog highlight in step with whether its grid has focus. When the grid gains
 * focus it highlights the currently selected cell, or clears a stale highlight if nothing is
 * selected. When the grid loses focus it clears the highlight and forgets the focused cell.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

final class PromotionFocusListener implements View.OnFocusChangeListener {
	final PromotionDialog dialog;

	PromotionFocusListener(PromotionDialog popuppromotiondialog) {
		super();
		dialog = popuppromotiondialog;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			final View selectedView = dialog.promotionGrid.getSelectedView();
			if (selectedView != null) {
				dialog.highlightView(selectedView);
			} else if (dialog.focusedView != null) {
				dialog.clearHighlight();
				dialog.focusedView = null;
			}
		} else if (dialog.focusedView != null) {
			dialog.clearHighlight();
			dialog.focusedView = null;
		}
	}
}
