/*
 * Shows a tip popup on the owning fragment when ClientInfoCallback gets result 1100, running on
 * the callback's Handler.
 */
package org.selvevel.cloud.tv.ui.fragment;

import org.selvevel.cloud.tv.R;

final class NetworkErrorRunnable implements Runnable
{
    final ClientInfoCallback callback;

    NetworkErrorRunnable(ClientInfoCallback callback)
    {
    	this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.owner.showTipDialog(R.string.identity_no_exist);
    }
}
