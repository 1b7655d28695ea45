/*
 * Gesture listener for TouchScroller. It swallows drag callbacks, because TouchScroller handles
 * drags itself from raw moves. It turns a fling into a Scroller fling that ScrollHandler then
 * plays out through the FLING_END message.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final TouchScroller owner;

    FlingListener(TouchScroller touchScroller) {
        owner = touchScroller;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Resets the baseline, because ScrollHandler reports each change of currY relative to
        // scrollY.
        owner.scrollY = 0;
        // The velocity is negated and ScrollHandler flips the sign again, so a downward fling
        // reports positive deltas, just as a downward drag does.
        owner.scroller.fling(0, owner.scrollY, 0, (int)(-velocityY), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        owner.postMessage(0);
        return true;
    }
}
