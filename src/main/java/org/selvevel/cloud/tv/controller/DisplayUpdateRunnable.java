/*
 * Runnable for the display controller: it takes the list's currently selected row, logs the stored
 * and live selection positions, and passes the row to shrinkItem only when a row exists.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class DisplayUpdateRunnable implements Runnable{
	
final GeneralSettingDisplayController owner;
	
	DisplayUpdateRunnable(GeneralSettingDisplayController controller) {
		this.owner = controller;
	}

	@Override
	public final void run() {
		
		View selectedView = owner.listView.getSelectedView();
		LogUtil.info("GeneralSettingDisplayController updateData  selectedPosition " +owner.selectedPosition +" select " + owner.listView.getSelectedItemPosition());
		if(selectedView != null){
			owner.shrinkItem(selectedView);
		}
	}
}
