/*
 * Base for screens that show movies in a grid. bindViews looks up the container, content and root
 * views and then calls setupGridView, so it has to run before requestGridFocus or isNeedLoadMore,
 * which use gridView. setupGridView attaches GridScrollListener, GridFocusChangeListener,
 * GridItemSelectedListener and, on a zoom grid, FirstRowDpadUpListener. These helpers read and
 * write this controller's fields (focusLayout, gridView, focusedView, animatedView,
 * lastVisibleItem) and call back into the abstract hooks. Subclasses supply loading, paging,
 * titles and the visuals for a selected item, and the PlaybackController listener receives page
 * counts and play requests.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.PlaybackController;
import org.selvevel.cloud.tv.ui.view.ItemHomeMovieBarZoomGridView;
import org.selvevel.cloud.tv.ui.view.ScrollEndListener;

import renterix.me.vms.lib.util.LogUtil;

public abstract class BaseMovieBarController extends AbstractController implements
		ScrollEndListener {
	/**
	 * When its descendant focusability is 0x60000 (ViewGroup.FOCUS_BLOCK_DESCENDANTS), the grid
	 * listeners clear the selection instead of marking an item as focused.
	 */
	protected FrameLayout focusLayout;
	protected LinearLayout contentLayout;
	protected GridView gridView;
	protected ItemHomeMovieBarZoomGridView zoomGridView;
	protected ImageView animatedView;
	protected PlaybackController listener;

	/**
	 * Item currently drawn as focused; after calling clearSelection the listeners set it back to
	 * null, and a non-null value is what tells them there is a selection to clear.
	 */
	protected View focusedView;

	protected int maxCount = 60;
	protected int page;
	protected boolean isLoading = false;
	protected boolean isRefreshing = false;
	/**
	 * Written by GridScrollListener on every scroll as firstVisibleItem + visibleItemCount - 1.
	 */
	protected int lastVisibleItem;
	protected int itemCount;
	protected int datasSize;

	protected Bundle arguments = new Bundle();
	protected Bundle savedState = null;

	/**
	 * Only setMovieCountPageView reads this value; isNeedLoadMore asks the grid for its own column
	 * count instead.
	 */
	protected int numColumns = 6;

	public BaseMovieBarController(FragmentActivity ctx, Handler handlers) {
		super(ctx, handlers);
	}

	public final void setListener(final PlaybackController listener) {
		this.listener = listener;
	}

	public void bindViews(View view) {
		this.bindStatusViews(view);
		focusLayout = (FrameLayout) view
				.findViewById(R.id.home_moviebar_container);
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		rootView = view.findViewById(R.id.fragment_root_layout);

		setupGridView(view);
	}

	public abstract void loadData(Bundle bundle, int method);

	public final void setupGridView(View view) {
		gridView = (GridView) view.findViewById(R.id.gridview);
		gridView.setSmoothScrollbarEnabled(true);
		gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		// The page-change and first-row callbacks exist only on the zoom grid, so a plain GridView
		// from the layout gets the scroll, focus and selection listeners and nothing else.
		if (gridView instanceof ItemHomeMovieBarZoomGridView) {
			zoomGridView = (ItemHomeMovieBarZoomGridView) gridView;
			zoomGridView.setOnPageChangedListener(this);
			zoomGridView
					.setOnDpadUpAtfirstRowListener(new FirstRowDpadUpListener(
							this));
		}
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		ImageLoader imloader = ImageLoader.getInstance();
		GridScrollListener gridScrollListener = new GridScrollListener(this);
		// The two true flags make PauseOnScrollListener pause image loading during both touch
		// scrolls and flings; it still passes every scroll callback on to gridScrollListener.
		gridView.setOnScrollListener(new PauseOnScrollListener(imloader,
				true, true, gridScrollListener));
		gridView.setOnFocusChangeListener(new GridFocusChangeListener(this));
		gridView.setOnItemSelectedListener(new GridItemSelectedListener(this));
	}

	protected abstract void clearSelection();

	public final void requestGridFocus() {
		if (gridView != null) {
			gridView.requestFocus();
		}
	}

	@Override
	public void pause() {
		super.pause();
		// Drops the decoded bitmaps held in memory while the screen is paused.
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void resume() {
		super.resume();
		// Resumes image tasks that may have been paused by PauseOnScrollListener mid-scroll.
		ImageLoader.getInstance().resume();
	}

	public void destroy() {
		LogUtil.info("AbstractController---onDestroy-----unregisteSkinChangedLisener");
		hideAnimatedView();
		// Every callback that uses listener checks it for null first, so after destroy
		// FirstRowDpadUpListener and setMovieCountPageView do nothing.
		listener = null;
	}

	protected final void resetPaging() {
		page = 0;
		datasSize = 0;
	}

	@Override
	public void showWaitDialog() {
		if (contentLayout != null)
			contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void dismissWaitDialog() {
		if (contentLayout != null)
			contentLayout.setVisibility(View.GONE);
	}

	/**
	 * Returns true once cur reaches the first cell of the fifth-from-last full row. Example: 6
	 * columns and 60 items give 10 rows and limit 6 * 5 = 30, so cur 30 returns true and cur 29
	 * returns false. Partial rows are dropped, so 65 items give the same limit. With fewer than 5
	 * full rows the limit is negative and every cur >= 0 returns true.
	 */
	public final boolean isNeedLoadMore(int cur, int totalCount) {
		int columns = gridView.getNumColumns();
		LogUtil.info("AbstractController ====isNeedLoadMore==columns== "
				+ columns);
		LogUtil.info("AbstractController ====isNeedLoadMore==totalSize== "
				+ totalCount);
		int total = totalCount / columns;
		LogUtil.info("AbstractController ====isNeedLoadMore==total== " + total);
		int limit = columns * (total - 5);
		LogUtil.info("AbstractController====isNeedLoadMore==limit== " + limit
				+ "==curPos== " + cur);
		if (cur >= limit) {
			return true;
		}
		return false;
	}

	protected abstract void onItemFocused(View v);

	public final int getDatasSize() {
		LogUtil.info("AbstractController====getDatasSize===" + datasSize);
		return datasSize;
	}

	public final void setMovieCountPageView(int totalSize, int cur) {
		if (listener != null) {
			// One page is two rows of numColumns. Example: 6 columns give 12 per page; a totalSize
			// of 50 is 4 full pages plus a remainder of 2, so 5 pages; 48 gives 4; 0 gives 0.
			int iCacheSize = numColumns * 2;
			LogUtil.info("AbstractController====setMovieCountPageView==mNumColumns=="
					+ numColumns);
			int pagesize = totalSize / iCacheSize;
			pagesize = totalSize % iCacheSize == 0 ? pagesize : pagesize + 1;
			listener.setSize(pagesize, cur);
			PlaybackController current = listener;
		}
	}

	@Override
	public final void onScrollEnd() {
		if (listener != null) {
			PlaybackController current = listener;
		}
	}

	public void hideAnimatedView() {
		if (animatedView != null) {
			animatedView.clearAnimation();
			animatedView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Because fromX equals toX, the view jumps straight to scale (x, y) about its centre and stays
	 * there through fillAfter, while the alpha animation from XML plays. For example, 1.1f, 1.1f
	 * shows the view 10% larger. Passing false to AnimationSet lets each child keep its own
	 * interpolator.
	 */
	public void animateScale(float x, float y) {
		if (animatedView != null) {
			AnimationSet set = new AnimationSet(false);

			Animation alphaAnimation = AnimationUtils.loadAnimation(activity,
					R.anim.home_movie_bar_story_scale_alpha);
			alphaAnimation.reset();
			alphaAnimation.setFillAfter(true);

			set.addAnimation(alphaAnimation);

			ScaleAnimation animation = new ScaleAnimation(x, x, y, y,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(200);
			set.addAnimation(animation);
			set.setFillAfter(true);
			animatedView.startAnimation(set);
		}

	}

	public abstract void setTitle(String title);

	public abstract void refreshData();

	public abstract void onLoadMore();

	/**
	 * This method is package-private, so only subclasses in this package can implement it.
	 * GridScrollListener calls it with the last visible position.
	 */
	abstract void onScrolled(AbsListView absListView, int firstVisibleItem);

	/**
	 * 渐进、平滑地改变控件的缩放值
	 * 
	 * @param view
	 *            伸缩控件
	 * @param fromX
	 *            x轴方向原始缩放值
	 * @param toX
	 *            x轴方向缩放后的值
	 * @param fromY
	 *            y轴方向原始缩放值
	 * @param toY
	 *            y轴方向缩放后的值
	 */
	protected static void scaleInView(View view, float fromX, float toX,
			float fromY, float toY) {
		ScaleAnimation anim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.setDuration(200);
		anim.setFillAfter(true);
		// setAnimation with start schedules the animation for the view's next draw rather than
		// starting it immediately the way startAnimation does.
		view.setAnimation(anim);
		anim.start();
	}

	/**
	 * 直接将控件放大至指定大小, 不执行过渡渐变
	 * 
	 * @param view
	 *            伸缩控件
	 * @param fromX
	 *            x轴方向原始缩放值
	 * @param toX
	 *            x轴方向缩放后的值
	 * @param fromY
	 *            y轴方向原始缩放值
	 * @param toY
	 *            y轴方向缩放后的值
	 */
	protected static void scaleViewImmediately(View view, float fromX,
			float toX, float fromY, float toY) {
		ScaleAnimation anim = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new DecelerateInterpolator());
		// With a zero duration the end scale is applied on the first frame, and fillAfter keeps it
		// in place.
		anim.setDuration(0);
		anim.setFillAfter(true);
		view.setAnimation(anim);
		anim.start();
	}

}
