/*
 * Debounces tab selection. Each selection records the position, moves the highlight and restarts a
 * 500 ms timer, so during quick scrolling only the tab where the user stops gets its fragment
 * shown.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class TabItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final SettingTabController owner;

	TabItemSelectedListener(SettingTabController controller) {
		this.owner = controller;

	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		owner.pendingPosition = position;
		owner.upView.setFocusView(view, 1.0f);
		//延迟变换右侧视图
		owner.handler.removeCallbacks(owner.selectRunnable);
		owner.isSettled = false;
		owner.handler.postDelayed(owner.selectRunnable,500);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
