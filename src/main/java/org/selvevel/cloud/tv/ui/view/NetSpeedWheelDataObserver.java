/*
 * Adapter data observer that asks a NetSpeedWheelView to invalidate its wheel. It passes false
 * when the data changes and true when the data is invalidated.
 */
package org.selvevel.cloud.tv.ui.view;

import android.database.DataSetObserver;

final class NetSpeedWheelDataObserver extends DataSetObserver
{

    final NetSpeedWheelView wheelView;

    NetSpeedWheelDataObserver(NetSpeedWheelView netspeedwheelview)
    {
        wheelView = netspeedwheelview;
    }

    @Override
    public final void onChanged()
    {
        wheelView.invalidateWheel(false);
    }

    @Override
    public final void onInvalidated()
    {
        wheelView.invalidateWheel(true);
    }
}
