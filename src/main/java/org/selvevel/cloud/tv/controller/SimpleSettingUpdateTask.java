/*
 * Posted by SimpleDisplaySettingController.loadData to run after the list has been refilled. It
 * logs the stored and actual selected positions and shrinks the selected row's view, or does
 * nothing when no row is selected.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class SimpleSettingUpdateTask implements Runnable {
	final SimpleDisplaySettingController controller;


	SimpleSettingUpdateTask(SimpleDisplaySettingController controller) {
		this.controller = controller;
	}


	@Override
	public final void run() {
		// get listview selected item
		View selectedView = controller.listView.getSelectedView();
		LogUtil.info("GeneralSettingDisplayController updateData  selectedPosition " + controller.selectedPosition
				+ " select " + controller.listView.getSelectedItemPosition());
		if (selectedView != null) {
			// Only runs when a view is selected; getSelectedView returns null without a selection.
			controller.shrinkItem(selectedView);
		}
	}
}
