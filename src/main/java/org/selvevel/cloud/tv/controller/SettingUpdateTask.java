/*
 * Posted by DisplaySettingController.loadData so it runs after the list has been refilled. It logs
 * the stored and actual selected positions and shrinks the selected row's view, doing nothing when
 * no view is selected.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class SettingUpdateTask implements Runnable {
	final DisplaySettingController controller;


	SettingUpdateTask(DisplaySettingController controller) {
		this.controller = controller;
	}


	@Override
	public final void run() {
		// get listview selected item
		View selectedView = controller.listView.getSelectedView();
		LogUtil.info("GeneralSettingDisplayController updateData  selectedPosition " + controller.selectedPosition
				+ " select " + controller.listView.getSelectedItemPosition());
		if (selectedView != null) {
			// getSelectedView returns null when the list has no selection, for example in touch
			// mode.
			controller.shrinkItem(selectedView);
		}
	}
}
