/*
 * Focus listener on the tab list that ignores every focus change and only holds its controller.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class TabFocusChangeListener implements View.OnFocusChangeListener{
	
	final SettingTabController owner;

	TabFocusChangeListener(SettingTabController controller) {
		this.owner = controller;

	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
	}
}
