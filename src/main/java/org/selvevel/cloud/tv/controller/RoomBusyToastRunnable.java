/*
 * Shows the general_server_busy toast through the settings controller when DeviceNameUpdateHandler
 * gets result 1008.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.R;

final class RoomBusyToastRunnable implements Runnable{
	final DeviceNameUpdateHandler holder;
	
    RoomBusyToastRunnable(DeviceNameUpdateHandler holder)
    {
    	this.holder = holder;
    }
    @Override
    public void run()
    {
        holder.controller.showToast(R.string.general_server_busy);
    }
}
