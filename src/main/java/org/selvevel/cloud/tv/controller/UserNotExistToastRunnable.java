/*
 * Shows the get_data_error toast through the settings controller when DeviceNameUpdateHandler gets
 * result 1006.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

final class UserNotExistToastRunnable  implements Runnable
{
	final DeviceNameUpdateHandler holder;
	
	UserNotExistToastRunnable(DeviceNameUpdateHandler holder)
    {
		this.holder = holder;
    }
    @Override
    public void run()
    {
      holder.controller.showToast(R.string.get_data_error);
    }
}
