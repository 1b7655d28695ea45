/*
 * Shows the general_server_busy toast through the settings controller when
 * DeviceNameUpdateHandlerAlt gets result 1008 for a typed name.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

final class RoomBusyToastRunnableAlt implements Runnable{
	final DeviceNameUpdateHandlerAlt holder;
	
    RoomBusyToastRunnableAlt(DeviceNameUpdateHandlerAlt paramInt)
    {
    	this.holder = paramInt;
    }
    @Override
    public void run()
    {
        holder.controller.showToast(R.string.general_server_busy);
    }
}
