/*
 * An abstract horizontal scroll strip whose tabs live in one horizontal LinearLayout and which, as
 * a tab's focus listener, scrolls the focused tab into view. onFocusChange computes scrollOffset
 * and posts one of two runnables on the handler. notifyTabSelected reports a tab's Integer tag to
 * the PositionListener. Scrolling happens only for views whose focus listener is this strip.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.selvevel.cloud.tv.R;

public abstract class HorizontalScrollTabPagerViewBase extends HorizontalScrollView
  implements View.OnFocusChangeListener
{
	protected LinearLayout container;
	/**
	 * Written by onFocusChange for the posted runnables to read.
	 */
	int scrollOffset = 0;
	private PositionListener tabListener;
	public int currentTab = 0;

	private Runnable scrollToEndTask = new PagerScrollToOffsetRunnable(this);

	private Runnable scrollToStartTask = new PagerScrollByOffsetRunnable(this);

	protected Handler handler = new Handler();
	
	public HorizontalScrollTabPagerViewBase(Context context) {
		this(context, null);
	}

	public HorizontalScrollTabPagerViewBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalScrollTabPagerViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, 0);
		// Default params of full width and wrapped height; a parent can replace them.
		this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.container = new LinearLayout(this.getContext());
		this.container.setOrientation(LinearLayout.HORIZONTAL);
		// Lets tab children draw into the container's padding.
		this.container.setClipToPadding( false );
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.container.setLayoutParams(ll);
		this.addView(this.container);
	}

	public void setOnTabChangedListener(PositionListener listener) {
		this.tabListener = listener;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (view != null) {
			int focusWidth = view.getWidth();
			int containerWidth = this.getWidth();
			int[] wz = new int[2];
			view.getLocationOnScreen(wz);
			int left = wz[0];

			// Compares the space from the tab's screen x to the strip's width, plus the edge
			// margin, with the tab width. With width 1000, screen x 900, tab 200 and margin 50:
			// 150 < 200, so the offset is the tab's right edge in the container minus 1000.
			if (getContext().getResources().getDimensionPixelSize(R.dimen.scroll_tab_edge_margin) +
					(containerWidth - left) < focusWidth) {
				scrollOffset = view.getLeft() + view.getWidth() - containerWidth;
				handler.post(scrollToEndTask);
			} else if (left < 0) {
				scrollOffset = left;
				handler.post(scrollToStartTask);
			}
		}
	}

	protected final void notifyTabSelected(View view) {
		if (this.tabListener != null) {
			// The tab's tag must be a non-null Integer, or the cast and unboxing throw.
			int position = (Integer) view.getTag();
			this.tabListener.onPositionChanged(position);
		}
	}
}
