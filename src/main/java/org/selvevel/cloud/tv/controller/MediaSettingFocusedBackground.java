/*
 * Sets the drawer layout background to the black_60 color; MediaSettingUnfocusedBackground sets it
 * back to transparent.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

final class MediaSettingFocusedBackground implements Runnable {
	final MediaSettingController controller;

    MediaSettingFocusedBackground(MediaSettingController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.drawerLayout.setBackgroundResource(R.color.black_60);
	}
}
