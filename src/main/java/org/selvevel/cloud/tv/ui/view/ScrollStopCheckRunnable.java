/*
 * Polls a ScrollViewX every 100 ms until its vertical scroll position stops changing, then tells
 * its scrollListener, if one is set.
 */
package org.selvevel.cloud.tv.ui.view;

final class ScrollStopCheckRunnable
    implements Runnable
{

    final ScrollViewX scrollView;

    ScrollStopCheckRunnable(ScrollViewX scrollviewx)
    {
        scrollView = scrollviewx;
    }

    @Override
    public final void run()
    {
        int i = scrollView.getScrollY();
        // scrollState holds the last sampled Y. Example: 300 then 340 reposts the check; a further
        // 340 reports a stop and does not repost, which ends the polling.
        if (scrollView.scrollState == i)
        {
            if (scrollView.scrollListener != null)
            {
                ScrollStateListener listener = scrollView.scrollListener;
                listener.onScrollStopped();
            }
        } else
        {
            if (scrollView.scrollListener != null)
            {
                ScrollStateListener listener = scrollView.scrollListener;
            }
            // Check again until the scroll position stops changing
            scrollView.scrollState = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.scrollRunnable, 100L);
        }
    }
}
