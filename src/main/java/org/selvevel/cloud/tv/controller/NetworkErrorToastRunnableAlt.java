/*
 * Shows the get_data_error toast through the settings controller when DeviceNameUpdateHandlerAlt
 * gets result 1100 for a typed name.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

final class NetworkErrorToastRunnableAlt implements Runnable
{
	final DeviceNameUpdateHandlerAlt holder;
	
    NetworkErrorToastRunnableAlt(DeviceNameUpdateHandlerAlt paramInt)
    {
      this.holder = paramInt;
    }
    @Override
    public void run()
    {
      holder.controller.showToast(R.string.get_data_error);
    }
}
