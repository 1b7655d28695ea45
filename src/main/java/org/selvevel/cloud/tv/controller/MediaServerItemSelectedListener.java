/*
 * Moves the focus frame and highlight as the selection changes, but only while the list has focus;
 * otherwise the highlighted row is faded back and focusedView is cleared.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class MediaServerItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final MediaServerController controller;

    MediaServerItemSelectedListener(MediaServerController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The old row is faded back before the new one is highlighted, so only one row shows the
		// highlight at a time.
		if (parent.hasFocus()) {
			controller.upView.setFocusView(view, 1.0F);
			if (controller.focusedView != null) {
				controller.clearFocusHighlight();
			}
			controller.highlightView(view);
		} else if (controller.focusedView != null) {
			controller.clearFocusHighlight();
			controller.focusedView = null;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// When the selection is lost, any highlighted row is faded back and forgotten.
		if (controller.focusedView != null) {
			controller.clearFocusHighlight();
			controller.focusedView = null;
		}
	}
}
