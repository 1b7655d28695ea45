/*
 * Controls the watch-history grid: it loads history pages from the stream service, feeds them to a
 * HistoryListAdapter, and zooms the focused poster under a frame overlay. loadData resets paging,
 * clears the adapter and requests the first page. HistoryLoadCallback applies each reply, and
 * onScrolled requests more when the last item is reached. isLoading blocks overlapping requests,
 * and refreshData swaps in a fresh stream service while a request is pending. init must run before
 * bindViews so the grid receives a non-null adapter.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ConnectionException;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.HistoryListAdapter;
import org.selvevel.cloud.tv.ui.adapter.MediaItemHolder;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ResultApi;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;
import jsonrpc.api.call.model.VideoModel$HistoryRecord;

public final class HistoryRecordController extends BaseMovieBarController
		implements RefreshCallback, DismissCallback {
	protected HistoryListAdapter historyAdapter;

	/**
	 * Stream service that runs the history requests; refreshData replaces it while a request is
	 * pending.
	 */
	private ResultApi historyLoader;

	/**
	 * Size of the last non-empty page, or 0 after a failed load; shown in the page count view when
	 * itemCount is 0.
	 */
	int recordCount = 0;

	private FrameLayout.LayoutParams overlayLayoutParams;

	private FrameLayout overlayContainer;

	/**
	 * Scale applied to the focused item and its frame; clearSelection scales back from it to 1.
	 */
	private float zoomScale = 1.184f;

	/**
	 * 初始化一个历史观看列表控制器
	 * 
	 */
	public HistoryRecordController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		historyLoader = ServiceHolder.getStreamService(
				this.activity.getApplicationContext(), this);
	}

	@Override
	public void init() {
		historyAdapter = new HistoryListAdapter(activity);
	}

	@Override
	public void bindViews(View root) {
		super.bindViews(root);
		gridView.setAdapter(historyAdapter);
		overlayContainer = (FrameLayout) activity
				.findViewById(R.id.overlay_container);
		// Scrollbar geometry and the page-flip and shake listeners apply only to the custom
		// zooming grid.
		if (gridView instanceof CustomScrollBarZoomGridView) {
			CustomScrollBarZoomGridView czGrid = (CustomScrollBarZoomGridView) gridView;
			czGrid.setScrollBarGeometry(
					UiUtils.getDimension2(activity, R.dimen.margin_48),
					UiUtils.getDimension2(activity, R.dimen.margin_187),
					UiUtils.getDimension2(activity, R.dimen.margin_320));
			czGrid.setOnFlipPageListener(this);
			czGrid.setOnShakeListener(this);
		}
		gridView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	public void pause() {
		super.pause();
		if (historyLoader != null) {
			historyLoader.bindListener(this);
		}
	}

	@Override
	public void resume() {
		super.resume();

	}

	@Override
	public void onError2(Exception error, String method) {
		// Only failures of the history request are handled: network and connection errors show the
		// loading view, other IO errors show the timeout, and the count view is reset to 0 of 0.
		if ("getVmsHistoryRecord".equals(method)) {
			isLoading = false;
			dismissWaitDialog();
			setMovieCountPageView(0, 0);
			if (error instanceof NetworkException) {
				showLoading();
			} else if (error instanceof ConnectionException) {
				showLoading();
			} else if (error instanceof IOException) {
				showTimeout();
			}
		}
	}

	@Override
	public void loadData(Bundle bundle, int sortType) {
		// Paging is reset and old items are cleared first, so the first reply starts a fresh list;
		// refreshData then drops any pending request so requestPage is not blocked by isLoading.
		resetPaging();
		if (historyAdapter != null) {
			historyAdapter.clearItems();
		}
		refreshData();
		requestPage(0);

	}

	/**
	 * Does nothing while a request is pending; the page argument only decides whether the wait
	 * dialog is shown, and each request gets a new HistoryLoadCallback.
	 */
	private void requestPage(int page) {
		if (!isLoading) {
			if (page == 0) {
				showWaitDialog();
			}
			isLoading = true;
			historyLoader.fetchResult(new HistoryLoadCallback(this));
		}
	}

	public List<VideoModel$HistoryRecord> getHistoryRecords() {
		List<VideoModel$HistoryRecord> recordList = null;
		if (historyAdapter != null) {
			recordList = historyAdapter.getItems();
		}
		return recordList;
	}

	/**
	 * 刷新
	 * 
	 */
	@Override
	public void refreshData() {
		// Acts only while a request is pending: it releases the shared stream service, creates and
		// binds a new one and clears isLoading so a new request can start.
		if (isLoading) {
			isLoading = false;
			ServiceHolder.releaseStreamService();
			historyLoader = ServiceHolder.getStreamService(
					activity.getApplicationContext(), this);
			historyLoader.bindListener(this);
		}
	}

	@Override
	final void onScrolled(AbsListView view, int index) {
		LogUtil.info("onScroll " + index + "view" + view.getCount());
		// More is requested only at the last item when no refresh or load is running; for example,
		// datasSize 40 with page 20 requests again, but datasSize 20 with page 20 stops.
		if (index == view.getCount() - 1) {
			if (!isRefreshing && !isLoading) {
				if (datasSize > page && page != -1
						&& datasSize != 0) {
					requestPage(page);
				}
			}
		}
	}

	@Override
	public void clearSelection() {
		// Only views tagged with a MediaItemHolder can be zoomed; anything else is ignored.
		if (focusedView == null || focusedView.getTag() == null
				|| !(focusedView.getTag() instanceof MediaItemHolder)) {
			return;
		}
		MediaItemHolder holder = (MediaItemHolder) focusedView.getTag();
		View container = holder.container;
		hideAnimatedView();
		container.clearAnimation();
		// Shrinks the container from zoomScale back to 1 and brings the title back in place of the
		// rating.
		scaleInView(container, zoomScale, 1f, zoomScale, 1f);
		holder.titleView.setVisibility(View.VISIBLE);
		holder.ratingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onItemFocused(final View v) {
		if (v == null || v.getTag() == null
				|| !(v.getTag() instanceof MediaItemHolder)) {
			return;
		}
		MediaItemHolder holder = (MediaItemHolder) v.getTag();
		final View container = holder.container;
		RelativeLayout imageContainer = (RelativeLayout) container;
		View imageView = imageContainer.getChildAt(0);
		int[] screenPos = new int[2];
		// The frame is placed from the poster image's screen position, moved up and left by
		// margin_10 so that it surrounds the image.
		imageView.getLocationOnScreen(screenPos);
		int left = screenPos[0];
		int top = screenPos[1];
		int marginLimit = (int) UiUtils.getDimension2(activity,
				R.dimen.margin_10);
		// The frame view is created and added to the overlay only once, then reused and
		// repositioned on later focus changes.
		if (animatedView == null) {
			animatedView = new ImageView(activity);
			animatedView.setFocusable(false);
			animatedView.setImageResource(R.drawable.m_zoom_frame);
			overlayLayoutParams = new FrameLayout.LayoutParams(
					(int) UiUtils
							.getDimension2(activity, R.dimen.margin_248),
					(int) UiUtils.getDimension2(activity, R.dimen.margin_327));
			overlayLayoutParams.setMargins(left - marginLimit, top
					- marginLimit, 0, 0);
			animatedView.setLayoutParams(overlayLayoutParams);
			overlayContainer.addView(animatedView);
		} else {
			animatedView.setVisibility(View.VISIBLE);
			overlayLayoutParams.setMargins(left - marginLimit, top
					- marginLimit, 0, 0);
			animatedView.setLayoutParams(overlayLayoutParams);
		}
		animatedView.clearAnimation();
		scaleInView(animatedView, 1f, zoomScale, 1f, zoomScale);
		container.clearAnimation();
		scaleInView(container, 1f, zoomScale, 1f, zoomScale);
		// Remembered so that clearSelection can shrink this item later.
		focusedView = v;
		holder.titleView.setVisibility(View.INVISIBLE);
		holder.ratingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题
	 * 
	 */
	@Override
	public void setTitle(String currentTitle) {
		// Skipped until init has created the adapter.
		if (historyAdapter != null)
			historyAdapter.setSkin(currentTitle);
	}

	@Override
	public void onRefresh() {
		hideAnimatedView();
	}

	@Override
	public void onDismiss2() {
		// Reapplies the zoom scale when the dismiss callback arrives.
		animateScale(zoomScale, zoomScale);
	}

	@Override
	public void onLoadMore() {
		// Only resets the loader through refreshData; no page is requested here.
		refreshData();
	}
}
