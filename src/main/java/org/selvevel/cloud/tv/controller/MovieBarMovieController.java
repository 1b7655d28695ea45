/*
 * Drives the main paged movie grid. loadData resets paging, builds a filter bundle from the
 * saved-state strings and requests the first page. MovieListResultTask appends each response and
 * updates the paging fields, and onScrolled requests the next page when the selection nears the
 * end. isLoading keeps requestMovies from starting a second request while one is pending, and
 * refreshData clears a pending request by swapping in a new movie service. Recently-watched and
 * top-score lists come in one fixed-size request and are not paged. Focus callbacks enlarge the
 * focused poster under a shadow overlay, and clicks go to MovieItemClickListener2.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel$MovieDetail;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.MediaItemHolder;
import org.selvevel.cloud.tv.ui.adapter.MovieDetailAdapter;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MovieApi;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;

public final class MovieBarMovieController extends BaseMovieBarController
        implements RefreshCallback, DismissCallback {

    /**
     * Set from IS_SHOW_RECENTLY_MOVIE. When true, the request asks for a fixed 36 items and
     * onScrolled does not page.
     */
    boolean recentlyFlag;

    /**
     * Set from IS_SHOW_TOP_SCORE_MOVIE. When true, the request asks for a fixed 100 items, paging
     * is off, and the flag is copied to the adapter's highlighted field.
     */
    boolean topScoreFlag;

    /**
     * One callback instance serves every page request, and it reads and writes this controller's
     * paging fields.
     */
    ApiTask<jsonrpc.api.result.MoviePage> movieCallback = new
            MovieListResultTask(this);

    /**
     * Created in init. bindViews attaches it to the grid and loadData writes to it, so init has to
     * run first.
     */
    protected MovieDetailAdapter movieAdapter;

    private FrameLayout overlayContainer;

    /**
     * Load kind from the last loadData call, reused when onScrolled requests the next page.
     */
    private int requestType;

    private FrameLayout.LayoutParams enlargeParams;

    /**
     * Focus zoom factor: the poster and its shadow scale from 1 to 1.184 and back.
     */
    private float enlargeScale = 1.184F;

    /**
     * Field initializers run after super(...) returns, so activity comes from the base class here.
     * refreshData may replace this service.
     */
    private MovieApi movieLoader = ServiceHolder.getMovieService(activity.getApplicationContext(), this);

    public MovieBarMovieController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    public final void bindViews(View root) {
        super.bindViews(root);

        if (gridView instanceof CustomScrollBarZoomGridView) {
            CustomScrollBarZoomGridView gridView2 = (CustomScrollBarZoomGridView) this.gridView;
            gridView2.setScrollBarGeometry(getDimen(R.dimen.zoomview_draw_pic_margin_r),
                    getDimen(R.dimen.zoomgridview_drawid_size),
                    getDimen(R.dimen.scroll_rect_margin_top_focuse));
            gridView2.setOnFlipPageListener(this);
            gridView2.setOnShakeListener(this);
        }

        // Looked up in the activity's whole view tree; onItemFocused adds the shadow view to it.
        overlayContainer = (FrameLayout) activity.findViewById(R.id.overlay_container);

        gridView.setAdapter(movieAdapter);
        gridView.setOnItemClickListener(new MovieItemClickListener2(this));
    }

    @Override
    public final void pause() {
        super.pause();
        if (movieLoader != null) {
            movieLoader.bindListener(this);
        }
    }

    @Override
    public final void resume() {
        super.resume();
    }

    @Override
    public final void destroy() {
        super.destroy();
    }

    @Override
    public final void onError2(Exception error, String methodName) {
        // Only getVmsMovies failures are handled. The error goes to the VDM log as JSON, isLoading
        // is cleared so a later scroll or loadData can request again, and the counter shows 0 and
        // 0. Network and connection errors show the loading view, plain IOExceptions the timeout
        // view, and other exceptions no status.
        if ("getVmsMovies".equals(methodName)) {
            String errorJson = String.valueOf(ErrorJsonBuilder.buildErrorJson(methodName,
                    1, error.getMessage(), methodName + " fail"));
            VDMLog.writeLog(4, errorJson);
            isLoading = false;
            dismissWaitDialog();
            setMovieCountPageView(0, 0);

            if (error instanceof NetworkException) {
                showLoading();
            } else if (error instanceof jsonrpc.api.connection.ConnectionException) {
                showLoading();
            } else if (error instanceof IOException) {
                showTimeout();
            }
        }
    }

    @Override
    public final void init() {
        movieAdapter = new MovieDetailAdapter(activity);
    }

    @Override
    public final void loadData(Bundle bundle, int loadKind) {
        // A fresh listing starts by resetting paging, the adapter items and the grid's data size,
        // so the next response is not appended to the old list. refreshData then drops any request
        // still pending for the previous listing.
        LogUtil.info("MovieBarMovieController loadDatas start");
        resetPaging();

        if (movieAdapter != null) {
            movieAdapter.clearItems();
        }

        if (zoomGridView != null) {
            zoomGridView.setRealDataSize(0);
        }

        refreshData();

        // The bundle is kept as savedState so onScrolled passes the same sort keys when paging.
        savedState = bundle;
        requestType = loadKind;

        // A null bundle turns both special lists off.
        recentlyFlag = bundle == null ? false : bundle
                .getBoolean("IS_SHOW_RECENTLY_MOVIE", false);
        topScoreFlag = bundle == null ? false : bundle
                .getBoolean("IS_SHOW_TOP_SCORE_MOVIE", false);
        movieAdapter.highlighted = topScoreFlag;

        LogUtil.info("MovieBarMovieController loadDatas isTopScore="
                + topScoreFlag);

        // Each filter is copied only when it is set and differs from the localized "all" label; a
        // year equal to "all" sends no year key. A null bundle builds no filter bundle, and
        // requestMovies then takes its default branch.
        Bundle filterParam = null;
        if (bundle != null) {
            filterParam = new Bundle();
            String isWatched = savedState.getString("watch.key");
            String year = savedState.getString("year.key");
            String country = savedState.getString("county.key");
            String genre = savedState.getString("genre.key");
            String film3d = savedState.getString("film3d.key");
            String all = activity.getResources().getString(
                    R.string.movie_filter_all);

            if (!TextUtils.isEmpty(year) && !all.equals(year)) {
                filterParam.putString("year", year);
            }

            if (!TextUtils.isEmpty(genre) && !all.equals(genre)) {
                filterParam.putString("genre", genre);
            }

            if (!TextUtils.isEmpty(country) && !all.equals(country)) {
                filterParam.putString("country", country);
            }

            if (!TextUtils.isEmpty(film3d) && !all.equals(film3d)) {
                filterParam.putString("film3d", film3d);
            }

            // The watch option is passed even when it equals the "all" label.
            if (!TextUtils.isEmpty(isWatched)) {
                filterParam.putString("watchoption", isWatched);
            }
        }

        // arguments is replaced rather than merged, so filters from an earlier listing do not
        // carry over.
        arguments = filterParam;
        requestMovies(0, bundle, arguments, loadKind);
    }

    /**
     * Requests items from start up to an end index, and does nothing while isLoading is set. Only
     * the first page (start 0) shows the wait mask. sort.key and orderby.key use -1 for unset,
     * which falls back to sort 1 and order 0.
     */
    private void requestMovies(int start, Bundle sortParams,
                               Bundle filterParams, int loadKind) {
        LogUtil.info("MovieBarMovieController getMovies");
        if (!isLoading) {
            if (start == 0) {
                showWaitDialog();
            }
            isLoading = true;
            hideStatus();

            if (sortParams != null && filterParams != null) {
                LogUtil.info("MovieBarMovieControllergetMovies bundle ");
                int sorttype = sortParams.getInt("sort.key", -1);
                int orderby = sortParams.getInt("orderby.key", -1);
                // The end index is a fixed 36 or 100 for the special lists. Otherwise it is one
                // page past start: start 60 with a maxCount of 60 asks up to 120.
                int total;

                if (recentlyFlag) {
                    total = 36;
                } else if (topScoreFlag) {
                    total = 100;
                } else {
                    total = start + maxCount;
                }

                LogUtil.info("MovieBarMovieController getMovies total" + total);

                movieLoader.bindListener(this);
                // A huashu.key entry whose value equals the key itself selects the plain
                // fetchMovieFiles call. Every other request here uses fetchMovieFilesEx with its
                // extra 0 and true arguments.
                if ("huashu.key".equals(sortParams.getString("huashu.key"))) {
                    movieLoader.fetchMovieFiles(
                            movieCallback, loadKind, sorttype == -1 ? 1
                                    : sorttype, orderby == -1 ? 0 : orderby,
                            start, total, arguments);
                } else {
                    movieLoader.fetchMovieFilesEx(
                            movieCallback, loadKind, sorttype == -1 ? 1
                                    : sorttype, orderby == -1 ? 0 : orderby,
                            start, total, arguments, 0, true);
                }

            } else {
                // With no bundles, sort 1, order 0 and one page of maxCount from start are
                // requested.
                LogUtil.info("MovieBarMovieControllergetMovie bundle is null ");
                movieLoader.bindListener(this);
                movieLoader.fetchMovieFilesEx(
                        movieCallback,
                        loadKind,
                        1,
                        0,
                        start,
                        start + maxCount, arguments, 0, true);
            }
        }

    }

    /**
     * Returns the adapter's current list, or null before init. MovieListResultTask appends padding
     * entries to the list returned here.
     */
    public final List<VideoModel$MovieDetail> getMovieList() {
        List<VideoModel$MovieDetail> list = null;
        if (movieAdapter != null) {
            list = movieAdapter.getItems();
        }

        return list;
    }

    @Override
    public final void refreshData() {
        // Acts only while a request is pending. The shared movie service is released, and a new
        // one is fetched and bound, so isLoading no longer blocks requestMovies.
        if (isLoading) {
            isLoading = false;
            ServiceHolder.releaseMovieService();
            movieLoader = ServiceHolder.getMovieService(activity.getApplicationContext(), this);
            movieLoader.bindListener(this);
        }
    }

    @Override
    final void onScrolled(AbsListView view, int position) {
        // Called with the grid after a scroll; these logs trace the paging fields that decide
        // whether another page is fetched.
        LogUtil.info("MovieBarMovieController" + this);
        LogUtil.info("MovieBarMovieController onScroll " + position
                + " view " + view.getCount());
        LogUtil.info("MovieBarMovieController isRecentlyMovie "
                + recentlyFlag + " isTopScore " + topScoreFlag);
        LogUtil.info("MovieBarMovieController isLoadFinished " + isRefreshing
                + " loadRenteRixData " + isLoading);
        LogUtil.info("MovieBarMovieController totalSize " + datasSize
                + " endSize " + page);

        LogUtil.info("MovieBarMovieController getSelectedItemPosition "
                + view.getSelectedItemPosition() + " endSize " + page);

        // Load the next page once the selection gets near the end of the loaded items
        if (!recentlyFlag && !topScoreFlag
                && isNeedLoadMore(view.getSelectedItemPosition(),
                view.getCount()) && !isRefreshing && !isLoading
                && datasSize > this.page && this.page != -1
                && datasSize != 0) {

            // page holds the offset of the last response and datasSize its limit, so the next
            // request starts at page; after offset 60 of 200 it asks from 60. Paging is blocked by
            // a page of -1, a zero datasSize, a pending load, or isRefreshing, which
            // MovieListResultTask sets once it treats the list as complete.
            requestMovies(page, savedState, arguments, requestType);

            LogUtil.info("MovieBarMovieController onScroll load data before move to end"
                    + "==lastitem==>"
                    + position
                    + "==total==>"
                    + view.getCount());
        }
    }


    @Override
    public final void clearSelection() {
        // Shrinks the remembered focused item back to scale 1, hides the shadow and shows the
        // title in place of the rating. Views without a MediaItemHolder tag are ignored.
        LogUtil.info("MovieBarMovieController doShrinkAnimation");
        if (focusedView != null && focusedView.getTag() != null
                && (focusedView.getTag() instanceof MediaItemHolder)) {
            MediaItemHolder holder = (MediaItemHolder) focusedView.getTag();
            View container = holder.container;
            container.clearAnimation();
            scaleInView(container, enlargeScale, 1f, enlargeScale, 1f);
            hideAnimatedView();
            holder.titleView.setVisibility(View.VISIBLE);
            holder.ratingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onItemFocused(View tag) {
        // Enlarges a focused item tagged with a MediaItemHolder. Its container must be a
        // RelativeLayout whose first child is the poster image.
        LogUtil.info("MovieBarMovieController doEnlargeAnimation");
        if (tag != null && tag.getTag() != null
                && (tag.getTag() instanceof MediaItemHolder)) {
            MediaItemHolder holder = (MediaItemHolder) tag.getTag();
            View container = holder.container;
            View imageView = ((RelativeLayout) container).getChildAt(0);
            int[] xy = new int[2];
            imageView.getLocationOnScreen(xy);
            int marginX = xy[0];
            int marginY = xy[1];
            // The shadow goes at the image's screen position, moved up and left by the shadow
            // size: an image at (100, 200) with size 12 gives margins (88, 188).
            int margin2 = (int) getDimen(R.dimen.float_shadow_size);

            // Created and added to the overlay on first focus only. Afterwards it is shown again
            // and moved.
            if (animatedView == null) {
                animatedView = new ImageView(activity);
                animatedView.setFocusable(false);
                animatedView
                        .setImageResource(R.drawable.common_dropshadow);
                enlargeParams = new FrameLayout.LayoutParams(
                        (int) getDimen(R.dimen.movie_default_width),
                        (int) getDimen(R.dimen.movie_default_height));

                enlargeParams.setMargins(marginX - margin2, marginY - margin2,
                        0, 0);
                animatedView.setLayoutParams(enlargeParams);
                overlayContainer.addView(animatedView);

            } else {
                animatedView.setVisibility(View.VISIBLE);
                enlargeParams.setMargins(marginX - margin2, marginY - margin2,
                        0, 0);
                animatedView.setLayoutParams(enlargeParams);
            }
            animatedView.clearAnimation();

            // Both views scale from 1 to enlargeScale, the same factor clearSelection reverses.
            scaleInView(animatedView, 1f, enlargeScale, 1f, enlargeScale);

            container.clearAnimation();
            scaleInView(container, 1f, enlargeScale, 1f, enlargeScale);
            // Remembered so clearSelection shrinks this same item.
            focusedView = tag;
            holder.titleView.setVisibility(View.INVISIBLE);
            holder.ratingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setTitle(String title) {
        // Passes the string to the adapter's setSkin; before init nothing happens.
        if (movieAdapter != null) {
            movieAdapter.setSkin(title);
        }
    }

    private float getDimen(int resId) {
        // Dimension resource converted to pixels for the current display.
        return activity.getResources().getDimension(resId);
    }

    @Override
    public final void onRefresh() {
        LogUtil.info("MovieBarMovieController flipPage removeshadow");
        hideAnimatedView();
    }

    @Override
    public final void onDismiss2() {
        animateScale(enlargeScale, enlargeScale);
    }

    @Override
    public final void onLoadMore() {
        // Load-more from the grid only clears a pending request. onScrolled is what requests the
        // next page.
        refreshData();
    }

}
