/*
 * Drives the Huashu movie grid. bindViews wires the grid, adapter, loading mask and shadow
 * overlay, setLoadArgs stores what to request, and loadMovies sends one fetch whose HuashuLoadTask
 * callback fills the adapter and backdrop. Focus and selection callbacks enlarge the focused
 * poster, lay a shadow ImageView over it in an overlay container, and shrink it back again. Clicks
 * go to HuashuItemClickListener. loadMovies relies on bindViews having created the adapter, and on
 * setLoadArgs for its ids.
 */
package org.selvevel.cloud.tv.controller;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;

import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.MovieApi;

import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.MovieDetailAdapter;
import org.selvevel.cloud.tv.ui.adapter.MediaItemHolder;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;

public final class HuashuMovieBarController extends BaseMovieBarController implements
		View.OnClickListener, RefreshCallback, DismissCallback {

	/**
	 * Forwarded to the detail screen as the "huashuflag" extra; only setLoadArgs sets it.
	 */
	boolean huashuFlag;

	MovieDetailAdapter huashuAdapter;

	/**
	 * Backdrop behind the grid. loadPosterBackground skips loading while it is null, and destroy
	 * clears its bitmap.
	 */
	ImageView posterBackground;

	private LinearLayout loadingView;

	private FrameLayout overlayContainer;

	private FrameLayout.LayoutParams enlargeParams;

	private boolean film3dFlag;

	private MovieApi movieLoader;

	private int requestKind;

	/**
	 * Both requestKind and requestId are set by setLoadArgs and used only by loadMovies.
	 */
	private int requestId;

	/**
	 * Focus zoom factor: the focused poster and its shadow grow from 1 to 1.2 and clearSelection
	 * shrinks them back.
	 */
	private float enlargeScale = 1.2F;

	// Shows the poster of the first movie as background when enabled in the preferences
	static void loadPosterBackground(HuashuMovieBarController controller, String imagePath) {
		// The preference defaults to true, so the backdrop shows unless it was turned off.
		boolean isDisplayBackground = PreferenceStore.getBoolean(
				"is_display_poster_background", true);
		if (controller.posterBackground != null
				&& isDisplayBackground) {

			// Caching on disk only, power-of-two subsampling and RGB_565 (2 bytes per pixel
			// instead of 4 for ARGB_8888) keep a full-screen backdrop out of the memory cache and
			// small once decoded.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(false)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.considerExifParams(true)
					.resetViewBeforeLoading(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			// The stored image path is turned into a full URL, and the decoded bitmap goes to
			// PosterLoadListener, which holds this controller.
			String url = ImageUrls
					.buildImageUrl(imagePath);

			ImageLoader.getInstance()
					.loadImage(url, options,
							new PosterLoadListener(controller));
		}
	}
	
	public HuashuMovieBarController(FragmentActivity fragmentactivity,
			Handler handler) {
		super(fragmentactivity, handler);
		huashuFlag = false;
		film3dFlag = false;
		movieLoader = ServiceHolder.getMovieService(activity.getApplicationContext(), this);
	}

	@Override
	public final void bindViews(View root) {
		super.bindViews(root);

		// Looked up in the activity's whole view tree rather than under root; onItemFocused adds
		// the shadow view to it.
		overlayContainer = (FrameLayout) activity.findViewById(R.id.movie_overlay_container);
		posterBackground = (ImageView) root
				.findViewById(R.id.movie_poster_background);
		loadingView = (LinearLayout) root.findViewById(R.id.loadingmask);
		
		// Scrollbar geometry and the page-flip and shake listeners apply only to the custom zoom
		// grid. A plain grid still gets the adapter and the click listener.
		if (gridView instanceof CustomScrollBarZoomGridView) {
			CustomScrollBarZoomGridView gridView2 = (CustomScrollBarZoomGridView) this.gridView;
			gridView2.setCanLeftUp(true);
			gridView2.setScrollBarGeometry(getDimen(R.dimen.zoomview_draw_pic_margin_r)
					, getDimen(R.dimen.huashu_grid_scrollbar_mid)
					, getDimen(R.dimen.download_move_distance));
			gridView2.setOnFlipPageListener(this);
			gridView2.setOnShakeListener(this);
		}
		
		huashuAdapter = new MovieDetailAdapter(activity);
		gridView.setAdapter(huashuAdapter);
		gridView.setOnItemClickListener(new HuashuItemClickListener(this));
	}

	public final void loadMovies() {
		// The mask stays visible until HuashuLoadTask or onError2 hides it.
		showWaitDialog();
		// The 3D marker is added to the shared arguments bundle, next to any filters already in
		// it.
		if (film3dFlag) {
			arguments.putString("film3d", "film3d");
		}
		// A single request for items 0 to 60, with sort and order left at -1. requestId and
		// requestKind come from setLoadArgs.
		movieLoader.fetchMovieFilesEx(new
				HuashuLoadTask(this),	requestId, -1, -1, 0, 60, arguments,
								requestKind, true);
	}

	public final void setLoadArgs(int loadKind, int loadId, boolean huashu,
			boolean is3d) {
		requestKind = loadKind;
		requestId = loadId;
		huashuFlag = huashu;
		film3dFlag = is3d;
	}

	@Override
	public final void onError2(Exception error, String method) {
		// Only getVmsMovies failures are handled. Network and connection errors show the connect
		// message, other IOExceptions show the timeout message, and any other exception only hides
		// the mask.
		if ("getVmsMovies".equals(method)) {
			dismissWaitDialog();
			if (error instanceof NetworkException) {
				showToast(R.string.connect_exception);
			} else if (error instanceof jsonrpc.api.connection.ConnectionException) {
				showToast(R.string.connect_exception);
			} else if (error instanceof IOException) {
				showToast(R.string.connect_timeout);
			}
		}

	}

	@Override
	public final void init() {
	}

	@Override
	public final void refreshData() {

	}

	@Override
	public final void setTitle(String s) {
	}

	@Override
	public final void showWaitDialog() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void dismissWaitDialog() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void pause() {
		super.pause();
		if (movieLoader != null) {
			movieLoader.bindListener(this);
		}
	}

	@Override
	public final void destroy() {
		if (posterBackground != null) {
			posterBackground.setImageBitmap(null);
		}
	}

	@Override
	final void onScrolled(AbsListView view, int position) {

	}

	@Override
	public final void loadData(Bundle arg, int position) {
	}

	@Override
	public final void onRefresh() {
		hideAnimatedView();
	}

	@Override
	public final void onDismiss2() {
		animateScale(enlargeScale, enlargeScale);
	}

	@Override
	public final void onLoadMore() {

	}

	@Override
	public final void onClick(View view) {
	}

	@Override
	public final void onItemFocused(View view) {
		// Only views tagged with a MediaItemHolder are enlarged. The holder's container must be a
		// RelativeLayout whose first child is the poster image, and that image's screen position
		// places the shadow.
		if (view != null && view.getTag() != null
				&& (view.getTag() instanceof MediaItemHolder)) {
			MediaItemHolder holder = (MediaItemHolder) view.getTag();
			View container = holder.container;
			View imageView = ((RelativeLayout) container).getChildAt(0);
			int[] xy = new int[2];
			imageView.getLocationOnScreen(xy);
			int marginX = xy[0];
			int marginY = xy[1];
			// The shadow is offset up and left by its own size: an image at screen (100, 200) with
			// a 10px shadow gets margins (90, 190).
			int margin2 = (int) getDimen(R.dimen.huashu_shadow_size);
			// The shadow view is created and added to the overlay only once. Later focus changes
			// just show it again and move it.
			if (animatedView == null) {
				animatedView = new ImageView(activity);
				animatedView.setFocusable(false);
				animatedView
						.setImageResource(R.drawable.icon_logo);
				animatedView
						.setImageResource(R.drawable.huashu_dropshadow);
				enlargeParams = new FrameLayout.LayoutParams(
						(int) getDimen(R.dimen.huashu_default_width),
						(int) getDimen(R.dimen.huashu_default_height));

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
			// Running animations are cleared before both views scale from 1 to enlargeScale
			// together.
			animatedView.clearAnimation();

			scaleInView(animatedView, 1f, enlargeScale, 1f, enlargeScale);

			container.clearAnimation();
			scaleInView(container, 1f, enlargeScale, 1f, enlargeScale);
			// focusedView is remembered so clearSelection shrinks the same item. The title hides
			// while the rating shows.
			focusedView = view;
			holder.titleView.setVisibility(View.INVISIBLE);
			holder.ratingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void clearSelection() {
		// Reverses onItemFocused for the remembered view: it shrinks back to 1, hides the shadow
		// and brings the title back in place of the rating.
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

	/**
	 * Dimension resource converted to pixels for the current display.
	 */
	private float getDimen(int resId) {
		return activity.getResources().getDimension(resId);
	}

}
