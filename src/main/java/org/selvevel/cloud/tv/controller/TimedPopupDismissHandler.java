/*
 * Dismisses the TimedPopup when its delayed message arrives, clearing showing first so the next
 * show reopens it. A weak reference lets the popup be collected, and an IllegalArgumentException
 * from dismiss is ignored.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TimedPopupDismissHandler extends Handler {
	
	WeakReference<TimedPopup> popupRef;

	public TimedPopupDismissHandler(TimedPopup timedpopup) {
		popupRef = null;
		popupRef = new WeakReference<TimedPopup>(timedpopup);
	}

	@Override
	public final void handleMessage(Message message) {
		TimedPopup timedpopup = popupRef.get();
		if (timedpopup != null) {
			try {
				timedpopup.showing = false;
				timedpopup.dismiss();
			} catch (IllegalArgumentException illegalargumentexception) {
				return;
			}
		}
	}
}
