/*
 * Adds right and bottom offsets to items in a RecyclerView laid out by a GridLayoutManager or a
 * StaggeredGridLayoutManager. Each item's offsets depend on two tests computed from its adapter
 * position, the item count and the span count: whether it lies past the last full row, and whether
 * it ends a row. The first test is checked first and decides the case on its own.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] LIST_DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int columnSpacing;
    /**
     * Set to 0 in the constructor, so every bottom offset of rowSpacing / 2 comes out as 0.
     */
    private int rowSpacing;

    public GridDividerDecoration(Context context, int columnSpacing) {
        TypedArray dividerDrawable = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);
        this.divider = dividerDrawable.getDrawable(0);
        dividerDrawable.recycle();
        this.rowSpacing = 0;
        this.columnSpacing = columnSpacing;
    }

    /**
     * Position-based overload. RecyclerView's default view-based getItemOffsets delegates here
     * with the view's layout position.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Stays -1 for other layout managers; every test below is then skipped, and the item gets
        // a right offset of columnSpacing.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        boolean noRightSpacing = false;
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager edgeManager = parent.getLayoutManager();
        if (edgeManager instanceof GridLayoutManager) {
            // True for items after the last full row: 10 items with 3 spans give 10 - 1 = 9, so
            // only position 9 qualifies; with 9 items the bound is 9 and no item qualifies.
            noRightSpacing = itemPosition >= itemCount - itemCount % spanCount;
        } else if (edgeManager instanceof StaggeredGridLayoutManager) {
            // When getOrientation() returns 1 (VERTICAL), the two tests swap roles compared with the else branch.
            if (((StaggeredGridLayoutManager) edgeManager).getOrientation() == 1) {
                noRightSpacing = itemPosition >= itemCount - itemCount % spanCount;
            } else noRightSpacing = (itemPosition + 1) % spanCount == 0;
        }
        // Items that pass the first test get only a right offset of columnSpacing and no bottom
        // offset.
        if (noRightSpacing) outRect.set(0, 0, this.columnSpacing, 0);
        else {
            boolean noBottomSpacing = false;
            RecyclerView.LayoutManager sideManager = parent.getLayoutManager();
            if (sideManager instanceof GridLayoutManager) {
                // True at the last column of a row, e.g. positions 2, 5 and 8 with 3 spans.
                noBottomSpacing = (itemPosition + 1) % spanCount == 0;
            } else if (sideManager instanceof StaggeredGridLayoutManager) {
                if (((StaggeredGridLayoutManager) sideManager).getOrientation() == 1) {
                    noBottomSpacing = (itemPosition + 1) % spanCount == 0;
                } else {
                    noBottomSpacing = itemPosition >= itemCount - itemCount % spanCount;
                }
            }
            if (noBottomSpacing) {
                // Row-ending items get no right offset.
                outRect.set(0, 0, 0, this.rowSpacing / 2);
            } else {
                outRect.set(0, 0, this.columnSpacing, this.rowSpacing / 2);
            }
        }
    }
}
