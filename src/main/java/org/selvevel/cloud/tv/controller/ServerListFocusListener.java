/*
 * Keeps the frame and icon swap in step with the list gaining or losing focus. On gain, the frame
 * moves to the selected row and that row is highlighted. With no selected row, or on loss, the
 * last highlighted row is restored and cleared.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ServerListFocusListener implements
		android.view.View.OnFocusChangeListener {
	final ServerListController controller;

	ServerListFocusListener(ServerListController servercontroller) {
		controller = servercontroller;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			View selectedView = controller.serverListView.getSelectedView();
			controller.mainUpView.setFocusView(selectedView, 1.0F);
			if (selectedView != null) {
				controller.setFocusedView(selectedView);
				return;
			}
			if (controller.focusedView != null) {
				controller.zoomOutFocusedView();
				controller.focusedView = null;
				return;
			}
		} else if (controller.focusedView != null) {
			controller.zoomOutFocusedView();
			controller.focusedView = null;
			return;
		}
	}
}
