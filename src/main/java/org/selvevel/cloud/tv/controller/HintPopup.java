/*
 * Shows the play-next hint at the bottom end of the parent view, 230 pixels up, and hides it 3000
 * ms after the last show call. show places the popup only when it is not already showing, and
 * every call restarts the delay. PopupHandler clears showing and dismisses the popup when message
 * 0 arrives.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.selvevel.cloud.tv.R;

public final class HintPopup extends
		PopupWindow {
	public HintPopup(Context context) {
		super();
		View popup = View.inflate(context,
				R.layout.play_next_hint, null);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(false);
		setContentView(popup);
		handler = new PopupHandler(this);
	}

	boolean showing = false;
	private PopupHandler handler;

	public final void show(View parent) {
		if (!showing) {
			showAtLocation(parent,
					Gravity.END
							| Gravity.BOTTOM, 0, 230);
			showing = true;
		}
		// Removing pending message 0 before posting a new one means repeated shows push the hide
		// time back, not forward.
		handler.removeMessages(0);
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 3000L);
	}
}
