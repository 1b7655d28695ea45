/*
 * Sets the drawer layout background to transparent, as the counterpart of
 * MediaSettingFocusedBackground, which darkens it.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

final class MediaSettingUnfocusedBackground implements Runnable {
	final MediaSettingController controller;

    MediaSettingUnfocusedBackground(MediaSettingController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.drawerLayout
				.setBackgroundResource(R.color.transparent);
	}
}
