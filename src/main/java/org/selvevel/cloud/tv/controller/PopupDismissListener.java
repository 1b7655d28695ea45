/*
 * Forwards a popup window's dismissal to the static VideoPlayController.onPopupDismissed, passing
 * the owning controller.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final VideoPlayController owner;

	PopupDismissListener(VideoPlayController controller) {
		this.owner = controller;
	}

	@Override
	public final void onDismiss() {
		VideoPlayController.onPopupDismissed(owner);
	}

}
