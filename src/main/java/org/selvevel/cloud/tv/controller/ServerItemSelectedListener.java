/*
 * Keeps the focus frame and icon swap on the row chosen with the remote. While the list has focus,
 * the frame follows the selected row, the old row is restored and the new one highlighted. Without
 * focus, or when nothing is selected, the last highlighted row is restored and forgotten.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class ServerItemSelectedListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final ServerListController controller;

	ServerItemSelectedListener(ServerListController servercontroller) {
		controller = servercontroller;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int i, long l) {
		if (adapterview.hasFocus()) {
			controller.mainUpView.setFocusView(view, 1.0F);
			if (controller.focusedView != null)
				controller.zoomOutFocusedView();
			controller.setFocusedView(view);
			return;
		}
		if (controller.focusedView != null) {
			controller.zoomOutFocusedView();
			controller.focusedView = null;
			return;
		} else {
			return;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
		if (controller.focusedView != null) {
			controller.zoomOutFocusedView();
			controller.focusedView = null;
			return;
		} else {
			return;
		}
	}
}
