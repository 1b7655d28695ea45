/*
 * Hides the controller's left arrow and restores the media_controller_bg background, undoing
 * ShowControlsRunnable; it touches views, so it has to run on the UI thread.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.R;

final class HideControlsRunnable implements Runnable {
	final BaseMediaController controller;
	
	HideControlsRunnable(BaseMediaController controller) {
		this.controller=controller;
	}
	
	@Override
	public final void run() {
		controller.leftArrow.setVisibility(View.GONE);
		controller.container.setBackgroundResource(R.drawable.media_controller_bg);
	}
}
