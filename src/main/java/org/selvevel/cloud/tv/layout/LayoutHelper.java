/*
 * Positions a title, an icon and a horizontal RecyclerView inside a RelativeLayout parent, using
 * pixel margins read from dimension resources once in the constructor. layoutTitle places the
 * title in a corner and moves the icon to the matching top or bottom edge with a matching
 * background; layoutRecycler places the list and gives it a single-row horizontal layout manager.
 * Both cast the views' current layout params to RelativeLayout.LayoutParams, so they throw
 * ClassCastException for any other parent type.
 */
package org.selvevel.cloud.tv.layout;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class LayoutHelper {
    private Context context;
    private ImageView icon;
    private TextView title;
    private RecyclerView recyclerView;
    private int sideMargin;
    private int topMargin;
    private int endMargin;
    private int bottomMargin;

    public LayoutHelper(Context context, ImageView icon, TextView textView, RecyclerView recycler) {
        this.context = context;
        this.icon = icon;
        this.title = textView;
        this.recyclerView = recycler;
        // Resolved to pixels once here. sideMargin and topMargin serve layoutTitle, while
        // endMargin and bottomMargin serve layoutRecycler, which also reuses topMargin as the left
        // margin for orientation 2.
        this.sideMargin = context.getResources().getDimensionPixelSize(R.dimen.poster_side_margin);
        this.topMargin = context.getResources().getDimensionPixelSize(R.dimen.poster_top_margin);
        this.endMargin = context.getResources().getDimensionPixelSize(R.dimen.setting_padding);
        this.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.layout_margin);
    }

    // gravity: 10 top-left, 11 top-right, 12 bottom-left, 13 bottom-right
    public final void layoutTitle(String titleText, int gravity, float textSize, @ColorInt int textColor) {
        // Only title is checked; icon must be non-null whenever title is.
        if (title != null) {
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();

            // Rules are added to the existing params, so a second call with another gravity keeps
            // the first call's rules as well.
            switch (gravity) {
                case 10:
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // Gravity 10 gives margins left sideMargin, top topMargin; the bottom cases 12
                    // and 13 reuse topMargin as the bottom margin.
                    setMargins(titleLayoutParams, sideMargin, topMargin, 0, 0);
                    iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    icon.setBackgroundResource(R.drawable.detail_title_top);
                    break;
                case 11:
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    setMargins(titleLayoutParams, 0, topMargin, sideMargin, 0);
                    iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    icon.setBackgroundResource(R.drawable.detail_title_top);
                    break;
                case 12:
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    setMargins(titleLayoutParams, sideMargin, 0, 0, topMargin);
                    iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    icon.setBackgroundResource(R.drawable.detail_title_bottom);
                    break;
                case 13:
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    setMargins(titleLayoutParams, 0, 0, sideMargin, topMargin);
                    iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    icon.setBackgroundResource(R.drawable.detail_title_bottom);
                    break;
                // An unknown gravity leaves placement and icon unchanged, but text, size and
                // colour are still applied below.
                default:
                    break;
            }
            title.setLayoutParams(titleLayoutParams);
            icon.setLayoutParams(iconLayoutParams);
            title.setText(titleText);
            // textSize is raw pixels, so 24f draws 24 px whatever the screen density.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setTextColor(textColor);
        }
    }

    // orientation: 1 bottom-right, 2 bottom-left, 3 centered
    public final void layoutRecycler(int orientation) {
        if (recyclerView != null) {
            // One span laid out horizontally gives a single scrolling row; each call installs a
            // new manager in place of the previous one.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

            RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            switch (orientation) {
                case 1: {
                    recyclerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    recyclerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    setMargins(recyclerParams, 0, 0, endMargin, bottomMargin);
                    break;
                }
                case 2: {
                    recyclerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    recyclerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    setMargins(recyclerParams, topMargin, 0, 0, bottomMargin);
                    break;
                }
                case 3: {
                    // Only centres the list; margins already on the params are kept.
                    recyclerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                }
                default:
                    break;
            }

            recyclerView.setLayoutParams(recyclerParams);
            recyclerView.setLayoutManager(layoutManager);
        }
    }


    /**
     * Arguments are applied as left, top, right, bottom in that order.
     */
    private static void setMargins(RelativeLayout.LayoutParams layoutParams, int start, int top, int end, int bottom) {
        layoutParams.setMargins(start, top, end, bottom);
    }


}
