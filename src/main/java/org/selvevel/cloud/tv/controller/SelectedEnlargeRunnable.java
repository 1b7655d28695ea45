/*
 * Runnable posted by updateData that restyles the list's currently selected row through
 * shrinkItem. A null row is only recorded.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class SelectedEnlargeRunnable implements Runnable {

	final GeneralSettingBasisController owner;
	
	SelectedEnlargeRunnable(GeneralSettingBasisController controller) {
		this.owner = controller;
	}

	@Override
	public final void run() {
		View selectedView = owner.listView.getSelectedView();
		owner.shrinkItem(selectedView);
	}
}
