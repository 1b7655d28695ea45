package org.selvevel.cloud.tv.controller;

import android.animation.Animator;

/**
 * Listener of animateOut, the reverse of MediaSettingAnimatorListener. animateOut already puts
 * back the left arrow image before the transition starts, so nothing is left to do when it ends.
 */
final class MediaSettingReverseAnimatorListener implements Animator.AnimatorListener {
	final MediaSettingController controller;

	MediaSettingReverseAnimatorListener(MediaSettingController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
