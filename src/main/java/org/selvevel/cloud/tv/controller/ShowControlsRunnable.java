/*
 * Shows the controller's left arrow and sets the container background to black_transparent, the
 * reverse of HideControlsRunnable.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.R;

final class ShowControlsRunnable implements Runnable {
	final BaseMediaController controller;
	
	ShowControlsRunnable(BaseMediaController controller) {
		this.controller=controller;
	}
	
	@Override
	public final void run() {
		controller.leftArrow.setVisibility(View.VISIBLE);
		controller.container.setBackgroundResource(R.color.black_transparent);
	}
}
