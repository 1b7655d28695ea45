/*
 * Finishes a successful switch to a device name already in the history. It stores the name as
 * current, marks its row selected, refreshes the list and restarts PlayToService with the
 * "restart.server" action. DeviceNameUpdateHandler posts it on result 0.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.service.PlayToService;

final class DeviceNameSuccessRunnable implements Runnable
{
    final DeviceNameUpdateHandler holder;

    DeviceNameSuccessRunnable(DeviceNameUpdateHandler holder)
    {
      this.holder = holder;
    }
    @Override
    public void run()
    {
      PreferenceStore.putString("current_device_name", this.holder.deviceName);
      this.holder.controller.adapter.setSelectedPosition(this.holder.position);
      this.holder.controller.adapter.notifyDataSetChanged();
		Intent intent = new Intent(this.holder.controller.activity, PlayToService.class);
		intent.setAction("restart.server");
		this.holder.controller.activity.startService(intent);

    }
}
