/*
 * A non-focusable popup with a title and a detail text that closes itself 3000 ms after its last
 * show call. show places it only while it is not showing, and each call restarts the countdown, so
 * repeated calls keep it open. TimedPopupDismissHandler performs the timed close and shares the
 * showing flag.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class TimedPopup extends PopupWindow {

	private TextView titleText;
	private TextView detailText;
	private TimedPopupDismissHandler dismissHandler;
	/**
	 * Set by show and cleared by hide and the dismiss handler, so showAtLocation runs only once
	 * per opening.
	 */
	boolean showing;

	public TimedPopup(Context context) {
		showing = false;
		View view = View.inflate(context, R.layout.popup_fragment, null);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setHeight(-2);
		setWidth(-2);
		setOutsideTouchable(true);
		setFocusable(false);
		setContentView(view);
		titleText = (TextView) view.findViewById(R.id.title_text);
		detailText = (TextView) view.findViewById(R.id.detail_text);
		dismissHandler = new TimedPopupDismissHandler(this);
	}

	private void cancelDismiss() {
		dismissHandler.removeMessages(0);
	}

	public final void show(View view) {
		if (!showing) {
			// Anchored through the given view, offset 0 horizontally and 30 vertically.
			showAtLocation(view, 8388693, 0, 30);
			showing = true;
		}
		cancelDismiss();
		dismissHandler.removeMessages(0);
		// Message 0 is the timed close, and only the latest show counts; calls at 0 s and 2 s
		// close it at 5 s.
		dismissHandler.sendEmptyMessageDelayed(0, 3000L);
	}

	public final void hide() {
		cancelDismiss();
		// showing is cleared before dismiss, and an IllegalArgumentException from dismiss is
		// swallowed.
		try {
			showing = false;
			dismiss();
		} catch (IllegalArgumentException illegalargumentexception) {
			return;
		}
	}

	public final void setTexts(String title, String detail) {
		titleText.setText(title);
		detailText.setText(detail);
	}

	public final String getTitleText() {
		CharSequence charsequence = titleText.getText();
		return charsequence != null ? charsequence.toString() : null;
	}

	/**
	 * Drops every pending message without dismissing, so an open popup stays until hide is called.
	 */
	public final void cancelAll() {
		dismissHandler.removeCallbacksAndMessages(null);
	}
}
