/*
 * Each test lays out a RecyclerView of blank 50 by 50 items at an exact 2000 by 2000 size and
 * reads where the children land or what insets the decoration gave them. One test uses
 * HorizonalCenterRecycleView with a spacing of 12 on a horizontal linear manager. The other adds
 * GridDividerDecoration with 8 to a plain RecyclerView on a three-column grid of ten items. All
 * the items fit in 2000 px, so every one is a child after layout and can be read by index.
 */
package org.selvevel.cloud.tv.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The item decorations, driven by a real RecyclerView layout pass. The plain Application keeps
 * the test apart from the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemDecorationTest {

    /**
     * Every item is a fixed 50 by 50 px view. Binding does nothing because the views are blank.
     */
    private static RecyclerView.Adapter items(final int count) {
        return new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                // ViewHolder is abstract, so an empty anonymous subclass stands in.
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    /**
     * Measuring and laying out by hand runs the layout pass, and the decorations with it, without
     * waiting for a frame.
     */
    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 2000);
    }

    @Test
    public void leftMarginSkipsOnlyTheFirstItem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HorizonalCenterRecycleView view = new HorizonalCenterRecycleView(activity);
        view.setManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.setSpacing(12);
        view.setAdapter(items(3));
        layout(view);

        // The first child has no left inset, so it sits at 0. The others step by width plus
        // spacing: 50 + 12 = 62, then 62 + 50 + 12 = 124.
        assertEquals(0, view.getChildAt(0).getLeft());
        assertEquals(62, view.getChildAt(1).getLeft());
        assertEquals(124, view.getChildAt(2).getLeft());
    }

    @Test
    public void gridSpacingLeavesOutEachRowEndAndTheShortLastRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView view = new RecyclerView(activity);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        view.setLayoutManager(manager);
        // The decoration is given a spacing of 8 px, which shows up as the right inset below.
        view.addItemDecoration(new GridDividerDecoration(activity, 8));
        view.setAdapter(items(10));
        layout(view);

        // getRightDecorationWidth and getBottomDecorationHeight read the insets recorded during
        // layout. Every item's bottom inset is 0.
        int[] right = new int[10];
        for (int i = 0; i < 10; i++) {
            right[i] = manager.getRightDecorationWidth(view.getChildAt(i));
            assertEquals(0, manager.getBottomDecorationHeight(view.getChildAt(i)));
        }
        // 2, 5 and 8 end a full row; 9 sits alone in the last row and keeps its right inset.
        assertEquals("[8, 8, 0, 8, 8, 0, 8, 8, 0, 8]", java.util.Arrays.toString(right));
    }
}
