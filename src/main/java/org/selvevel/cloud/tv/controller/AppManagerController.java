/*
 * Shows installed apps in a zoomable grid and draws a focus frame over the focused cell. init
 * creates the adapter. bindViews configures the grid and sets that adapter, so it must run after
 * init. loadData fills the adapter through InstalledAppLoader off the UI thread. onItemFocused
 * swaps the cell background and scales both the cell and one shared overlay ImageView up by
 * focusScale; clearSelection reverses this on focusedView. onRefresh hides the overlay and
 * onDismiss2 reapplies the focus scale.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.AppListAdapter;
import org.selvevel.cloud.tv.ui.adapter.AppViewHolder;
import org.selvevel.cloud.tv.ui.view.CustomScrollBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.DismissCallback;
import org.selvevel.cloud.tv.ui.view.RefreshCallback;

import renterix.me.vms.lib.util.UiUtils;

public final class AppManagerController extends BaseMovieBarController
implements RefreshCallback,DismissCallback{
	/**
	 * Package-private because AppItemClickListener reads it and InstalledAppLoader fills it.
	 */
	AppListAdapter appAdapter;
	private FrameLayout.LayoutParams iconLayoutParams;
	/**
	 * Focus grows a cell from 1.0 to 1.2, and clearSelection shrinks it from 1.2 back to 1.0.
	 */
	private float focusScale = 1.2f;
	/**
	 * Frame that the overlay is added to; it is looked up in bindViews, so onItemFocused needs
	 * bindViews to have run.
	 */
	private FrameLayout iconContainer;

	public AppManagerController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	public final void init() {
		this.appAdapter = new AppListAdapter(this.activity);
	}

	@Override
	public final void bindViews(View v) {
		super.setupGridView(v);
		dismissWaitDialog();
		// The scroll bar, flip, shake and first-row listeners apply only to the custom grid
		// subclass; a plain grid gets just the adapter and click listener.
		if (this.gridView instanceof CustomScrollBarZoomGridView) {
			CustomScrollBarZoomGridView gv = (CustomScrollBarZoomGridView) this.gridView;
			gv.setScrollBarGeometry(
					UiUtils.getDimension2(this.activity,R.dimen.scroll_bar_height),
					UiUtils.getDimension2(this.activity,R.dimen.scroll_bar_margin_top),
					UiUtils.getDimension2(this.activity, R.dimen.scroll_bar_margin));
			gv.setFlagWithFlipAnimation(false);
			gv.setOnFlipPageListener(this);
			gv.setOnShakeListener(this);
			gv.setOnDpadUpAtfirstRowListener(new DpadUpListener(this));
		}
		this.gridView.setAdapter(this.appAdapter);
		this.iconContainer = ((FrameLayout)this.activity.findViewById(R.id.id_boxfocused_main));
		this.gridView.setOnItemClickListener(new AppItemClickListener(this));
	}

	@Override
	public final void loadData(Bundle savedInstanceState, int pageIndex) {
		// Each call uses a fresh single-thread executor; shutdown right after submitting lets the
		// queued loader finish and the thread end, and onPostExecute still runs on the UI thread.
		ExecutorService loaderExecutor = Executors.newSingleThreadExecutor();
		new InstalledAppLoader(this).executeOnExecutor(
				loaderExecutor, new Void[0]);
		loaderExecutor.shutdown();
	}

	/**
	 * Returns true when the package manager finds org.selvevel.live; NameNotFoundException is
	 * printed and gives false.
	 */
	final boolean isLiveAppInstalled() {
		boolean isInstalled = false;
		try {
			PackageInfo pi = this.activity.getPackageManager()
					.getPackageInfo("org.selvevel.live",
							PackageManager.GET_ACTIVITIES);
			if (pi != null)
				isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return isInstalled;
	}

	@Override
	@SuppressLint("NewApi")
	protected final void clearSelection() {
		// focusedView is dereferenced without a check, so this needs a prior onItemFocused; only
		// AppViewHolder-tagged cells are reset.
		if (this.focusedView.getTag() instanceof AppViewHolder) {
			AppViewHolder holder = (AppViewHolder) this.focusedView.getTag();
			View container = holder.container;
			holder.container.setBackgroundResource(R.drawable.text_status_normal_default_holo);

			hideAnimatedView();
			container.clearAnimation();
			scaleInView(container, this.focusScale, 1.0F, this.focusScale, 1.0F);
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected final void onItemFocused(View v) {
		if ((v == null) || (!(v.getTag() instanceof AppViewHolder)))
			return;
		AppViewHolder holder = (AppViewHolder) v.getTag();
		View container = holder.container;
		holder.container.setBackgroundResource(R.drawable.text_status_focused_default_holo);
		int[] location = new int[2];
		container.getLocationOnScreen(location);

		int x = location[0];
		int y = location[1];
		// The overlay is placed up and left of the cell by this dimension: a cell at screen (300,
		// 200) with an offset of 20 px gets margins (280, 180); it is square, both sides using
		// middle_poster_block_width.
		int dp35 = (int) getDimensionFromRes(R.dimen.middle_poster_block);

		// The overlay is created once and reused; later calls only make it visible and move it.
		if (this.animatedView == null) {
			this.animatedView = new ImageView(this.activity);
			this.animatedView.setFocusable(false);
			this.animatedView.setImageResource(R.drawable.poster_block_focused);
			this.iconLayoutParams = new FrameLayout.LayoutParams(
					(int) getDimensionFromRes(R.dimen.middle_poster_block_width),
					(int) getDimensionFromRes(R.dimen.middle_poster_block_width));

			this.iconLayoutParams.setMargins(x - dp35, y - dp35, 0, 0);
			this.animatedView.setLayoutParams(this.iconLayoutParams);
			this.iconContainer.addView(this.animatedView);
		} else {
			this.animatedView.setVisibility(View.VISIBLE);
			this.iconLayoutParams.setMargins(x - dp35, y - dp35, 0, 0);
			this.animatedView.setLayoutParams(this.iconLayoutParams);
		}

		// clearAnimation cancels any scale still running on each view before the new one starts.
		this.animatedView.clearAnimation();
		scaleInView(this.animatedView, 1.0F, this.focusScale, 1.0F, this.focusScale);
		container.clearAnimation();
		scaleInView(container, 1.0F, this.focusScale, 1.0F, this.focusScale);
		// Saved so clearSelection can undo the focus state on this cell.
		this.focusedView = v;
	}

	@Override
	public final void resume() {
		super.resume();
	}

	@Override
	public final void setTitle(String title) {
	}

	@Override
	public final void onError2(Exception e, String actionName) {
	}

	@Override
	final void onScrolled(AbsListView view, int scrollState)  {
		
	}

	@Override
	public final void onLoadMore() {
	}

	@Override
	public final void refreshData() {

	}

	/**
	 * Returns the resource dimension in pixels as a float; callers truncate it to int.
	 */
	private float getDimensionFromRes(int id) {
		return this.activity.getResources().getDimension(id);
	}

	@Override
	public final void onRefresh() {
		hideAnimatedView();
	}

	@Override
	public final void onDismiss2() {
		animateScale(this.focusScale, this.focusScale);
	}
}
