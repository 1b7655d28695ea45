/*
 * Shows the loading_pop layout as a focusable popup with its message text hidden, matching the
 * parent size and centred over the activity's decor view. The constructor does all of the setup.
 * showCentered shows the popup only while the activity exists and is not finishing, so a call
 * during or after finish does nothing.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class CenteredPopupWindow extends PopupWindow {
	private Activity activity;
	private TextView messageView;

	public CenteredPopupWindow(Activity activity) {
		this.activity = activity;
		View view = View.inflate(activity, R.layout.loading_pop, null);
		messageView = ((TextView) view.findViewById(R.id.message_text));
		messageView.setVisibility(8);
		setFocusable(true);
		BitmapDrawable localBitmapDrawable = new BitmapDrawable(
				this.activity.getResources());
		setBackgroundDrawable(localBitmapDrawable);
		setOutsideTouchable(true);
		setContentView(view);
		// A value of -1 is MATCH_PARENT for both width and height.
		setWidth(-1);
		setHeight(-1);
	}

	public final void showCentered() {
		if ((this.activity != null) && (!this.activity.isFinishing()))
			showAtLocation(this.activity.getWindow().getDecorView(), 17, 0, 0);
	}
}
