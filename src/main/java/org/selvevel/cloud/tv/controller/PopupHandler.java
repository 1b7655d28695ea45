/*
 * Dismisses a HintPopup when a message arrives. The popup is held weakly, so a pending message
 * does not keep it alive.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PopupHandler extends Handler {
	WeakReference<HintPopup> popupRef = null;

	public PopupHandler(HintPopup popup) {
		popupRef = new WeakReference<HintPopup>(popup);
	}

	@Override
	public void handleMessage(Message msg) {
		HintPopup popup = popupRef.get();
		// A collected popup is skipped, and an IllegalArgumentException from dismiss is ignored.
		if (popup != null) {
			try {
				popup.showing = false;
				popup.dismiss();
			} catch (IllegalArgumentException e) {

			}
		}
	}
}
