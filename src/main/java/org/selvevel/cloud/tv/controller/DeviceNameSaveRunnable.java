/*
 * Applies a device name that the server accepted after it was typed in as a new entry. It makes
 * the name current, adds it to the "@"-joined history record and to the controller's framed
 * deviceNames list, and refills the list. It then queues FocusRestoreRunnable and restarts
 * PlayToService with the "restart.server" action.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import java.util.ArrayList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.service.PlayToService;

import renterix.me.vms.lib.util.ListUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

final class DeviceNameSaveRunnable implements Runnable
  {
	final DeviceNameUpdateHandlerAlt holder;
	
    DeviceNameSaveRunnable(DeviceNameUpdateHandlerAlt paramInt)
    {
      this.holder = paramInt;
    }
    @Override
    public void run()
    {
        String str3 = PreferenceStore.getString("device_name_record", "");
        PreferenceStore.putString("current_device_name", this.holder.deviceName);
        if (holder.controller.deviceNames != null && holder.controller.deviceNames.size() > 0)
        {
          // Size 6 means four stored names plus the header and "add new" entries. For example,
          // record "a@b@c@d" with new name "e" gives "b@c@d@e", and the list is rebuilt around it.
          if (holder.controller.deviceNames.size() == 6)
          {
            // keep only the three newest names and append the new one
            String[] arrayOfString = str3.split("@");
            str3 = arrayOfString[1] + "@" + arrayOfString[2] + "@" + arrayOfString[3] + "@" + this.holder.deviceName;
            ArrayList localArrayList = ListUtil.newArrayList(str3.split("@"));
            holder.controller.deviceNames = new ArrayList(localArrayList);
            holder.controller.deviceNames.add(0, UiUtils.getString3(holder.controller.activity, R.string.name_1905_first_item));
            holder.controller.deviceNames.add(holder.controller.activity.getString(R.string.add_new_connect_device));
          }
          else {
            str3 = str3 + "@" + this.holder.deviceName;
            // Inserting at size-1 places the name just before the trailing "add new" entry, so
            // [header, a, add] becomes [header, a, new, add].
            holder.controller.deviceNames.add(-1 + holder.controller.deviceNames.size(), this.holder.deviceName);
          }
        }
        // size-2 is the index of the new name, which sits just before "add new".
        int lastItemPosition = holder.controller.deviceNames.size() - 2;
        holder.controller.adapter.setSelectedPosition(lastItemPosition);
        holder.controller.adapter.clearItems();
        holder.controller.adapter.setItems(holder.controller.deviceNames, true);
        holder.controller.listView.requestFocus();
        LogUtil.info("GeneralDetailController  mHandler    AppErr_Normal  doBackEnlargeAnimation  mlastDeviceNamePosition  " + lastItemPosition);
        // The focus restore is queued on the controller's handler, so restoreItem runs after this
        // runnable returns and not in the middle of the refill.
        holder.controller.handler.post(new FocusRestoreRunnable(this));
        PreferenceStore.putString("device_name_record", str3);


		Intent intent = new Intent(holder.controller.activity, PlayToService.class);
		intent.setAction("restart.server");
    	holder.controller.activity.startService(intent);
      }
  }
