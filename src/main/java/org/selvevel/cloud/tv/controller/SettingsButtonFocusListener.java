/*
 * Scales IntroController's settings button up to 110% when it gains focus and back to full size
 * when focus leaves, so the focused button stands out.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.AnimationUtil;

final class SettingsButtonFocusListener implements View.OnFocusChangeListener{

	final IntroController controller;

	SettingsButtonFocusListener(IntroController controller){
		this.controller = controller;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			AnimationUtil.scaleView(controller.settingsButton,1f,1.1f,1f,1.1f, 200);
		}else{
			AnimationUtil.scaleView(controller.settingsButton,1.1f,1f,1.1f,1f, 200);
		}
	}
}
