package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertically scrolling list of tabs in one LinearLayout (itemContainer). A tab gaining focus
 * scrolls the list so it is fully visible; a click reports the tab's id to the TabSelectListener.
 * The vertical sibling of HorizontalScrollTabSelectViewBase.
 */
public abstract class ScrollTabSelectViewBase extends ScrollView implements View.OnFocusChangeListener {

	int scrollOffset = 0;
	/**
	 * Id of the tab that last reported a focus change.
	 */
	protected int playType = -1;
	protected LinearLayout itemContainer;
	protected Handler handler = new Handler();
	private TabSelectListener tabChangedListener;
	private Runnable scrollToRunnable = new ScrollTabRightRunnable(this);
	private Runnable scrollByRunnable = new ScrollTabLeftRunnable(this);

	public ScrollTabSelectViewBase(Context context) {
		this(context, null);
	}

	public ScrollTabSelectViewBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollTabSelectViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemContainer = new LinearLayout(getContext());
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		itemContainer.setClipToPadding(false);
		addView(itemContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnTabChangedListener(TabSelectListener listener) {
		tabChangedListener = listener;
	}

	/**
	 * Reports the tab's id (its position) to the listener.
	 */
	protected final void onItemClicked(View view) {
		if (tabChangedListener != null) {
			tabChangedListener.onTabSelected(view.getId());
		}
	}

	/**
	 * True while one of the tabs has focus.
	 */
	public boolean isYearFocused() {
		return itemContainer.hasFocus();
	}

	/**
	 * A tab reaching below the visible part is scrolled to (its bottom at the bottom edge); a tab
	 * above it is scrolled by its overhang.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (view != null) {
			int[] viewLocation = new int[2];
			int[] ownLocation = new int[2];
			view.getLocationOnScreen(viewLocation);
			getLocationOnScreen(ownLocation);
			int top = viewLocation[1] - ownLocation[1];
			if (top + view.getHeight() > getHeight()) {
				scrollOffset = view.getBottom() - getHeight();
				handler.post(scrollToRunnable);
			} else if (top < 0) {
				scrollOffset = top;
				handler.post(scrollByRunnable);
			}
			playType = view.getId();
		}
	}
}
