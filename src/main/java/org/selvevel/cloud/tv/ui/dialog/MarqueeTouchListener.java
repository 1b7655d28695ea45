/*
 * Hides the owning MarqueeTextDialog on a touch down (action 0) while it is showing. Returning
 * false leaves the touch to other handlers.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class MarqueeTouchListener implements View.OnTouchListener {
	final MarqueeTextDialog owner;

	MarqueeTouchListener(MarqueeTextDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if ((event.getAction() == 0) && (owner.showing))
			owner.hide();
		return false;
	}
}
