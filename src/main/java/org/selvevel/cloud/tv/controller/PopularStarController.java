/*
 * Drives the popular-star screen: a grid of actors loaded page by page, and a fast-search list of
 * names that filters the grid. loadData clears the grid and starts two requests: fetchNameDetail,
 * answered by ActorsResponseCallback, and fetchNameList, answered by ActorNamesCallback. Both
 * callbacks write back into this controller's package-visible fields. The loading flag admits one
 * actor request at a time, and page, datasSize and isRefreshing decide in onScrolled whether
 * another page is fetched. Focus on a grid item scales the item and a corner overlay by
 * focusScale, and clearSelection scales them back.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.result.ActorPage;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ActorListAdapter;
import org.selvevel.cloud.tv.ui.adapter.ActorViewHolder;
import org.selvevel.cloud.tv.ui.fragment.MovieListFragment;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.PopularStarGridView;
import org.selvevel.cloud.tv.ui.view.PopularStarView;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.NameListApi;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;
import jsonrpc.api.call.model.VideoModel$ActorDetail;

public final class PopularStarController extends BaseMovieBarController
		implements View.OnFocusChangeListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, RefreshCallback, DismissCallback {

    private static final String methodGetActors = "getActors";
	private static final String movieType = "movie";

    public Bundle fragmentArgs = null;

    /**
     * One callback instance serves every actor request; its run reads the controller's fields when
     * each response arrives.
     */
    ApiTask<ActorPage> actorCallback= new ActorsResponseCallback(this);

    /**
     * Set by loadActors and cleared by ActorsResponseCallback; while true, further loadActors
     * calls return at once.
     */
    boolean loading = false;
    /**
     * Tells ActorsResponseCallback to replace the grid items instead of appending them.
     */
    Boolean fromFastSearch = false;

    private TextView selectedTextView;
    private FrameLayout.LayoutParams lp;
    private FrameLayout container;
    /**
     * Scale applied to a focused grid item and to the overlay image.
     */
    private float focusScale = 1.25F;
    /**
     * Position of the last clicked name row, kept so the list can restore it when it loses focus.
     */
    private int selectedPosition = 0;

    /**
     * Field initializers run after the superclass constructor, so activity here holds whatever
     * that constructor left in it.
     */
    private NameListApi actorService = ServiceHolder.getLibraryService(activity.getApplicationContext(), this);
    ListView listView;
    protected ActorListAdapter actorAdapter;
    protected PopularStarGridView gridView3;
    protected ActorNameAdapter fastSearchAdapter;

    public PopularStarController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    public final void init() {
        container = (FrameLayout) activity.findViewById(R.id.container);
        // getActors returns null until this adapter exists; bindViews attaches it to the grid when
        // a grid is bound.
        actorAdapter = new ActorListAdapter(activity);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        listView = (ListView) view.findViewById(R.id.ls_movie_poster);
        if (gridView != null) {
            gridView.setAdapter(actorAdapter);
            gridView.setOnItemClickListener(this);
            // Only a PopularStarGridView gets the shake and scroll listeners and is kept as
            // gridView3, which ActorsResponseCallback uses to report the real item count.
            if (gridView instanceof PopularStarGridView) {
                gridView3 = (PopularStarGridView) gridView;
                gridView3.setOnShakeListener(this);
                gridView3.setOnScrollListener(this);
            }
        }
        if (listView != null) {
            listView.setOnItemClickListener(this);
            listView.setOnItemSelectedListener(this);
            listView.setOnFocusChangeListener(this);
        }
    }

    @Override
    public final void pause() {
        super.pause();
        if (actorService != null)
            actorService.bindListener(this);
    }

    @Override
    public final void onError2(Exception e, String methodName) {
        // Only getActors failures are handled. The exception types are tested in order, so a class
        // matching an earlier branch never reaches a later one; other types only clear isLoading
        // and the wait dialog.
        if (methodGetActors.equals(methodName)
        		|| methodGetActors.equals(methodName)) {
            isLoading = false;
            dismissWaitDialog();
            if (e instanceof NetworkException) {
                showLoading();
            } else if (e instanceof ApiException) {
                showLoading();
            } else if (e instanceof IOException) {
                showTimeout();
            }
        }
    }

    @Override
    public final void loadData(Bundle bundle, int refreshState) {
        // Paging state and grid items are reset before the first page is fetched, so its response
        // lands in an empty list.
        resetPaging();
        if (null != actorAdapter) {
            actorAdapter.clearItems();
        }
        loadActors("", 0);
        if (null != actorService) {
            // The name list request runs alongside the actor request; its result only sets up the
            // fast-search list.
            actorService.fetchNameList(new ActorNamesCallback(this), movieType);
        }
    }

    private void loadActors(String prefix, int offset) {
        // Drops the call while a request is outstanding, so a second click or scroll during
        // loading is ignored.
        if (loading) {
            return;
        }
        // Only a first page shows the blocking wait dialog; further pages load without it.
        if (offset == 0) {
            showWaitDialog();
        }
        loading = true;
        hideStatus();
        LogUtil.info("PopularStarController：getActors，pattern=" + prefix);

        // The request covers offset up to offset plus maxCount; with offset 40 and maxCount 20 it
        // asks for 40 to 60.
        int end = offset + maxCount;
		actorService.fetchNameDetail(actorCallback, movieType, prefix, offset, end);
    }

    public final List<VideoModel$ActorDetail> getActors() {
        return null != actorAdapter ? actorAdapter.getItems() : null;
    }

    @Override
    public final void refreshData() {
        // Runs only while isLoading is set. The static ServiceHolder.libraryService is unbound,
        // released and nulled before a new service is obtained and bound to this controller.
        if (isLoading) {
            isLoading = false;
            if (ServiceHolder.libraryService != null) {
                ServiceHolder.libraryService.bindListener(null);
                ServiceHolder.libraryService.release();
                ServiceHolder.libraryService = null;
            }
            actorService = ServiceHolder.getLibraryService(activity
                    .getApplicationContext(), this);
            actorService.bindListener(this);
        }
    }

    @Override
    final void onScrolled(AbsListView view, int visibleItemCount) {
        // The selected position, not the last visible one, is compared with the item count to
        // decide whether the end is near.
        int lastVisiblePosition = view.getSelectedItemPosition();
        boolean needLoadMore = isNeedLoadMore(lastVisiblePosition, view.getCount());
        if (!needLoadMore || isRefreshing || isLoading) {
            return;
        }
        // page holds the limit of the last response and serves as the next offset. More is fetched
        // only while datasSize exceeds it, page is not -1 and datasSize is not 0. Example:
        // datasSize 100 and page 40 fetch from offset 40.
        if (datasSize > page && page != -1 && datasSize != 0) {
            LogUtil.info("PopularStarController====onScrollView==load data before move to end== "
                    + visibleItemCount + "view count"
                    + (view.getCount() - 15));
            loadActors("", page);
        }
    }

    @Override
    protected final void clearSelection() {
        // Acts only when the focused view carries an ActorViewHolder tag. It hides the overlay and
        // scales the item from focusScale back to 1.0.
        if (null != focusedView && null != focusedView.getTag()
                && focusedView.getTag() instanceof ActorViewHolder) {
			View container = ((ActorViewHolder)focusedView.getTag()).container;
            hideAnimatedView();
            container.clearAnimation();
            scaleInView(container, focusScale, 1.0F, focusScale, 1.0F);
        }
    }

    @Override
    protected final void onItemFocused(View view) {
        if (null != view && null != view.getTag()
                && view.getTag() instanceof ActorViewHolder) {
            View container = ((ActorViewHolder)view.getTag()).container;

            // The screen position of the item's first child anchors the overlay, shifted left and
            // up by two dimension resources.
            View item = ((RelativeLayout) container).getChildAt(0);
    		int[] location = new int[2];
    		item.getLocationOnScreen(location);
    		int x = location[0];
    		int y = location[1];

    		int adjustMargin = (int) UiUtils.getDimension2(activity, R.dimen.corner_top_padding80);
    		int adjustMarginLeft = (int) UiUtils.getDimension2(activity, R.dimen.video_width80);

            // The overlay ImageView is created and added to the container frame once. Later focus
            // changes reuse it and its layout params, only moving the margins.
            if (null == animatedView) {
                animatedView = new ImageView(activity);
                animatedView.setFocusable(false);
                animatedView.setImageResource(R.drawable.v6_corner_alpha);

    			lp=new FrameLayout.LayoutParams((int) UiUtils.getDimension2(activity,
                        R.dimen.movie_logo_width80), (int) UiUtils.getDimension2(activity, R.dimen.tag_height_90));

    			lp.setMargins(x - adjustMarginLeft, y - adjustMargin, 0, 0);
    			animatedView.setLayoutParams(lp);
    			this.container.addView(animatedView);
    		} else {
    			animatedView.setVisibility(View.VISIBLE);
    			lp.setMargins(x - adjustMarginLeft, y - adjustMargin, 0, 0);
    			animatedView.setLayoutParams(lp);
    		}
            animatedView.clearAnimation();
            scaleInView(animatedView, 1.0F, focusScale, 1.0F, focusScale);
            container.clearAnimation();
            scaleInView(container, 1.0F, focusScale, 1.0F, focusScale);
            // Remembered so clearSelection can shrink this item when focus moves.
            focusedView = view;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gridview:
                // Grid click: opens the movie list for the clicked actor's name.
                List<VideoModel$ActorDetail> actors = actorAdapter.getItems();
                if (null == actors) {
                    return;
                }
                Intent intent = new Intent(activity, FragmentManagerActivity.class);
                VideoModel$ActorDetail actorDetail = actors.get(position);
                intent.putExtra("fragment_name", MovieListFragment.class.getName());
                intent.putExtra("movie_type", actorDetail.name);
                intent.putExtra(VideoGridController.selectNumKey, "2");
                activity.startActivity(intent);
                break;
            case R.id.ls_movie_poster:
                LogUtil.info("PopularStarController：onItemClick ");
                // Name click: the row is marked as both selected and focused, fromFastSearch is
                // set so the response replaces the grid, and actors are reloaded from offset 0
                // filtered by the lowercased row text.
                selectedPosition = position;
                fastSearchAdapter.updateFastSearch(listView.isFocused(), selectedPosition, selectedPosition);
                TextView textView = (TextView) view;
                fromFastSearch = true;
                // A "#" row loads with an empty prefix, giving the unfiltered list.
                if ("#".equals(textView.getText().toString().trim())) {
                    loadActors("", 0);
                } else {
                    loadActors(textView.getText().toString().trim().toLowerCase(Locale.getDefault()), 0);
                }

                break;
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.ls_movie_poster:
                if (fastSearchAdapter == null) {
                    return;
                }
                // Row colors and the selector drawable follow the list's focus.
                int focusedPosition = listView.getSelectedItemPosition();
                fastSearchAdapter.updateFastSearch(hasFocus, selectedPosition, focusedPosition);
                if (hasFocus) {
                    listView.setSelector(R.drawable.fast_search_select_item_press);
                } else {
                    listView.setSelector(R.drawable.fast_search_select_item);
                    ListView list = listView;
                    // keep the selected row at its on-screen offset
                    int top = 0;
                    View child = list.getChildAt(0);
                    // With no child rows, top stays 0 and the row is scrolled to the top.
                    if (null != child)
                        top = (selectedPosition - list.getFirstVisiblePosition())
                                * (child.getHeight() + list.getDividerHeight());
                    list.setSelectionFromTop(selectedPosition, top);
                }
                break;
        }

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        switch (parent.getId()) {
            case R.id.ls_movie_poster:
                if (selectedView instanceof TextView) {
                    // The adapter recolors from the new focused position, and the selected view is
                    // also colored at once.
                    fastSearchAdapter.updateFastSearch(listView.isFocused(), selectedPosition, position);
                    TextView textView = (TextView) selectedView;
                    textView.setTextColor(activity.getResources().getColor(R.color.tv_selected_color));
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (parent.getId()) {
            case R.id.ls_movie_poster:
                if (null != selectedTextView) {
                    selectedTextView.setTextColor(activity.getResources().getColor(R.color.tv_normal_color));
                    selectedTextView = null;
                }
                break;
        }
    }

    @Override
    public final void setTitle(String title) {
        // The title is handed to actorAdapter.setSkin, and the fast-search rows are redrawn when
        // the list and its adapter exist.
        if (null != actorAdapter)
            actorAdapter.setSkin(title);
        if (listView != null && fastSearchAdapter != null) fastSearchAdapter.notifyDataSetChanged();
    }

    public final void setupGridListeners(PopularStarView view) {
		view.gridView.setOnFlipPageListener(this);
        // Pressing up on the first grid row calls the listener's play through StarViewListener.
        view.gridView.setOnDpadUpAtfirstRowListener(new StarViewListener(this));
    }

    @Override
    public final void onRefresh() {
        hideAnimatedView();
    }

    @Override
    public final void onLoadMore() {
        // Loading more from the grid only reconnects the service when a load is marked in
        // progress; it does not fetch a page itself.
        refreshData();
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // A touch scroll removes the focus overlay and shrinks the focused item, but only
                // while the overlay is showing.
                if (animatedView != null && animatedView.isShown()) {
                    clearSelection();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onDismiss2() {
        // Re-applies focusScale on both axes when a dismiss callback fires.
        animateScale(focusScale, focusScale);
    }
}
