/*
 * Keeps the focus frame and row highlight in step with list focus. On gaining focus, the frame
 * moves to the selected row and that row is highlighted. When no row is selected, or when focus is
 * lost, any highlighted row is faded back and forgotten.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class MediaServerFocusListener implements View.OnFocusChangeListener {
	final MediaServerController controller;

    MediaServerFocusListener(MediaServerController c) {
		super();
		controller = c;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			View v2 = controller.listView.getSelectedView();
			this.controller.upView.setFocusView(v2, 1.0F);
			if (v2 != null) {
				controller.highlightView(v2);
			} else if (controller.focusedView != null) {
				controller.clearFocusHighlight();
				controller.focusedView = null;
			}
		} else if (controller.focusedView != null) {
			controller.clearFocusHighlight();
			controller.focusedView = null;
		}
	}

}
