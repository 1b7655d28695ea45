/*
 * Tracks the grid's scroll state on the search result controller. A fling sets active, and
 * returning to idle clears it and hides the shadow. The focus animation listeners read active and
 * skip showing the shadow while it is true.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.AbsListView;

/**
 * GridView 滚动 监听
 */
final class ControllerScrollListener implements AbsListView.OnScrollListener {
    final SearchResultController controller;

    ControllerScrollListener(SearchResultController controller) {
        this.controller = controller;
    }

    @Override
    public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            controller.hideShadow();
            controller.active = false;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            controller.active = true;
            break;
        // SCROLL_STATE_TOUCH_SCROLL lands here and leaves active unchanged.
        default:
            break;
        }
    }
}
