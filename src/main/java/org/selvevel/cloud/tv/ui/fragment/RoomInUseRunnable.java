/*
 * Shows the room-in-use tip popup on the owning fragment when ClientInfoCallback gets result 1008,
 * via its Handler.
 */
package org.selvevel.cloud.tv.ui.fragment;

import org.selvevel.cloud.tv.R;

final class RoomInUseRunnable implements Runnable
{
    final ClientInfoCallback callback;

    RoomInUseRunnable(ClientInfoCallback callback)
    {
    	this.callback = callback;
    }

    @Override
    public final void run()
    {
       callback.owner.showTipDialog(R.string.move_bar_error_roomused);
    }
}
