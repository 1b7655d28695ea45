/*
 * Drives a grid of live channels: it fetches the list through a device service, shows a loading
 * layout meanwhile, and zooms whichever grid item has focus. loadLives shows the loading layout
 * and hands a LivesLoadCallback to the loader; that callback hides the layout and fills the
 * adapter. As grid selection or focus moves, onItemFocused enlarges the item, places one shared
 * highlight frame over its icon and records the item in focusedItemView; clearSelection shrinks
 * that recorded item back. A click builds a play intent for the chosen live entry and starts it
 * with a live flag.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.LiveAdapter;
import org.selvevel.cloud.tv.ui.adapter.LiveViewHolder;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;

import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.LivesApi;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$Lives;

public final class LiveFragmentController extends BaseMovieBarController
        implements View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        DismissCallback {

    /**
     * Looked up on the activity, not the fragment view; onItemFocused adds the highlight frame
     * here and positions it with margins taken from screen coordinates.
     */
    private FrameLayout rootLayout;
    /**
     * Package-private because LivesLoadCallback hands the fetched list to it.
     */
    LiveAdapter adapter;
    /**
     * Package-private because LivesLoadCallback sets its real data size before the adapter is
     * filled.
     */
    CustomScrollBarZoomGridView gridView2;
    /**
     * Obtained in the constructor; pause clears its listener.
     */
    private LivesApi liveLoader;
    /**
     * Created on the first focused item and reused afterwards; null until then, which
     * hideAnimatedView and animateScale check.
     */
    protected ImageView highlightImage;
    /**
     * Kept with the frame so later focus changes only update its margins.
     */
    private FrameLayout.LayoutParams highlightParams;
    private LinearLayout loadingLayout;

    /**
     * The item view currently enlarged, or null. clearSelection reads it but does not null it, so
     * callers that want the item forgotten null it themselves.
     */
    private View focusedItemView;


    @Override
    public final void init() {
    }

    /**
     * Passes this controller along with the application context when fetching the loader.
     */
    public LiveFragmentController(FragmentActivity activity, Handler handler) {
        super(activity, handler);

        liveLoader = ServiceHolder.getDeviceService(activity.getApplicationContext(), this);
    }

    @Override
    public final void pause() {
        super.pause();
        // Clears the loader's listener while paused.
        if (liveLoader != null) {
            liveLoader.bindListener(null);
        }
    }

    /**
     * Must run before loadLives or any focus event, since the grid, adapter and loading layout are
     * null until then. FOCUS_AFTER_DESCENDANTS makes the grid take focus itself only when no child
     * wants it.
     */
    @Override
    public final void bindViews(View view) {
        rootLayout = (FrameLayout) activity.findViewById(R.id.root_layout);

        gridView2 = (CustomScrollBarZoomGridView) view.findViewById(R.id.grid_view_2);
        loadingLayout = (LinearLayout) view.findViewById(R.id.empty_layout_2);
        adapter = new LiveAdapter(activity);
        gridView2.setAdapter(adapter);
        gridView2.setOnItemSelectedListener(this);
        gridView2.setOnFocusChangeListener(this);
        gridView2.setOnShakeListener(this);
        gridView2.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        gridView2.setOnItemClickListener(this);
    }

    @Override
    public final void refreshData() {

    }

    @Override
    public final void loadData(Bundle bundle, int type) {

    }

    @Override
    public final void onLoadMore() {

    }

    /**
     * The loading layout is hidden again either by the callback when the fetch completes or by
     * onError2 when the failed action is getLives.
     */
    public final void loadLives() {
        showWaitDialog();
        liveLoader.fetchLives(new LivesLoadCallback(this));
    }

    /**
     * With the grid focused, the previously enlarged item is shrunk and the new one enlarged;
     * focusedItemView is not nulled here because onItemFocused overwrites it. Without focus, the
     * old item is shrunk and forgotten.
     */
    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        LogUtil.info("LiveFragmentController onItemSelected " + position);
        LogUtil.info("LiveFragmentController parent.hasFocus() " + parent.hasFocus());
        if (parent.hasFocus()) {
            LogUtil.info("LiveFragmentController===parent has  Focus==" + position);
            if (focusedItemView != null) {
                clearSelection();
            }
            onItemFocused(view);
        } else {
            LogUtil.info("LiveFragmentController===parent has no Focus==" + position);
            if (focusedItemView != null) {
                clearSelection();
                focusedItemView = null;
            }
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    final void onScrolled(AbsListView absListView, int value) {
    }


    /**
     * Losing focus, or gaining it while the grid has no selected view, shrinks and forgets the
     * enlarged item; gaining focus with a selection leaves the zoom to onItemSelected.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (gridView2.getSelectedView() == null) {
                if (focusedItemView != null) {
                    clearSelection();
                    focusedItemView = null;
                }
            }
        } else {
            if (focusedItemView != null) {
                clearSelection();
                focusedItemView = null;
            }
        }
    }

    @Override
    public final void showWaitDialog() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a failed getLives action hides the loading layout; errors from other actions leave it
     * as it is.
     */
    @Override
    public final void onError2(Exception error, String action) {
        if ("getLives".equals(action)) {
            dismissWaitDialog();
        }
    }

    @Override
    public final void dismissWaitDialog() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the frame but keeps it attached to the root, so onItemFocused can make it visible
     * again.
     */
    @Override
    public final void hideAnimatedView() {
        if (highlightImage != null) {
            highlightImage.clearAnimation();
            highlightImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns a dimension resource in pixels as a float; callers truncate it to int.
     */
    private float dimension(int number) {
        return activity.getResources().getDimension(number);
    }

    public static void resetState() {
    }

    @Override
    public final void destroy() {
    }

    /**
     * Restarts the frame animation held at 1.2 on both axes, the scale an enlarged item is left
     * at.
     */
    @Override
    public final void onDismiss2() {
        animateScale(1.2f, 1.2f);
    }

    /**
     * Shrinks the recorded item's holder root from 1.2 back to 1.0 and hides the frame. Does
     * nothing when no item is recorded or the view carries no holder tag.
     */
    @Override
    protected final void clearSelection() {

        if (focusedItemView != null && focusedItemView.getTag() != null) {
            LiveViewHolder holder = (LiveViewHolder) focusedItemView.getTag();
            View rootLayout = holder.rootLayout;
            hideAnimatedView();
            rootLayout.clearAnimation();

            AnimationUtil.scaleView(rootLayout,
                    1.2f, 1.0f, 1.2f, 1.0f, 200);

            LogUtil.info("LiveFragmentController doShrinkAnimation");
            scaleInView(rootLayout,
                    1.2f, 1.0f, 1.2f, 1.0f);
        }
    }

    /**
     * Plays the alpha animation resource together with a scale whose start and end are both startX
     * by startY, about the frame's centre, for 200 ms, so the frame holds that size rather than
     * growing; fill-after keeps the final state. Does nothing before the frame exists.
     */
    @Override
    public final void animateScale(float startX, float startY) {

        if (highlightImage != null) {
            AnimationSet aSet = new AnimationSet(false);
            Animation duration = AnimationUtils.loadAnimation(activity,
                    R.anim.alpha);
            duration.reset();
            duration.setFillAfter(true);
            aSet.addAnimation(duration);

            ScaleAnimation animation = new ScaleAnimation(startX, startX, startY, startY, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            aSet.addAnimation(animation);
            aSet.setFillAfter(true);
            highlightImage.startAnimation(aSet);
        }

    }

    /**
     * Ignores views without a LiveViewHolder tag. The frame's left margin is the icon's screen x
     * minus rote_half_width and its top margin the icon's screen y minus live_update_margin; an
     * icon at (300, 200) with 20 and 10 pixel dimensions gives margins (280, 190).
     */
    @Override
    protected final void onItemFocused(View view) {

        if (view == null || view.getTag() == null) {
            return;
        }
        LiveViewHolder holder = (LiveViewHolder) view.getTag();
        View rootLayout = holder.rootLayout;
        ImageView iconImage = holder.iconImage;
        int[] flagLoc = new int[2];
        iconImage.getLocationOnScreen(flagLoc);
        int flagX = flagLoc[0];
        int flagY = flagLoc[1];
        int first = (int) dimension(R.dimen.rote_half_width);
        int sec = (int) dimension(R.dimen.live_update_margin);
        // the highlight frame is created once and then moved over the focused icon
        if (null == highlightImage) {
            highlightImage = new ImageView(activity);
            highlightImage.setFocusable(false);
            highlightImage.setImageResource(R.drawable.img_frame);
            highlightParams = new FrameLayout.LayoutParams((int) dimension(R.dimen.live_update_layout_margin), (int) dimension(R.dimen.image_top_margin));
            highlightParams.setMargins(flagX - first, flagY - sec, 0, 0);
            highlightImage.setLayoutParams(highlightParams);
            this.rootLayout.addView(highlightImage);
        } else {
            // Visibility is restored here because hideAnimatedView leaves the frame invisible.
            highlightImage.setVisibility(View.VISIBLE);
            highlightParams.setMargins(flagX - first, flagY - sec, 0, 0);
            highlightImage.setLayoutParams(highlightParams);
        }
        // Pending animations are cleared first so each enlargement starts from the view's resting
        // state.
        highlightImage.clearAnimation();

        scaleInView(highlightImage, 1.0f, 1.2f, 1.0f,
                1.2f);

        rootLayout.clearAnimation();
        scaleInView(rootLayout,
                1.0f, 1.2f, 1.0f, 1.2f);
        LogUtil.info("LiveFragmentController doEnlargeAnimation");

        // Recorded last, so the next clearSelection shrinks this view.
        focusedItemView = view;

    }

    /**
     * The click position indexes the adapter's list directly; a null or empty list does nothing.
     * The intent carries the entry's url and name, its imageUrl for both image arguments, and
     * video.live set to true.
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent,
                                  final View view, final int position, final long rowId) {


        final List<SelveVelMode$Lives> lives = adapter.getItems();
        if (lives != null && lives.size() > 0) {
            final SelveVelMode$Lives movie = lives.get(position);

            final Intent intent = this.buildPlayIntent(movie.url,
                    movie.name, 1, 1, null,
                    movie.imageUrl, movie.imageUrl, false);
            intent.putExtra("video.live", true);
            activity.startActivity(intent);
        }

    }

    @Override
    public final void setTitle(String titles) {

    }

}
