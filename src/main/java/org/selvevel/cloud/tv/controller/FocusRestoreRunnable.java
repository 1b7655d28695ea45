/*
 * Passes the list's currently selected row view to the controller's restoreItem.
 * DeviceNameSaveRunnable posts it after refilling the device-name list.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class FocusRestoreRunnable  implements Runnable
{
	  final DeviceNameSaveRunnable holder;
	  
	  FocusRestoreRunnable(DeviceNameSaveRunnable paramInt)
      {
		  holder = paramInt;
      }
      
	@Override
	public void run() {
		View localView = holder.holder.controller.listView.getSelectedView();
		holder.holder.controller.restoreItem(localView);
	}
}
