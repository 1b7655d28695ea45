/*
 * Starts the ScrollViewX stop polling when a touch event has action code 1. It records the current
 * Y and checks again 100 ms later.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.MotionEvent;
import android.view.View;

final class ScrollViewTouchListener
    implements android.view.View.OnTouchListener
{

    final ScrollViewX scrollView;

    ScrollViewTouchListener(ScrollViewX scrollviewx)
    {
        scrollView = scrollviewx;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() == 1)
        {
            scrollView.scrollState = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.scrollRunnable, 100L);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
