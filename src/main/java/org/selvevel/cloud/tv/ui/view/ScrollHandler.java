/*
 * Steps TouchScroller's Scroller animation. Each message advances the Scroller, reports the Y
 * change since the last step to the callback, and resends itself until the scroll ends. It then
 * closes the scroll according to the message type.
 */
package org.selvevel.cloud.tv.ui.view;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
    final TouchScroller owner;

    ScrollHandler(TouchScroller touchScroller) {
        owner = touchScroller;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.scroller.computeScrollOffset();
        int currY = owner.scroller.getCurrY();
        // Computed as previous minus current, which flips the sign: Y going from 0 to -20 reports
        // +20.
        int delta = owner.scrollY - currY;
        owner.scrollY = currY;
        if (delta != 0) {
            owner.callback.onScrollBy(delta);
        }
        if (Math.abs(currY - owner.scroller.getFinalY()) <= 0) {
            owner.scroller.getFinalY();
            owner.scroller.forceFinished(true);
        }
        if (!owner.scroller.isFinished()) {
            // Resent with no delay, so steps run back to back on the looper until the scroller
            // finishes.
            owner.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            owner.onScrollEnd();
        } else {
            owner.endScroll();
        }
    }
}
