/*
 * Logs, then shifts a ScrollTabSelectViewBase vertically by scrollOffset relative to its current
 * position, so repeated runs keep moving it.
 */
package org.selvevel.cloud.tv.ui.view;

import renterix.me.vms.lib.util.LogUtil;

final class ScrollTabLeftRunnable
    implements Runnable
{

    final ScrollTabSelectViewBase tabView;

    ScrollTabLeftRunnable(ScrollTabSelectViewBase scrolltabselectviewbase)
    {
        tabView = scrolltabselectviewbase;
    }

    @Override
    public final void run()
    {
        LogUtil.info("ScrollTabSelectViewBase  leftRun!");
        tabView.scrollBy(0, tabView.scrollOffset);
    }
}
