/*
 * Animator listener for the episode highlight. When the animation starts it puts the highlight
 * drawable on one view, and when it ends it hides the target view. Cancel and repeat do nothing.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class HighlightAnimatorListener implements Animator.AnimatorListener {
	final TVShowEpisodeDialog dialog;
	final View view;
	final View targetView;

	HighlightAnimatorListener(TVShowEpisodeDialog dialog, View view,
			View targetView) {
		this.dialog = dialog;
		this.view = view;
		this.targetView = targetView;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		targetView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	@SuppressLint("NewApi")
	public final void onAnimationStart(Animator animator) {
		view.setBackground(dialog.getResources().getDrawable(
				R.drawable.bg_episode_highlight));
	}
}
