/*
 * Follows a MarqueeTextDialog animation. At its start the owner's window background becomes
 * transparent; at its end the owner is marked not showing and its decor view is removed from the
 * window manager.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.animation.Animation;

import org.selvevel.cloud.tv.R;

final class MarqueeAnimationListener implements Animation.AnimationListener {
	final MarqueeTextDialog owner;

	MarqueeAnimationListener(MarqueeTextDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.window.setBackgroundDrawableResource(R.color.transparent);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.showing = false;
		owner.windowManager.removeView(owner.decorView);
	}
}
