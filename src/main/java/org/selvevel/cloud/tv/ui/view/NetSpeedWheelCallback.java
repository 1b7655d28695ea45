/*
 * Scroll callbacks that keep a NetSpeedWheelView's scrollOffset and its start and end
 * notifications in step with its scroller.
 */
package org.selvevel.cloud.tv.ui.view;

final class NetSpeedWheelCallback
    implements ScrollCallback
{

    final NetSpeedWheelView wheelView;

    NetSpeedWheelCallback(NetSpeedWheelView netspeedwheelview)
    {
        wheelView = netspeedwheelview;
    }

    @Override
    public final void onScrollStart()
    {
        // The flag lets onScrollStopped send an end notice only after a matching start.
        wheelView.scrollingPerformed = true;
        wheelView.notifyScrollStart();
    }

    @Override
    public final void onScrollBy(int i)
    {
        NetSpeedWheelView.doScroll(wheelView, i);
        // Example: a height of 200 turns an offset of 250 into 200 and stops the scroller, and
        // turns -300 into -200.
        int j = wheelView.getHeight();
        // Limit the offset to one view height in either direction
        if (wheelView.scrollOffset > j)
        {
            wheelView.scrollOffset = j;
            wheelView.scroller.stopScroll();
        } else
        if (wheelView.scrollOffset < -j)
        {
            wheelView.scrollOffset = -j;
            wheelView.scroller.stopScroll();
        }
    }

    @Override
    public final void onScrollStopped()
    {
        if (wheelView.scrollingPerformed)
        {
            wheelView.notifyScrollEnd();
            wheelView.scrollingPerformed = false;
        }
        // The offset is reset even when no scroll was started, and invalidate redraws the wheel at
        // rest.
        wheelView.scrollOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public final void onScrollFinished()
    {
        // Offsets of -1, 0 or 1 are left alone; a larger leftover offset is passed back to the
        // scroller as the first argument of startScroll.
        if (Math.abs(wheelView.scrollOffset) > 1)
            wheelView.scroller.startScroll(wheelView.scrollOffset, 0);
    }
}
