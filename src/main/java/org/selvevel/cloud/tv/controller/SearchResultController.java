/*
 * Runs focus effects and clicks for one search result grid. bind wires click, focus, selection,
 * scroll and scroll-idle listeners onto a SearchResultGridView, and the focus listeners call
 * scaleUp and scaleDown to enlarge or restore the focused cell's footer. focusedView, shared with
 * those listeners, records the enlarged cell, and they null it after scaleDown. columnCount picks
 * the scale factors and end listener, and is also passed to the click listener as its mode.
 */
package org.selvevel.cloud.tv.controller;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.SearchGridAdapter;
import org.selvevel.cloud.tv.ui.adapter.SearchPosterAdapter;
import org.selvevel.cloud.tv.ui.adapter.SearchViewHolder;
import org.selvevel.cloud.tv.ui.view.SearchResultGridView;
import org.selvevel.cloud.tv.ui.view.ShadowLayout;
import renterix.me.vms.lib.util.AnimationUtil;

public final class SearchResultController extends
        AbstractController
        {

    public boolean active = false;

    private int columnCount = 0;

    SearchResultGridView resultGrid;

    View focusedView;

    ShadowLayout shadowLayout;

    @Override
    public void init() {
    }

    public SearchResultController(FragmentActivity context) {
        super(context, null);
    }

    @Override
    public void onError2(Exception e, String method) {
    }

    /**
     * Must run before scaleDown, which uses shadowLayout without a null check.
     */
    public void bind(SearchResultGridView grid, int columnCount, SearchGridAdapter searchGridAdapter,
                     SearchPosterAdapter searchAdapter, ShadowLayout shadowLayout) {
        this.shadowLayout = shadowLayout;
        this.columnCount = columnCount;
        this.resultGrid = grid;
        grid.setOnItemClickListener(new SearchResultItemClickListener(this, columnCount, searchAdapter, searchGridAdapter));
        grid.setOnFocusChangeListener(new SearchResultFocusListener(this, grid));
        grid.setOnItemSelectedListener(new ControllerItemSelectListener(this));
        resultGrid.setOnScrollListener(new ControllerScrollListener(this));
        resultGrid.setOnUPAndDownListeren(new ScrollIdleCallback(this));
    }

    /**
     * Forgets the scaled-up item, as the focus listener does when the grid loses focus.
     */
    final void resetFocus() {
        focusedView = null;
    }

    final void hideShadow() {
        if (shadowLayout != null)
            shadowLayout.hideShadow();
    }

    /**
     * Only views tagged with a SearchViewHolder are touched and recorded. With two columns the
     * footer scales to about 1.171 by 1.171, with other counts to about 1.266 by 1.269, and each
     * case hands the view to its end listener.
     */
    protected void scaleUp(View view) {
        if (view != null && view.getTag() instanceof SearchViewHolder) {
            SearchViewHolder viewHolder = (SearchViewHolder) view.getTag();
            RelativeLayout footer = viewHolder.footer;
            RelativeLayout container = viewHolder.container;
            container.setBackgroundResource(R.drawable.app_button_focused);
            if (columnCount == 2) {
                AnimationUtil.scaleView(footer, 1.0f, 1.171f, 1.0f,
                        1.1709f, new FocusAnimationEndListener(this, view));
            } else {
                AnimationUtil.scaleView(footer, 1.0f, 1.2658f, 1.0f, 1.2688f, new SelectedViewAnimationListener(this, view));
            }

            focusedView = view;
        }
    }

    /**
     * Needs a non-null focusedView, which the focus listeners check first. Runs scaleUp's factors
     * in reverse, hides the shadow at once and passes the container to the end listener;
     * focusedView stays set.
     */
    protected void scaleDown() {
        if (focusedView.getTag() instanceof SearchViewHolder) {
            SearchViewHolder viewHolder = (SearchViewHolder) focusedView.getTag();
            RelativeLayout footer = viewHolder.footer;
            RelativeLayout container = viewHolder.container;
            shadowLayout.hideShadow();
            if (columnCount == 2) {
            AnimationUtil.scaleView(footer, 1.171f, 1.0f, 1.1709f, 1.0f,
                        new BackgroundResetAnimListener(this, container));
            } else {
                AnimationUtil.scaleView(footer, 1.2658f, 1.0f, 1.2688f, 1.0f, new BackgroundSetAnimListener(this, container));
            }
        }
    }
}
