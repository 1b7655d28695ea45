/*
 * Gives every item except the one at adapter position 0 a left offset of the given margin, spacing
 * items apart without indenting the first.
 */
package org.selvevel.cloud.tv.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class LeftMarginDecoration extends RecyclerView.ItemDecoration {
    final HorizonalCenterRecycleView recyclerView;
    private int leftMargin;

    public LeftMarginDecoration(HorizonalCenterRecycleView view, int margin) {
        recyclerView = view;
        leftMargin = margin;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for views without a
        // current adapter position, and those views also get the margin.
        if (position != 0) {
            outRect.left = leftMargin;
        }
    }
}
