/*
 * Grid screen of composite videos (movies, TV shows and other files) built on the movie bar
 * controller base. applyFilter reads sort, order and classify choices from PreferenceStore, builds
 * filter bundles, and requests a page through the filter service; results go to
 * SelectMoviesUpdateCallback. onItemFocused and clearSelection scale the focused poster, and an
 * overlay frame image, up to focusScale and back. onItemClick opens the player, movie detail or TV
 * show detail screen, or plays the file directly, depending on video type. pause binds this
 * controller to the service as listener and destroy binds null.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.EmptyHolder;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.CompositeVideoAdapter2;
import org.selvevel.cloud.tv.ui.adapter.CompositeVideoViewHolder;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.PlayerFragment;
import org.selvevel.cloud.tv.ui.fragment.TVShowDetailFragment;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.PlayerApi;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;
import jsonrpc.api.call.model.VideoModel$CompositeVideo;

/**
 * Video File Category Controller 显示平台视频分类 主要包括电影、电视剧等
 */
public final class VideoGridController extends BaseMovieBarController implements AdapterView.OnItemClickListener, RefreshCallback, DismissCallback {
    public static String selectNumKey = "select_num";
    public static String libraryNameKey = "library_name_key";
    TextView titleView;
    /**
     * Last filter bundle built by applyFilter; null until the first call.
     */
    public Bundle filterBundle = null;
    /**
     * Receives page results from the filter service; created once in the constructor with this
     * controller as owner.
     */
    ApiTask<jsonrpc.api.result.CompositeVideoPage> loaderCallback;
    private PlayerApi loader;

    /**
     * Field initialisers run after super(act, handler), so they read activity as the base
     * constructor left it. The values are pixel dimensions for the custom grid's scroll bar.
     */
    private float columnSpacing = UiUtils.getDimension2(activity, R.dimen.tv_grid_column_spacing);
    private float rowSpacing = UiUtils.getDimension2(activity, R.dimen.tv_grid_row_spacing);
    private float scrollBarWidth = UiUtils.getDimension2(activity, R.dimen.grid_scrollbar_h);
    /**
     * Scale factor for the focused poster and overlay; for example, a 200 px wide poster grows to
     * 252 px.
     */
    private float focusScale = 1.26f;

    private FrameLayout container;
    /**
     * Created together with the overlay image and reused afterwards; later focus moves change only
     * its margins.
     */
    private FrameLayout.LayoutParams layoutParams;

    public VideoGridController(FragmentActivity act, Handler handler) {
        super(act, handler);
        this.loaderCallback = new SelectMoviesUpdateCallback(this);
        this.loader = ServiceHolder.getFilterService(act.getApplicationContext(), this);
        // Because the adapter is created here, getCompositeVideos and item clicks work before
        // initViews, which attaches it to the grid.
        adapter = new CompositeVideoAdapter2(act);
    }

    @Override
    public final void init() {
    }

    @Override
    public final void pause() {
        super.pause();
        if (loader != null) {
            loader.bindListener(this);
        }
    }

    @Override
    public final void resume() {
        super.resume();
    }

    @Override
    public final void destroy() {
        // Binding null releases this controller from the service.
        if (loader != null) {
            loader.bindListener(null);
        }
    }

    @Override
    public final void setTitle(String title) {
    }

    @Override
    public final void refreshData() {
    }

    @Override
    public final void onLoadMore() {
    }

    public final void initViews() {
        // Views are looked up on the activity, so the activity's layout must already be set when
        // this runs.
        titleView = (TextView) activity.findViewById(R.id.inner_layout_title);
        container = (FrameLayout) activity.findViewById(R.id.video_grid_container);

        // Scroll bar geometry, paging and shake hooks apply only to the custom zoom grid; any grid
        // gets the adapter and click listener.
        if (gridView instanceof CustomScrollBarZoomGridView) {
            CustomScrollBarZoomGridView csv = ((CustomScrollBarZoomGridView) gridView);
            csv.setCanLeftUp(true);
            csv.setScrollBarGeometry(columnSpacing, rowSpacing, scrollBarWidth);
            csv.setOnFlipPageListener(this);
            csv.setOnShakeListener(this);
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected final void onItemFocused(View focusedView) {
        // Only views tagged with a CompositeVideoViewHolder are animated. Other views are ignored,
        // and focusedView keeps its old value.
        if (focusedView != null) {
            if (focusedView.getTag() instanceof CompositeVideoViewHolder) {
                CompositeVideoViewHolder vh = (CompositeVideoViewHolder) focusedView.getTag();
                vh.normalCover.setVisibility(View.VISIBLE);

                View subView = vh.posterLayout;
                RelativeLayout layout = (RelativeLayout) subView;
                View firstChild = layout.getChildAt(0);
                // Set positions
                int[] locations = new int[2];
                // The overlay is positioned from the on-screen location of the poster's first
                // child, shifted left and up by the same offset. For example, a child at (300,
                // 200) with an offset of 20 gives margins left 280, top 180.
                firstChild.getLocationOnScreen(locations);
                int startingX = locations[0];
                int startingY = locations[1];
                int animWidth = (int) UiUtils.getDimension2(activity, R.dimen.tv_item_image_left_offset);
                // The overlay's size comes from the thumbnail width and height dimensions, despite
                // the local names.
                int animTop = (int) UiUtils.getDimension2(activity, R.dimen.tv_grid_item_thumbnail_width);
                int animBot = (int) UiUtils.getDimension2(activity, R.dimen.tv_grid_item_thumbnail_height);
                // The overlay image is created and added to container only once; after that it is
                // made visible again and moved by updating its margins.
                if (animatedView == null) {
                    // Create animated view
                    animatedView = new ImageView(activity);
                    animatedView.setFocusable(false);
                    animatedView.setImageResource(R.drawable.ic_small_launcher);
                    animatedView.setImageResource(R.drawable.ic_grid_item_focus_bg);
                    layoutParams = new FrameLayout.LayoutParams(animTop, animBot);
                    layoutParams.setMargins(startingX - animWidth, startingY - animWidth, 0, 0);
                    animatedView.setLayoutParams(layoutParams);
                    container.addView(animatedView);
                } else {
                    animatedView.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(startingX - animWidth, startingY - animWidth, 0, 0);
                    animatedView.setLayoutParams(layoutParams);
                }
                // Animate
                animatedView.clearAnimation();
                scaleInView(animatedView, 1.0F, focusScale, 1.0F, focusScale);
                subView.clearAnimation();
                scaleInView(subView, 1.0F, focusScale, 1.0F, focusScale);

                // Recorded so clearSelection can later scale this item back.
                this.focusedView = focusedView;
                vh.normalCover.setVisibility(View.INVISIBLE);
                vh.focusCover.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void clearSelection() {
        // Expects focusedView to have been set by an earlier onItemFocused; it is dereferenced
        // without a null check.
        if (focusedView.getTag() instanceof CompositeVideoViewHolder) {
            CompositeVideoViewHolder vh = (CompositeVideoViewHolder) focusedView.getTag();
            vh.normalCover.setVisibility(View.GONE);

            View subView = vh.posterLayout;
            hideAnimatedView();
            subView.clearAnimation();
            // Reverses the focus scale, from focusScale back to 1.0, after the overlay is hidden.
            scaleInView(subView, focusScale, 1.0F, focusScale, 1.0F);

            vh.normalCover.setVisibility(View.VISIBLE);
            vh.focusCover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onRefresh() {
        // A refresh hides only the overlay; posters are not rescaled here.
        hideAnimatedView();
    }

    @Override
    public final void onDismiss2() {
        // Reapplies focusScale on both axes through the base class's animateScale.
        animateScale(focusScale, focusScale);
    }

    @Override
    public final void onError2(Exception ex, String from) {
        // Only failures from the composite video request close the wait dialog and show the
        // no-resource toast; errors from other sources are ignored.
        if("getVmsCompositeVideo".equals(from)) {
            dismissWaitDialog();
            showToast(R.string.no_resource);
        }
    }

    @Override
    final void onScrolled(AbsListView view, int scrollState) {
    }

    @Override
    public final void loadData(Bundle filter, int offset) {
    }


    //application Filter
    public final void applyFilter(String filterString, int filterType) {
        EmptyHolder hodler = new EmptyHolder();
        // Defaults used when a preference is unset: sort 1, order 0, and null for each classify
        // string.
        int sort = PreferenceStore.getInt("movie_sort_key", 1);
        int order = PreferenceStore.getInt("movie_orderby_key", 0);
        String watch = PreferenceStore.getString("movie_classify_watch_key", null);
        String type = PreferenceStore.getString("movie_classify_type_key", null);
        String year = PreferenceStore.getString("movie_classify_year_key", null);
        String zone = PreferenceStore.getString("movie_classify_zone_key", null);

        Bundle bundle = new Bundle();
        bundle.putInt("sort.key", sort);
        bundle.putInt("orderby.key", order);
        bundle.putString("watch.key", watch);
        bundle.putString("year.key", year);
        bundle.putString("genre.key", type);
        bundle.putString("county.key", zone);

        // Replaced on every call, so the latest preferences win.
        this.filterBundle = bundle;

        Bundle filterBundle = this.filterBundle;
        Bundle arguments = new Bundle();

        String year2 = filterBundle.getString("year.key");
        String zone2 = filterBundle.getString("county.key");
        String type2 = filterBundle.getString("genre.key");
        // Empty values, and values equal to the localized "all" label, mean no restriction and are
        // left out. For example, genre Comedy is sent as genre, while the "all" label is dropped.
        String alltype = activity.getResources().getString(R.string.select_all);

        if (!TextUtils.isEmpty(year2) && !alltype.equals(year2)) {
            arguments.putString("year", year2);
        }
        if (!TextUtils.isEmpty(type2) && !alltype.equals(type2)) {
            arguments.putString("genre", type2);
        }
        if (!TextUtils.isEmpty(zone2) && !alltype.equals(zone2)) {
            arguments.putString("country", zone2);
        }

        this.arguments = arguments;

        // page is the start offset; the wait dialog appears only for the first page, at offset 0.
        int start = page;
        Bundle filterBundle2 = this.filterBundle;
        Bundle args2 = this.arguments;
        // While a request is in flight this call starts no new load, though the adapter is still
        // set again below.
        if (!isLoading) {
            if (start == 0) {
                showWaitDialog();
            }
            this.isLoading = true;

            LogUtil.info("grideview筛选过滤条件的bundle---- ----->" + filterString);

            Bundle filters = new Bundle();
            // filterType 1 filters by genre and 2 by actor; any other type sends an empty filter
            // bundle.
            if (filterType == 1) {
                filters.putString("genre", filterString);
            } else if (filterType == 2) {
                filters.putString("actor", filterString);
            }

            if (filterBundle2 == null || args2 == null) {
                loader.startPlayback(loaderCallback, 1, 1, 0, filters, start, start + this.maxCount);
            } else {
                // A stored -1 falls back to sort 1 or order 0; for example, sort 3 with order -1
                // requests sort 3 and order 0. The end offset is start + maxCount, so page 40 with
                // maxCount 20 passes 40 and 60.
                int int1 = filterBundle2.getInt("sort.key", -1);
                int int2 = filterBundle2.getInt("orderby.key", -1);
                loader.startPlayback(loaderCallback, 1, int1 == -1 ? 1 : int1, int2 == -1 ? 0 : int2, filters, start, start + this.maxCount);
            }
        }

        LogUtil.info("grideview是按照---- ----->" + filterString + "搜索的,第" + filterType + "个gridview");

        gridView.setAdapter(adapter);
    }


    CompositeVideoAdapter2 adapter;

    /**
     * Returns the adapter's items, or null when there is no adapter.
     */
    public final List<VideoModel$CompositeVideo> getCompositeVideos() {
        if (adapter != null) {
            return adapter.getItems();
        }
        return null;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored until the adapter has an item list.
        if (adapter != null && adapter.getItems() != null) {
            // Pending image loads are stopped before another screen is opened.
            ImageLoader.getInstance().stop();
            VideoModel$CompositeVideo video = (VideoModel$CompositeVideo) adapter.getItem(position);
            Intent intent = new Intent(activity, FragmentManagerActivity.class);
            // type is dereferenced here, so each video must carry a non-null type.
            if(video.type.equals("movie")){
                // Movies whose age is above 1 open the player fragment with title, id and library.
                // Any other movie opens the movie detail fragment with its file, meta, poster and
                // backdrop color.
                if(video.age > 1){
                    intent.putExtra("fragment_name", PlayerFragment.class.getName());
                    intent.putExtra("movie_title", video.name);
                    intent.putExtra("file_count", video.id);
                    intent.putExtra("idlibrary_key", video.libraryId);
                    activity.startActivityForResult(intent, 2);
                } else {
                    intent.putExtra("fragment_name", MovieDetailFragment.class.getName());
                    intent.putExtra("movie_file", video.file);
                    intent.putExtra("movie_meta", video.meta);
                    intent.putExtra("movie_name", video.name);
                    intent.putExtra("movie_thumnail", video.poster);
                    intent.putExtra("movie_idfile", video.id);
                    intent.putExtra("backcolor", video.backColor);
                    activity.startActivityForResult(intent, 2);
                }
            } else if (video.type.equals("tvshow")) {
                intent.putExtra("fragment_name", TVShowDetailFragment.class.getName());
                intent.putExtra("library.id", video.libraryId);
                intent.putExtra("idtvshow", video.id);
                activity.startActivityForResult(intent, 2);
            } else {
                // Any other type is played from its file through createPlayIntent. A null intent
                // shows the unsupported toast. Request code 0 separates direct playback from the
                // screens opened with code 2.
                intent = createPlayIntent(video.file, video.name, 2, parseVideoResolution(video.meta), video.poster, video.backdrop);
                if(intent != null) {
                    activity.startActivityForResult(intent, 0);
                } else {
                    showToast(R.string.unsupport);
                }
            }
        }
    }

}
