/*
 * Caches item views removed from a NetSpeedWheelView's LinearLayout so they can be reused, keeping
 * views of real items apart from views of empty out-of-range slots. recycleChildren fills the two
 * caches. obtainVisible and obtainHidden hand views back oldest first, or return null when a cache
 * is empty or was never created.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public final class ViewRecycler2 {
    private List<View>      visibleCache;
    private List<View>      hiddenCache;
    private NetSpeedWheelView wheelView;

    public ViewRecycler2(NetSpeedWheelView view) {
        wheelView = view;
    }

    /**
     * Pairs each child with the item index counting up from offset, and removes those the range
     * doesn't contain: with offset 3, children 3 to 7 and a range of 5 to 9, children 3 and 4 go
     * and the method returns 5.
     */
    public final int recycleChildren(LinearLayout layout, int offset, IndexRange range) {
        int newOffset = offset;
        for (int i = 0; i < layout.getChildCount(); ) {
            int index = offset;
            if (!range.contains(index)) {
                View child = layout.getChildAt(i);
                int count = wheelView.getViewAdapter().getItemsCount();
                // On a non-cyclic wheel, indices outside 0 to count-1 are empty slots and go to
                // the hidden cache.
                if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
                    hiddenCache = addToCache(child, hiddenCache);
                } else {
                    visibleCache = addToCache(child, visibleCache);
                }
                layout.removeViewAt(i);
                // Only removals from the front shift the index of the first shown item.
                if (i == 0) {
                    newOffset++;
                }
            } else {
                // i advances only when a child is kept, because removeViewAt shifts the later
                // children down into slot i.
                i++;
            }
            offset++;
        }
        return newOffset;
    }

    public final View obtainVisible() {
        return pollFromCache(visibleCache);
    }

    public final View obtainHidden() {
        return pollFromCache(hiddenCache);
    }

    public final void clearCaches() {
        if (visibleCache != null) visibleCache.clear();
        if (hiddenCache != null) hiddenCache.clear();
    }

    private static List<View> addToCache(View view, List<View> list) {
        List<View> viewList = list;
        if (list == null) {
            viewList = new LinkedList<View>();
        }
        viewList.add(view);
        return viewList;
    }

    private static View pollFromCache(List<View> cache) {
        if (cache != null && cache.size() > 0) {
            View child = cache.get(0);
            cache.remove(0);
            return child;
        } else {
            return null;
        }
    }
}
