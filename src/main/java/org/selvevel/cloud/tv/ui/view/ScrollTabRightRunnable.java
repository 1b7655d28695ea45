/*
 * Logs, then moves a ScrollTabSelectViewBase to the absolute vertical position scrollOffset, so
 * repeated runs land in the same place.
 */
package org.selvevel.cloud.tv.ui.view;

import renterix.me.vms.lib.util.LogUtil;

final class ScrollTabRightRunnable
    implements Runnable
{

    final ScrollTabSelectViewBase tabView;

    ScrollTabRightRunnable(ScrollTabSelectViewBase scrolltabselectviewbase)
    {
        tabView = scrolltabselectviewbase;
    }

    @Override
    public final void run()
    {
        LogUtil.info("ScrollTabSelectViewBase  rightRun!");
        tabView.scrollTo(0, tabView.scrollOffset);
    }
}
