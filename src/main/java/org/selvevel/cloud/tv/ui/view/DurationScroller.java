/*
 * Scroller whose scrolls always last its own duration: 300 by default, or 600 after
 * useSlowDuration, whatever duration a caller passes.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScroller extends Scroller {
    private int duration = 300;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public final void useSlowDuration() {
        duration = 600;
    }

    /**
     * The duration argument is ignored and this.duration is used instead, so every scroll runs for
     * the fixed length.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
