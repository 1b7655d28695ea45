/*
 * Drives the filterable movie grid screen: three tab rows (type, country, year) filled from the
 * library service, and a grid filled page by page from the movie service. The selected name for
 * each tab is kept in PreferenceStore. buildFilterParams turns those three keys into query
 * bundles, clears the grid and calls loadMovies from offset 0, and onScrolled requests later
 * pages. setTitle applies the skin, fetches the three name lists and starts that first load; it
 * runs at the end of bindViews and again for each skin-change message. isLoading stops loadMovies
 * from starting a second request while one is pending.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.result.MoviePage;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MessageListener;
import org.selvevel.cloud.tv.settings.ListenerRegistry;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.adapter.MediaItemHolder;
import org.selvevel.cloud.tv.ui.adapter.MovieDetailAdapter;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;
import org.selvevel.cloud.tv.ui.view.ScrollTextItemPagerView;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MovieApi;
import renterix.me.vms.lib.rpc.callback.NameListApi;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.util.LogUtil;

@SuppressLint("NewApi")
public final class FilterMovieBarController extends BaseMovieBarController implements MessageListener,
		RefreshCallback, DismissCallback {

	public LinearLayout rootLayout;
	private FrameLayout shadowLayout;
	private ImageView leftBgView, leftBgScreenView;
	protected MainUpView mainUpView; // frame above the view
	public FrameLayout tabContainer;
	public ScrollTextItemPagerView typeTabView, countryTabView, yearTabView;
	private ImageView typeSelectedView, countrySelectedView, yearSelectedView;

	/**
	 * Each list is filled by its callback with the "all" label inserted at index 0, so list
	 * indices match tab positions.
	 */
	protected List<String> typeList, countryList, yearList;

	public MovieDetailAdapter movieAdapter;

	String skinPackage;

	/**
	 * typeSelectedIndex starts at -1, which the list callbacks check before re-applying the type
	 * selection. Country and year start on the "all" entry at 0.
	 */
	public int typeSelectedIndex = -1, countrySelectedIndex = 0,
			yearSelectedIndex = 0;

	/**
	 * Passed to the matching tab view in bindViews.
	 */
	private final int TAB_TYPE = 1, TAB_COUNTRY = 2, TAB_YEAR = 3;

	private TextView deviceNameView, movieCountView, filterConditionText,
			filterConditionLabel;

	private MovieApi movieLoader;
	private NameListApi classifyLoader;
	/**
	 * One shared callback receives every page requested by loadMovies.
	 */
	ApiTask<MoviePage> movieLoadCallback = new MovieListRefresher(this);

	/**
	 * Scale for the focused poster and its highlight; clearSelection scales back from this value
	 * to 1.
	 */
	private float focusScale = 1.184f;
	protected OpenEffectBridge effectBridge;

	/**
	 * Both services are obtained with this controller as listener. Registering with
	 * ListenerRegistry routes skin keys to onMessage, and destroy removes that registration.
	 */
	public FilterMovieBarController(FragmentActivity fragmentActivity,
			Handler handler) {
		super(fragmentActivity, handler);

		movieLoader = ServiceHolder.getMovieService(
				activity.getApplicationContext(), this);
		classifyLoader = ServiceHolder.getLibraryService(
				activity.getApplicationContext(), this);
		ListenerRegistry.getInstance().addListener(this);
	}

	@Override
	public void init() {
	}

	@Override
	public void bindViews(View parent) {

		// The skin must be read before the tab views are configured and before setTitle runs at
		// the end.
		skinPackage = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");
		setupGridView(parent);
		bindStatusViews(parent);

		shadowLayout = (FrameLayout) parent
				.findViewById(R.id.movie_grid_wrapper);
		mainUpView = (MainUpView) parent.findViewById(R.id.movie_grid_mainup);
		effectBridge = mainUpView.getEffectBridge();
		effectBridge.setTranDurAnimTime(250);
		rootLayout = (LinearLayout) parent.findViewById(R.id.filter_layout);
		leftBgScreenView = (ImageView) parent
				.findViewById(R.id.filter_layout_left_bg_screen);
		leftBgView = (ImageView) parent.findViewById(R.id.filter_leftbg_image);

		tabContainer = (FrameLayout) parent
				.findViewById(R.id.filter_tab_container);
		// Focus cannot move into the tab container's children.
		tabContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		deviceNameView = (TextView) parent
				.findViewById(R.id.filter_device_name);
		movieCountView = (TextView) parent
				.findViewById(R.id.movie_grid_count_text);
		filterConditionText = (TextView) parent
				.findViewById(R.id.movie_grid_filter_para_text);
		filterConditionLabel = (TextView) parent
				.findViewById(R.id.fliter_condition_text);

		typeTabView = (ScrollTextItemPagerView) parent
				.findViewById(R.id.filter_tab_type);
		countryTabView = (ScrollTextItemPagerView) parent
				.findViewById(R.id.filter_tab_country);
		yearTabView = (ScrollTextItemPagerView) parent
				.findViewById(R.id.filter_tab_year);
		typeTabView.setMactitivy(activity, skinPackage, TAB_TYPE);
		countryTabView.setMactitivy(activity, skinPackage, TAB_COUNTRY);
		yearTabView.setMactitivy(activity, skinPackage, TAB_YEAR);
		typeSelectedView = (ImageView) parent
				.findViewById(R.id.filter_tab_container_hummingbird_selecte_type);
		countrySelectedView = (ImageView) parent
				.findViewById(R.id.filter_tab_container_hummingbird_selecte_country);
		yearSelectedView = (ImageView) parent
				.findViewById(R.id.filter_tab_container_hummingbird_selecte_year);

		typeTabView.setSelectedView(typeSelectedView);
		countryTabView.setSelectedView(countrySelectedView);
		yearTabView.setSelectedView(yearSelectedView);

		movieAdapter = new MovieDetailAdapter(activity);

		zoomGridView.setAdapter(movieAdapter);

		gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		if (gridView instanceof CustomScrollBarZoomGridView) {
			CustomScrollBarZoomGridView tmp = (CustomScrollBarZoomGridView) gridView;
			tmp.setScrollBarGeometry(dimensionOf(R.dimen.padding_34),
					dimensionOf(R.dimen.bar_width),
					dimensionOf(R.dimen.padding_100));
			tmp.setOnFlipPageListener(this);
			tmp.setOnShakeListener(this);
		}
		gridView.setOnItemClickListener(new MovieItemClickListener(this));

		typeTabView.setOnTabChangedListener(new TypeTabListener(this));

		countryTabView.setOnTabChangedListener(new CountryTabListener(this));
		yearTabView.setOnTabChangedListener(new YearTabListener(this));
		// Runs last because it uses the tab views and mainUpView bound above, and it starts the
		// first data load.
		setTitle(skinPackage);
	}

	@Override
	public void loadData(Bundle args, int cachePage) {

	}

	/**
	 * Requests one page starting at offset pos through movieLoadCallback, and drops the call while
	 * isLoading is true. Missing sort and order keys default to 1 and 0. The end bound is pos +
	 * maxCount: pos 40 with maxCount 20 asks for items 40 to 60.
	 */
	private void loadMovies(int pos, Bundle condition, Bundle sourceItem) {
		if (isLoading) {
			return;
		} else if (pos == 0) {
			showWaitDialog();
		}

		isLoading = true;
		showWaitDialog();
		hideStatus();

		// When either bundle is null, the same defaults are sent with the last argument true
		// instead of false.
		if (condition != null && sourceItem != null) {
			int sort_key = condition.getInt("sort.key", -1);
			sort_key = sort_key == -1 ? 1 : sort_key;

			int filter = condition.getInt("orderby.key", -1);
			filter = filter == -1 ? 0 : filter;
			int total = pos + maxCount;
			LogUtil.info("FilterMovieBarControllergetMovies total=" + total);
			movieLoader.fetchMovieFilesEx(movieLoadCallback, 0, sort_key,
					filter, pos, total, arguments, 0, false);
		} else {
			movieLoader.fetchMovieFilesEx(movieLoadCallback, 0,
					1, 0, pos, pos
							+ maxCount, arguments, 0, true);
		}
	}

	/**
	 * Rebuilds the query from the three saved tab keys and starts a fresh load from offset 0.
	 * savedState holds the raw keys under year.key, genre.key and county.key. arguments holds
	 * year, genre and country, each left out when empty or equal to the "total" label, so a tab
	 * saved as "" adds no criterion.
	 */
	final void buildFilterParams() {

		Bundle fliter = new Bundle();

		String type_select_key = PreferenceStore.getString(
				"movie_classify_type_key", "");
		String zone_select_key = PreferenceStore.getString(
				"movie_classify_zone_key", "");
		String year_select_key = PreferenceStore.getString(
				"movie_classify_year_key", "");

		fliter.putString("year.key", year_select_key);
		fliter.putString("genre.key", type_select_key);
		fliter.putString("county.key", zone_select_key);

		savedState = fliter;

		Bundle item = new Bundle();
		String watch = savedState.getString("watch.key");
		String tmp = savedState.getString("year.key");
		String county = savedState.getString("county.key");
		String genre = savedState.getString("genre.key");
		String tmp3d = savedState.getString("film3d.key");
		String all = activity.getResources().getString(R.string.total);

		if (!TextUtils.isEmpty(tmp) && !all.equals(tmp)) {
			item.putString("year", tmp);
		}
		if (!TextUtils.isEmpty(genre) && !all.equals(genre)) {
			item.putString("genre", genre);
		}

		if (!TextUtils.isEmpty(county) && !all.equals(county)) {
			item.putString("country", county);
		}

		if (!TextUtils.isEmpty(tmp3d) && !all.equals(tmp3d)) {
			item.putString("film3d", tmp3d);
		}
		if (!TextUtils.isEmpty(watch)) {
			item.putString("watchoption", watch);
		}
		arguments = item;
		// make sure clear all data
		if (movieAdapter != null)
			movieAdapter.clearItems();

		// refreshData must run before loadMovies, so that a pending load does not leave isLoading
		// set and cause this request to be dropped.
		refreshData();
		loadMovies(0, savedState, arguments);
		// The label reads the same three preference keys that were just used.
		updateFilterLabel();

	}

	@Override
	public final void refreshData() {
		if (isLoading) {
			isLoading = false;
			ServiceHolder.releaseMovieService();
			movieLoader = ServiceHolder.getMovieService(
					activity.getApplicationContext(), this);
			movieLoader.bindListener(this);
		}
	}

	/**
	 * Shows the label and the condition text when at least one of the three keys is non-empty. The
	 * text is a full-width colon followed by the keys, each separated by two spaces, so empty keys
	 * still leave their separators. Otherwise both views are set INVISIBLE and keep their layout
	 * space.
	 */
	private void updateFilterLabel() {
		String type_select_key = PreferenceStore.getString(
				"movie_classify_type_key", "");
		String zone_select_key = PreferenceStore.getString(
				"movie_classify_zone_key", "");
		String year_select_key = PreferenceStore.getString(
				"movie_classify_year_key", "");

		if ((filterConditionText != null)
				&& (!TextUtils.isEmpty(type_select_key)
						|| !TextUtils.isEmpty(zone_select_key) || !TextUtils
							.isEmpty(year_select_key))) {
			filterConditionText.setVisibility(View.VISIBLE);
			filterConditionLabel.setVisibility(View.VISIBLE);
			filterConditionText.setText("："
					+ (type_select_key + "  " + zone_select_key + "  " + year_select_key));
		} else if (filterConditionText != null) {
			filterConditionText.setVisibility(View.INVISIBLE);
			filterConditionLabel.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void pause() {
		super.pause();
		// Rebinds this controller as listener on both services.
		if (movieLoader != null) {
			movieLoader.bindListener(this);
		}
		if (classifyLoader != null) {
			classifyLoader.bindListener(this);
		}
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void clearSelection() {
		// Undoes onItemFocused for the last focused item. It scales the container from focusScale
		// back to 1, hides the highlight and shows the title again in place of the rating. It
		// handles only views tagged with a MediaItemHolder.
		if ((this.focusedView != null) && (this.focusedView.getTag() != null)
				&& ((this.focusedView.getTag() instanceof MediaItemHolder))) {
			MediaItemHolder holder = (MediaItemHolder) this.focusedView
					.getTag();

			View imageFront = holder.container;
			imageFront.clearAnimation();

			scaleInView(imageFront, focusScale, 1, focusScale, 1);

			hideAnimatedView();
			holder.titleView.setVisibility(View.VISIBLE);
			holder.ratingView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Created with the highlight view and reused on later focus changes.
	 */
	private FrameLayout.LayoutParams highlightLayoutParams;

	@Override
	public void onItemFocused(View v) {
		// Places the highlight over the focused poster. The poster's screen location, taken from
		// the container's first child, minus the padding_37 offset gives the top and left margins.
		// The highlight view is created once, added at index 1 of shadowLayout, and later only
		// shown and moved.
		if ((v != null) && (v.getTag() != null)
				&& ((v.getTag() instanceof MediaItemHolder))) {

			MediaItemHolder holder = (MediaItemHolder) v.getTag();

			View imageFront = (View) holder.container;
			RelativeLayout posterLayout = (RelativeLayout) imageFront;
			View posterView = posterLayout.getChildAt(0);

			int[] tmp = { 0, 0 };
			posterView.getLocationOnScreen(tmp);
			int x = tmp[0];
			int y = tmp[1];
			int offset = (int) dimensionOf(R.dimen.padding_37);

			if (this.animatedView == null) {
				this.animatedView = new ImageView(activity);
				this.animatedView.setFocusable(false);
				this.animatedView.setImageResource(R.drawable.highlight);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						(int) dimensionOf(R.dimen.padding_330),
						(int) dimensionOf(R.dimen.padding_95));
				this.highlightLayoutParams = params;
				highlightLayoutParams.setMargins(x - offset, y - offset, 0, 0);
				animatedView.setLayoutParams(highlightLayoutParams);
				shadowLayout.addView(this.animatedView, 1);
			} else {

				this.animatedView.setVisibility(View.VISIBLE);
				highlightLayoutParams.setMargins(x - offset, y - offset, 0, 0);
				animatedView.setLayoutParams(highlightLayoutParams);

			}

			animatedView.clearAnimation();
			// The highlight and the poster both grow from 1 to focusScale, which is 1.184.
			scaleInView(animatedView, 1.f, focusScale, 1.f, focusScale);

			imageFront.clearAnimation();
			scaleInView(imageFront, 1.f, focusScale, 1.f, focusScale);

			this.focusedView = v;

			holder.titleView.setVisibility(View.INVISIBLE);
			holder.ratingView.setVisibility(View.VISIBLE);

		}
	}

	private float dimensionOf(int resId) {
		return activity.getResources().getDimension(resId);
	}

	/**
	 * Fills the movie_count string by replacing "|" with select and "@" with total. A template
	 * "|/@" with 3 and 120, for example, becomes "3/120". Nothing is shown before the count view
	 * is bound.
	 */
	public final void showMovieCount(int select, int total) {
		LogUtil.info("FilterMovieBarController showMovieCount===" + total);
		if (movieCountView != null) {
			String strResult = activity.getResources()
					.getString(R.string.movie_count).trim();
			strResult = strResult.replace("|", "" + select);
			strResult = strResult.replace("@", "" + total);

			movieCountView.setText(strResult);
		}
	}

	@Override
	public void setTitle(String skin) {
		LogUtil.info("FilterMovieBarController updateSkin");
		// An OutOfMemoryError while loading the two background images is caught and printed, so
		// the rest of the skin update still runs.
		try {
			if (shadowLayout != null) {
				leftBgScreenView.setBackground(null);
				leftBgScreenView.setImageDrawable(SkinResources
						.getDrawable2(activity, skin,
								"filter_left_bg_screen",
								R.drawable.filter_left_bg_screen));
				leftBgView.setBackground(null);
				leftBgView.setImageDrawable(SkinResources.getDrawable2(activity,
						skin, "filter_left_bg",
						R.drawable.filter_left_bg));

			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// The tab views get the highlight frame and effect bridge only when mainUpView is bound.
		if (mainUpView != null) {

			mainUpView.setUpRectDrawable(SkinResources.getDrawable2(activity,
					skin, "filter_btn_selected",
					R.drawable.filter_btn_selected));

			mainUpView.invalidate();

			countryTabView.setMainUpView(mainUpView, effectBridge);
			typeTabView.setMainUpView(mainUpView, effectBridge);
			yearTabView.setMainUpView(mainUpView, effectBridge);
		}

		countryTabView.setSkinChanged(skin);
		typeTabView.setSkinChanged(skin);
		yearTabView.setSkinChanged(skin);

		// Each request is asynchronous; the matching callback fills its tab when the result
		// arrives.
		if (this.classifyLoader != null) {
			classifyLoader.searchNames(new TypeListCallback(this), 0,
					"movie");
		}

		if (this.classifyLoader != null) {
			classifyLoader.fetchNamesByPage(new CountryListCallback(this),
					Integer.valueOf(0), "movie");
		}

		if (this.classifyLoader != null) {
			classifyLoader.fetchNames(new YearListCallback(this),
					Integer.valueOf(0), "movie");
		}
		updateFilterLabel();

		buildFilterParams();

		if (deviceNameView != null) {
			deviceNameView.setVisibility(View.VISIBLE);

			String device = PreferenceStore.getString(
					"current_device_name", "");

			deviceNameView.setText(device);
		}

		if (movieAdapter != null) {
			movieAdapter.setSkin(skin);
		}

	}

	/**
	 * Returns null before bindViews has created the adapter.
	 */
	public final List<VideoModel$MovieDetail> getMovies() {
		return movieAdapter != null ? movieAdapter.getItems() : null;
	}

	@Override
	public void onError2(Exception e, String tag) {

		if ("getVmsMovies".equals(tag)) {
			isLoading = false;
			dismissWaitDialog();
			setMovieCountPageView(0, 0);
			if (e instanceof NetworkException) {
				showLoading();

			} else if (e instanceof ConnectionException) {
				showLoading();
			} else if (e instanceof IOException) {
				showTimeout();
			}
		}
	}

	@Override
	final void onScrolled(AbsListView view, int totalItemCount) {
		LogUtil.info("onScroll " + totalItemCount + "view" + view.getCount());

		int lastVisibleItem = view.getSelectedItemPosition();
		if (isNeedLoadMore(lastVisibleItem, view.getCount())) {
			if (!isRefreshing && !isLoading) {
				if (datasSize > page && page != -1 && datasSize != 0) {
					loadMovies(page, savedState, arguments);
					LogUtil.info("FilterMovieBarControlleronScroll load data before move to end lastitem="
							+ totalItemCount + ",total=" + view.getCount());
				}
			}
		}
	}

	public final boolean isGridFocused() {
		return gridView.isFocused();
	}

	/**
	 * True when the selected position is a multiple of the column count; with 5 columns, for
	 * example, positions 0, 5 and 10.
	 */
	public final boolean isFirstRow() {
		int position = gridView.getSelectedItemPosition();
		int columnNum = gridView.getNumColumns();
		LogUtil.info("FilterMovieBarFragment isFristRow postion=" + position
				+ "，numColumns=" + columnNum);
		return ((position == 0) || ((position % columnNum == 0)));
	}

	public final boolean isGridEmpty() {
		return zoomGridView.isFirstRow();
	}

	@Override
	public void onRefresh() {
		hideAnimatedView();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onMessage(String key) {
		LogUtil.info("FilterMovieBarController  onSkinChanged packageName "
				+ key);
		skinPackage = key;
		setTitle(skinPackage);
	}

	public final void setWidgetVisible(boolean visible) {
		if (effectBridge != null) {
			effectBridge.setVisibleWidget(visible);
		}

	}

	@Override
	public void onDismiss2() {
		LogUtil.info("FilterMovieBarController isShaking ");
		animateScale(focusScale, focusScale);
	}

	@Override
	public void destroy() {
		if (this.classifyLoader != null) {
			classifyLoader.bindListener(null);
		}
		ListenerRegistry.getInstance().removeListener(this);
		super.destroy();
	}
}
