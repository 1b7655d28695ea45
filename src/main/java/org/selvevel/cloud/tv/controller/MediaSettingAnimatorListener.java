/*
 * Animator listener for MediaSettingController that acts only when an animation ends, setting the
 * left arrow image to the setting_push_pull drawable decoded from raw resources; start, repeat and
 * cancel do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.BitmapUtil;

final class MediaSettingAnimatorListener implements Animator.AnimatorListener {
	final MediaSettingController controller;

    MediaSettingAnimatorListener(MediaSettingController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		controller.leftArrow.setImageBitmap(BitmapUtil.decodeRawResource(controller.context,
				R.drawable.setting_push_pull));
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
