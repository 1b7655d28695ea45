/*
 * Closes a PlayErrorDialog when a touch starts while the dialog is marked as shown.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class PlayErrorTouchListener implements View.OnTouchListener {
	final PlayErrorDialog dialog;
	PlayErrorTouchListener(PlayErrorDialog playerrordialog) {
		super();
		dialog = playerrordialog;
	}
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// Action 0 is MotionEvent.ACTION_DOWN, so only the start of a touch closes the dialog, not
		// the moves or the release.
		if (motionevent.getAction() == 0 && dialog.shown)
			dialog.hide();
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
