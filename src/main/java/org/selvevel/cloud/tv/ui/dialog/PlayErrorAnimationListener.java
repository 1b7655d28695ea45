/*
 * Watches a PlayErrorDialog's animation. When the animation starts it paints the dialog's window
 * background. When it ends it removes the dialog's decor view from its window manager and drops
 * everything still queued on the dialog's handler.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.animation.Animation;

import org.selvevel.cloud.tv.R;

final class PlayErrorAnimationListener implements Animation.AnimationListener {
	final PlayErrorDialog dialog;

	PlayErrorAnimationListener(PlayErrorDialog playerrordialog) {
		super();
		dialog = playerrordialog;
	}

	public final void onAnimationStart(Animation animation) {
		dialog.window.setBackgroundDrawableResource(R.color.pop_scrollbar_bg);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	/**
	 * The view is removed before the handler is cleared, so no queued callback still runs after
	 * the teardown.
	 */
	public final void onAnimationEnd(Animation animation) {
		dialog.windowManager.removeView(dialog.decorView);
		// Passing null removes every pending callback and message on the handler, not just one
		// runnable.
		dialog.handler.removeCallbacksAndMessages(null);
	}
}
