/*
 * Turns touch input and programmatic requests into vertical scroll deltas for a ScrollCallback.
 * Drags are reported directly from ACTION_MOVE. Flings and startScroll animate a Scroller that
 * ScrollHandler messages step through. When an animation or a drag without a fling ends,
 * onScrollEnd reports onScrollFinished and posts SETTLE, whose finished run calls endScroll. The
 * scrolling flag makes onScrollStart and onScrollStopped each fire once per scroll.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class TouchScroller {
    private Context context;
    Scroller scroller;
    ScrollCallback callback;
    /**
     * The last Scroller Y seen by ScrollHandler; deltas are measured from it, so it is reset to 0
     * before each new animation.
     */
    int scrollY;
    private float lastTouchY;
    private GestureDetector      gestureDetector;
    private boolean scrolling;

    final private int MSG_FLING_END = 0;
    final private int MSG_SETTLE    = 1;
    Handler handler;

    private GestureDetector.SimpleOnGestureListener gestureListener = new FlingListener(this);

    public TouchScroller(Context context, ScrollCallback callback) {
        handler = new ScrollHandler(this);

        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.callback = callback;
        this.context = context;
    }

    /**
     * Stops the current animation and replaces the Scroller; the new interpolator applies from the
     * next startScroll or fling.
     */
    public final void setInterpolator(Interpolator value) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, value);
    }

    public final void startScroll(int deltaY, int duration) {
        scroller.forceFinished(true);
        scrollY = 0;
        // A duration of 0 falls back to 400 ms.
        if (duration == 0) {
            duration = 400;
        }
        // Animates Y from 0 to deltaY, and the deltas reported to the callback add up to -deltaY,
        // e.g. startScroll(100, 0) reports a total of -100 over 400 ms.
        scroller.startScroll(0, 0, 0, deltaY, duration);
        postMessage(MSG_FLING_END);
        beginScroll();
    }

    /**
     * Only finishes the Scroller; a pending message then finds it finished and takes the end path
     * for its type.
     */
    public final void stopScroll() {
        scroller.forceFinished(true);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A touch halts any animation and drops pending steps, so the finger takes over at
                // once.
                scroller.forceFinished(true);
                cancelMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncated to whole pixels; lastTouchY moves only when a delta is reported, so
                // slow sub-pixel motion accumulates instead of being lost.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    beginScroll();
                    callback.onScrollBy(delta);
                    lastTouchY = event.getY();
                }
                break;
        }

        // The detector returns true on UP when onFling ran, so this branch ends only drags without
        // a fling; a fling ends later through its FLING_END messages.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            onScrollEnd();
        }
        return true;
    }

    // 在handler里处理scroll 消息
    final void postMessage(int msg) {
        // Keeps at most one step message queued by removing any pending FLING_END or SETTLE first.
        cancelMessages();
        handler.sendEmptyMessage(msg);
    }

    private void cancelMessages() {
        handler.removeMessages(MSG_FLING_END);
        handler.removeMessages(MSG_SETTLE);
    }

    final void onScrollEnd() {
        callback.onScrollFinished();
        // If onScrollFinished starts a new scroll, this replaces that scroll's FLING_END message,
        // so the animation runs under SETTLE and ends in endScroll.
        postMessage(MSG_SETTLE);
    }

    private void beginScroll() {
        if (!scrolling) {
            scrolling = true;
            callback.onScrollStart();
        }
    }

    final void endScroll() {
        if (scrolling) {
            callback.onScrollStopped();
            scrolling = false;
        }
    }
}
