/*
 * Dismisses the owning ConfirmPopupWindow on message 1, the delayed auto-dismiss message that the
 * popup schedules. Other messages are ignored.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.os.Handler;
import android.os.Message;

final class PopupHandler extends Handler {
	final ConfirmPopupWindow owner;

	PopupHandler(ConfirmPopupWindow popUp) {
		this.owner = popUp;
	}

	@Override
    public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			owner.shown = false;
			owner.dismiss();
			break;
		}
		default:
			break;
		}
	}
}
