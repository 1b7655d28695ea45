/*
 * Shows the get_data_error toast through the settings controller when DeviceNameUpdateHandler gets
 * result 1100.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

final class NetworkErrorToastRunnable implements Runnable
{
	final DeviceNameUpdateHandler holder;
	
    NetworkErrorToastRunnable(DeviceNameUpdateHandler holder)
    {
      this.holder = holder;
    }
    @Override
    public void run()
    {
      holder.controller.showToast(R.string.get_data_error);
    }
}
