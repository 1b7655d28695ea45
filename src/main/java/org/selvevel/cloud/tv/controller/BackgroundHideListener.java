/*
 * Animator callbacks for a cover transition on a TvShowDetailsController screen. When the
 * animation starts, the background view gets the cover-item drawable, loaded through the owner's
 * activity resources. When it ends, the other view is set to GONE so it takes no layout space.
 * Repeat and cancel callbacks do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class BackgroundHideListener implements Animator.AnimatorListener {
	final TvShowDetailsController owner;
	final View backgroundView;
	final View hideView;

	BackgroundHideListener(TvShowDetailsController controller, View background, View hide) {
		this.owner = controller;
		this.backgroundView = background;
		this.hideView = hide;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onAnimationStart(Animator animation) {
		backgroundView.setBackground(owner.activity.getResources().getDrawable(
				R.drawable.bg_cover_item));
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		hideView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}
}
