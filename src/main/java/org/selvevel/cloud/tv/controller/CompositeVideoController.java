/*
 * Drives a paged grid of composite video entries for one library: it sends filtered range requests
 * through a filter service, appends each returned page via LoadCallback, and asks for the next
 * range when selection nears the end of the grid. loadData starts a fresh query and onScrolled
 * continues it, while loadPage sends nothing as long as the inherited isLoading flag is set;
 * onError2 and refreshData clear that flag. Focus handling zooms the focused poster and a shadow
 * overlay by posterScale and clearSelection reverses it. Clicking an item opens a player, movie
 * detail, show detail or direct playback, depending on its type.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.result.CompositeVideoPage;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EmptyHolder;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.CompositeVideoAdapter;
import org.selvevel.cloud.tv.ui.adapter.MediaItemHolder;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.PlayerFragment;
import org.selvevel.cloud.tv.ui.fragment.TVShowDetailFragment;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.PlayerApi;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;
import jsonrpc.api.call.model.VideoModel$CompositeVideo;

public final class CompositeVideoController extends BaseMovieBarController implements AdapterView.OnItemClickListener, 
		EventHandler, RefreshCallback, DismissCallback {

	/**
	 * Zoom factor applied to the focused poster and its shadow overlay; 1.184 turns a
	 * 200-pixel-wide poster into about 237 pixels.
	 */
	private float posterScale = 1.184f;

	protected CompositeVideoAdapter adapter;
	private int libraryId;
	/**
	 * Layout params of the shadow overlay, created once in onItemFocused and reused to move it on
	 * later focus changes.
	 */
	private FrameLayout.LayoutParams iconParams;
	/**
	 * Frame that hosts the shadow overlay, looked up in bindViews; onItemFocused adds to it, so
	 * bindViews must run first.
	 */
	private FrameLayout container;
	/**
	 * Service that sends page requests; refreshData replaces it while a request is pending.
	 */
	private PlayerApi dataLoader;
	/**
	 * Last filter bundle passed to loadData; onScrolled reuses it for further pages.
	 */
	public Bundle filterBundle = null;
	/**
	 * Query arguments built by loadData from the filter bundle and sent with every page request.
	 */
	public Bundle queryArgs = new Bundle();

	public CompositeVideoController(FragmentActivity context, Handler handler) 
	{
		super(context, handler);
		dataLoader = ServiceHolder.getFilterService(context.getApplicationContext(), this);
	}

	@Override
	public final void init()
	{
		// Registers for app-wide events handled in onEvent; destroy removes the registration.
		VMTVApp.getInstance().addListener(this);
		// The adapter must exist before bindViews attaches it to the grid.
		this.adapter = new CompositeVideoAdapter(activity);
	}
	
	@Override
	public final void bindViews(View view)
	{
		super.bindViews(view);
		
		// Scroll-bar geometry and the page-flip and shake listeners are only wired up when the
		// grid is the custom zoom grid.
		if(gridView instanceof CustomScrollBarZoomGridView)
		{
			final CustomScrollBarZoomGridView csbgv = (CustomScrollBarZoomGridView) gridView;
			csbgv.setScrollBarGeometry(UiUtils.getDimension2(activity, R.dimen.customsb_width), 
					UiUtils.getDimension2(activity, R.dimen.customsb_height), 
					UiUtils.getDimension2(activity, R.dimen.customsb_suffix_height));
			csbgv.setOnFlipPageListener(this);
			csbgv.setOnShakeListener(this);
		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		container = (FrameLayout) activity.findViewById(R.id.movie_icon_container);
	}

	/**
	 * Single callback instance shared by every page request; it writes paging state back into this
	 * controller.
	 */
	ApiTask<CompositeVideoPage> loadCallback = new LoadCallback(this);

	/**
	 * Handles failures of the page request only and ignores other methods. It clears the loading
	 * flag so later loads can start, resets the count view to zero and picks a status view by
	 * exception type.
	 */
	@Override
	public final void onError2(Exception e, String method) {
		if ("getVmsCompositeVideo".equals(method)) {
			VDMLog.writeLog(4,
					String.valueOf(ErrorJsonBuilder.buildErrorJson(method, 1, e.getMessage(), method + " fail")));
			isLoading = false;
			dismissWaitDialog();
			setMovieCountPageView(0, 0);
			// Checked in order; an exception that matches none of the three types leaves no status
			// view shown.
			if (e instanceof NetworkException) {
				showLoading();
			} else if (e instanceof ConnectionException) {
				showLoading();
			} else if (e instanceof IOException) {
				showConnectError();
			}
		}
	}

	/**
	 * Requests the range page to page plus maxCount for the given library. With no filter bundle
	 * it uses sort 1 and order 0; otherwise a missing key (-1) falls back to the same default, so
	 * a bundle holding only orderby.key 2 sends sort 1, order 2. The request always carries the
	 * queryArgs field; the parameter only chooses the branch.
	 */
	private void loadPage(int page, Bundle filterBundle, Bundle queryArgs, int idLibrary) {
		LogUtil.info("CompositeAllVideoController====getCompositeAllVideos===end="+page+"==loadVidOnData=="+isLoading);
		if (!isLoading) {
			// Only the first page shows the blocking wait dialog; later pages load behind the
			// grid.
			if(page == 0)
				showWaitDialog();
			isLoading = true;
			hideStatus();
			LogUtil.info("CompositeAllVideoController====getCompositeAllVideos===");
			if (filterBundle == null || queryArgs == null) {
				dataLoader.startPlayback(loadCallback, idLibrary, 1, 0, this.queryArgs, page, page + maxCount);
			} else {
				int sort = filterBundle.getInt("sort.key", -1);
				int order = filterBundle.getInt("orderby.key", -1);
				dataLoader.startPlayback(loadCallback, idLibrary, (sort == -1) ? 1 : sort, (order == -1) ? 0 : order, 
						this.queryArgs, page, page + maxCount);
			}
		}
	}

	/**
	 * Returns null when init has not yet created the adapter.
	 */
	public final List<VideoModel$CompositeVideo> getItems() {
		return this.adapter != null ? this.adapter.getItems() : null;
	}

	/**
	 * After pausing, the service listener is bound back to this controller.
	 */
	@Override
	public final void pause() {
		super.pause();
		if (dataLoader != null) {
			dataLoader.bindListener(this);
		}
	}
	
	@Override
	public final void resume() {
		super.resume();
	}

	/**
	 * Unbinds the service listener and the app event listener, so neither calls back into a
	 * destroyed controller.
	 */
	@Override
	public final void destroy() {
		super.destroy();
		if (dataLoader != null) {
			dataLoader.bindListener(null);
		}

		VMTVApp.getInstance().removeListener(this);
	}

	/**
	 * On clear_vms_data, drops all loaded items and paging state and writes default filter
	 * preferences: sort 1 and order 0, matching loadPage's fallbacks, and no classify values.
	 */
	@Override
	public final void onEvent(KeyValue keyValue) {
        String key = keyValue.getKey();
        if("clear_vms_data".equals(key)){
            resetPaging();
            adapter.clearItems();
            new EmptyHolder();
            PreferenceStore.putInt("movie_sort_key", 1);
            PreferenceStore.putInt("movie_orderby_key", 0);
            PreferenceStore.putString("movie_classify_type_key", null);
            PreferenceStore.putString("movie_classify_year_key", null);
            PreferenceStore.putString("movie_classify_zone_key", null);
            PreferenceStore.putString("movie_classify_watch_key", null);
        }
	}

	/**
	 * Loads the next range once selection nears the end of the list. It also requires that no
	 * request is pending, that isRefreshing is unset (LoadCallback decides it), that datasSize is
	 * nonzero and greater than the current page offset, and that page is not -1.
	 */
	@Override
	final void onScrolled(AbsListView absListView, int state) {
		LogUtil.info("CompositeAllVideoController onScroll " + state + "view" + absListView.getCount());
		if (isNeedLoadMore(absListView.getSelectedItemPosition(), absListView.getCount()) && !isRefreshing
				&& !isLoading && datasSize > page && page != -1 && datasSize != 0) {
			loadPage(page, this.filterBundle, this.queryArgs, this.libraryId);
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Clicks are ignored until the adapter holds items.
		if (adapter == null || adapter.getItems() == null) {
			return;
		}

		// Pending image loads are stopped before leaving the grid.
		ImageLoader.getInstance().stop();

		VideoModel$CompositeVideo movieItem = (VideoModel$CompositeVideo) adapter.getItem(position);
		Intent intent = new Intent(activity, FragmentManagerActivity.class);
		// Movies with age above 1 go straight to PlayerFragment with the item's id as file_count;
		// other movies open MovieDetailFragment with file, meta, poster and background color.
		if (movieItem.type.equals("movie")) {
			if (movieItem.age > 1) {
				intent.putExtra("fragment_name", PlayerFragment.class.getName());
				intent.putExtra("movie_title", movieItem.name);
				intent.putExtra("file_count", movieItem.id);
				intent.putExtra("idlibrary_key", movieItem.libraryId);
				activity.startActivity(intent);
			} else {
				intent.putExtra("fragment_name", MovieDetailFragment.class.getName());
				intent.putExtra("movie_file", movieItem.file);
				intent.putExtra("movie_meta", movieItem.meta);
				intent.putExtra("movie_name", movieItem.name);
				intent.putExtra("movie_thumnail", movieItem.poster);
				intent.putExtra("movie_idfile", movieItem.id);
				intent.putExtra("backcolor", movieItem.backColor);
				activity.startActivity(intent);
			}
		} else if (movieItem.type.equals("tvshow")) {
			intent.putExtra("fragment_name", TVShowDetailFragment.class.getName());
			intent.putExtra("library.id", movieItem.libraryId);
			intent.putExtra("idtvshow", movieItem.id);
			activity.startActivity(intent);
		} else {
			// Any other type plays its file directly, unless the app is flagged as paused, in
			// which case only a toast is shown.
			if (VMTVApp.getInstance().paused) {
				showToast(R.string.play_video_info);
				return;
			}
			// Type 2 and the resolution parsed from meta are passed on; a null intent means there
			// is no playable path and produces a toast.
			Intent playIntent = createPlayIntent(movieItem.file, movieItem.name, 2, 
			parseVideoResolution(movieItem.meta), movieItem.poster, movieItem.backdrop);

			if (playIntent != null) {
				activity.startActivity(playIntent);
			} else {
				showToast(R.string.no_playable_path_tip);
			}
		}
	}

	/**
	 * Acts only while a request is pending: it clears isLoading and replaces the filter service
	 * with a fresh one bound to this controller, so the next loadPage is not blocked by the
	 * abandoned request.
	 */
	@Override
	public final void refreshData() {
		if (isLoading) {
			isLoading = false;
			ServiceHolder.releaseFilterService();
			dataLoader = ServiceHolder.getFilterService(activity.getApplicationContext(), this);
			dataLoader.bindListener(this);
		}
	}

	/**
	 * Reverses the focus zoom on the previously focused item from posterScale back to 1.0, hides
	 * the shadow overlay and shows the title in place of the rating. Views whose tag is not a
	 * MediaItemHolder are skipped.
	 */
	@Override
	protected final void clearSelection() {
		if (focusedView == null)
		{
			return;
		}
		if(focusedView.getTag() == null || !(focusedView.getTag() instanceof MediaItemHolder)){
			return;
		}
		
		MediaItemHolder holder = (MediaItemHolder) focusedView.getTag();
		View container = holder.container;
		container.clearAnimation();
		final float scaleX = posterScale, scaleY = posterScale;
		scaleInView(container, scaleX, 1.0f, scaleY, 1.0f);
		hideAnimatedView();

		holder.titleView.setVisibility(View.VISIBLE);
		holder.ratingView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Zooms the newly focused poster and a shared shadow overlay from 1.0 to posterScale and swaps
	 * the title for the rating. The overlay is created on first focus and only moved and re-shown
	 * afterwards.
	 */
	@Override
	public final void onItemFocused(View view) {
		if (view == null)
		{
			return;
		}
		if(view.getTag() == null || !(view.getTag() instanceof MediaItemHolder)){
			return;
		}
		
		final MediaItemHolder holder = (MediaItemHolder) view.getTag();
		final View container = holder.container;

		// The holder's container is cast to a RelativeLayout whose first child is taken as the
		// poster image; that child's screen position anchors the overlay.
		final RelativeLayout relativeLayout = (RelativeLayout) container;
		final View imageView = relativeLayout.getChildAt(0);

		final int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		final int left = location[0];
		final int top = location[1];

		// The overlay is offset up and left by the shadow padding so its frame surrounds the
		// poster; an image at (300, 200) with 12 pixels of padding puts the overlay at margins
		// (288, 188).
		final int leftMargin = (int) UiUtils.getDimension2(activity, R.dimen.item_zoom_shadow_padding);

		if (animatedView == null) {
			animatedView = new ImageView(activity);
			animatedView.setFocusable(false);
			animatedView.setImageResource(R.drawable.shadow_framed_mutate_icon);

			iconParams = new FrameLayout.LayoutParams((int) UiUtils.getDimension2(activity,
					R.dimen.iconview_width), (int) UiUtils.getDimension2(activity, R.dimen.iconview_height));
			iconParams.setMargins(left - leftMargin, top - leftMargin, 0, 0);
			animatedView.setLayoutParams(iconParams);

			this.container.addView(animatedView);
		} else {
			animatedView.setVisibility(View.VISIBLE);
			iconParams.setMargins(left - leftMargin, top - leftMargin, 0, 0);
			animatedView.setLayoutParams(iconParams);
		}

		// Running animations are cleared first so the new zoom starts from 1.0 and not from a
		// half-finished scale.
		animatedView.clearAnimation();
		final float foucsedX = posterScale, focusedY = posterScale;
		scaleInView(animatedView, 1.0f, foucsedX, 1.0f, focusedY);
		container.clearAnimation();
		scaleInView(container, 1.0f, foucsedX, 1.0f, focusedY);

		// Remembered so clearSelection can reverse the zoom on this item.
		focusedView = view;

		// update text view states
		(holder).titleView.setVisibility(View.INVISIBLE);
		(holder).ratingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts a fresh query: clears paging, items and the grid's data size, abandons any pending
	 * request via refreshData, then turns the filter bundle into query arguments and loads page 0.
	 * filterBundle must not be null, since its keys are read directly.
	 */
	@Override
	public final void loadData(Bundle filterBundle, int id) {
		LogUtil.info("CompositeAllVideoController====loadDatas==== idlibrary " + id);
		resetPaging();
		if(adapter != null)
			adapter.clearItems();
		if(zoomGridView != null)
			zoomGridView.setRealDataSize(0);
		refreshData();
		this.filterBundle = filterBundle;
		this.libraryId = id;
		Bundle savedQueryBundle = new Bundle();

		String watchStr = this.filterBundle.getString("watch.key");
		String yearStr = this.filterBundle.getString("year.key");
		String countyStr = this.filterBundle.getString("county.key");
		String genreStr = this.filterBundle.getString("genre.key");
		String film3dStr = this.filterBundle.getString("film3d.key");

		// Year, genre, country and 3D filters are sent only when set and not equal to the
		// localized "all" label; the watch option is sent whenever it is non-empty.
		String allStr = activity.getResources().getString(R.string.all);

		if (!TextUtils.isEmpty(yearStr) && !allStr.equals(yearStr))
			savedQueryBundle.putString("year", yearStr);
		if (!TextUtils.isEmpty(genreStr) && !allStr.equals(genreStr))
			savedQueryBundle.putString("genre", genreStr);
		if (!TextUtils.isEmpty(countyStr) && !allStr.equals(countyStr))
			savedQueryBundle.putString("country", countyStr);
		if (!TextUtils.isEmpty(film3dStr) && !allStr.equals(film3dStr))
			savedQueryBundle.putString("film3d", film3dStr);
		if (!TextUtils.isEmpty(watchStr))
			savedQueryBundle.putString("watchoption", watchStr);

		this.queryArgs = savedQueryBundle;
		loadPage(0, this.filterBundle, this.queryArgs, this.libraryId);
	}

	@Override
	public final void setTitle(String title) {
		if (this.adapter != null) {
			this.adapter.setSkin(title);
		}
	}

	@Override
	public final void onRefresh() {
		hideAnimatedView();
	}

	/**
	 * Restores the focused zoom after a dialog closes.
	 */
	@Override
	public final void onDismiss2() {
		animateScale(posterScale, posterScale);
	}
	
	/**
	 * Has an effect only while a request is pending, since refreshData does nothing otherwise.
	 */
	@Override
    public final void onLoadMore()
	{
		refreshData();
    }
}
