/*
 * Drives automatic paging of an AutoScrollViewPager. Each MSG_SCROLL message advances the pager
 * once and then queues the next MSG_SCROLL, so a single message keeps the cycle going until the
 * pager is garbage-collected.
 */
package org.selvevel.cloud.tv.ui.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AutoScrollHandler extends Handler{
    public static final int MSG_SCROLL = 0;
    /**
     * Held weakly so that queued messages don't keep a discarded pager alive; once the pager is
     * collected, the null check below ends the cycle.
     */
    private final WeakReference<AutoScrollViewPager> pagerRef;

    public AutoScrollHandler(AutoScrollViewPager pager) {
        pagerRef = new WeakReference<AutoScrollViewPager>(pager);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SCROLL:
                AutoScrollViewPager pager = pagerRef.get();
                if (pager == null) {
                    break;
                }
                pager.scrollOnce();
                // The next step waits for the interval plus the length of the page animation, e.g.
                // an interval of 3000 and a scroller duration of 300 give a delay of 3300.
                pager.sendScrollMessage(pager.interval + pager.scroller.getDuration());
                break;
        }
    }
}
