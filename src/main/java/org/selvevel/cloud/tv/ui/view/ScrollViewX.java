/*
 * A ScrollView that calls the registered listener's onScrollStopped on every scroll change, and
 * offers checks for whether the scroll position is at the top or the bottom.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewX extends ScrollView {
    Runnable scrollRunnable;
    ScrollStateListener scrollListener;
    int scrollState;

    public ScrollViewX(Context context) {
        super(context);
        initListeners();
    }

    public ScrollViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ScrollViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    /**
     * Every constructor runs this, creating the stop-check runnable and installing the touch
     * listener; both receive this view.
     */
    private void initListeners() {
        scrollRunnable = new ScrollStopCheckRunnable(this);
        setOnTouchListener(new ScrollViewTouchListener(this));
    }

    public void setOnScrollListener(ScrollStateListener listener) {
        this.scrollListener = listener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollStopped();
        }
    }
    public final boolean isAtTop(){
        return getScrollY()<=0;
    }
    /**
     * Needs at least one child. Returns true when the last child's bottom plus the bottom padding
     * equals the visible bottom; e.g. bottom 1000, padding 20 and height 500 match only at scrollY
     * 520, because the test is exact equality.
     */
    public final boolean isAtBottom(){
        View view = getChildAt(getChildCount()-1);
        int d = view.getBottom();
        d+=getPaddingBottom();
        return d== getHeight()+getScrollY();
    }
}
