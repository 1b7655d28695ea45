/*
 * Animates the secondary settings button through AnimationUtil.scaleView over 200 ms, with factors
 * 1.0 to 1.1 on focus gain and 1.1 to 1.0 on focus loss; it scales the controller's button, not
 * the passed view.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.AnimationUtil;

final class AltSettingsButtonFocusListener implements
		android.view.View.OnFocusChangeListener {
	final ServerListController controller;

	AltSettingsButtonFocusListener(ServerListController servercontroller) {
		controller = servercontroller;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {			
			AnimationUtil.scaleView(controller.settingsSecondaryButton, 1.0F, 1.1F,
					1.0F, 1.1F, 200L);
		} else {
			AnimationUtil.scaleView(controller.settingsSecondaryButton, 1.1F, 1.0F,
					1.1F, 1.0F, 200L);
		}
	}
}
