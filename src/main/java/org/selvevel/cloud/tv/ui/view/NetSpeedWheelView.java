/*
 * The wheel's position is currentItem plus a pixel scrollOffset. doScroll folds whole items of
 * offset into currentItem, and onDraw rebuilds a vertical LinearLayout of item views around
 * currentItem and draws it shifted by the offset. Measuring builds only the current item to learn
 * itemHeight, which the size and scroll arithmetic relies on. setViewAdapter moves the data
 * observer to the new adapter and drops cached views. setCurrentItem either jumps or hands a pixel
 * distance to the scroller.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import org.selvevel.cloud.tv.ui.adapter.WheelAdapter;

/**
 * A spinning wheel of the adapter's items, one shown at a time (the digits of the speed test). Its
 * TouchScroller turns drags, flings and scroll() into offsets through NetSpeedWheelCallback; item
 * views are reused through ViewRecycler2. CompletionListeners are told when a scroll has ended.
 */
public class NetSpeedWheelView extends View {

	/**
	 * This is the horizontal inset on each side: itemsLayout is made 2 * PADDING narrower, and
	 * onDraw shifts it right by PADDING.
	 */
	private static final int PADDING = 10;
	private static final int VISIBLE_ITEMS = 1;

	private int currentItem = 0;
	/**
	 * A value of 0 means not yet known; onMeasure and getItemHeight fill it from the first built
	 * child.
	 */
	private int itemHeight = 0;
	private boolean isCyclic = false;
	private LinearLayout itemsLayout;
	/**
	 * Index of the item in itemsLayout's first child.
	 */
	private int firstItem;
	private WheelAdapter viewAdapter;
	private final ViewRecycler2 recycle = new ViewRecycler2(this);
	private final List<CompletionListener> completionListeners = new LinkedList<CompletionListener>();
	private final DataSetObserver dataObserver = new NetSpeedWheelDataObserver(this);

	TouchScroller scroller;
	boolean scrollingPerformed;
	/**
	 * How far the wheel is turned past currentItem, in pixels.
	 */
	int scrollOffset;

	public NetSpeedWheelView(Context context) {
		super(context);
		scroller = new TouchScroller(getContext(), new NetSpeedWheelCallback(this));
	}

	public NetSpeedWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new TouchScroller(getContext(), new NetSpeedWheelCallback(this));
	}

	public NetSpeedWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new TouchScroller(getContext(), new NetSpeedWheelCallback(this));
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.setInterpolator(interpolator);
	}

	public WheelAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(WheelAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Cached views were built by the old adapter, so they are all dropped.
		invalidateWheel(true);
	}

	public void addCompletionListener(CompletionListener listener) {
		completionListeners.add(listener);
	}

	public void removeCompletionListener(CompletionListener listener) {
		completionListeners.remove(listener);
	}

	/**
	 * Nothing listens for the start of a scroll.
	 */
	final void notifyScrollStart() {
	}

	final void notifyScrollEnd() {
		for (CompletionListener listener : completionListeners) {
			listener.onComplete();
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * An index outside the items wraps on a cyclic wheel and is ignored otherwise. animated turns
	 * the wheel there (the short way round on a cyclic wheel) instead of jumping.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int itemCount = viewAdapter.getItemsCount();
		if (index < 0 || index >= itemCount) {
			if (!isCyclic) {
				return;
			}
			// Wrapping example with 10 items: -3 becomes 7, and 12 becomes 2.
			while (index < 0) {
				index += itemCount;
			}
			index %= itemCount;
		}
		if (index == currentItem) {
			return;
		}
		if (animated) {
			int itemsToScroll = index - currentItem;
			if (isCyclic) {
				// Example with 10 items, currentItem 1 and index 9: the direct way is 8 items, the
				// way round is 10 + 1 - 9 = 2, so itemsToScroll becomes -2.
				int shortWay = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
				if (shortWay < Math.abs(itemsToScroll)) {
					itemsToScroll = itemsToScroll < 0 ? shortWay : -shortWay;
				}
			}
			scroll(itemsToScroll, 0);
		} else {
			// A jump drops any partial turn so that the new item is drawn centred.
			scrollOffset = 0;
			currentItem = index;
			invalidate();
		}
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		// Cyclic mode changes which indices get real items rather than blank views, so the built
		// children are handed back and rebuilt.
		invalidateWheel(false);
	}

	/**
	 * clearCaches drops every item view (the data changed as a whole); otherwise the item views are
	 * handed back to the recycler and rebuilt on the next draw.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			recycle.clearCaches();
			if (itemsLayout != null) {
				itemsLayout.removeAllViews();
			}
			scrollOffset = 0;
		} else if (itemsLayout != null) {
			recycle.recycleChildren(itemsLayout, firstItem, new IndexRange());
		}
		invalidate();
	}

	/**
	 * Turns the wheel itemsToScroll items forward (backward when negative) over time ms.
	 */
	public void scroll(int itemsToScroll, int time) {
		// The current offset is subtracted so that the scroll ends on an item boundary; with items
		// 40 px high, 2 items and an offset of 10, the distance is 70.
		int distance = itemsToScroll * getItemHeight() - scrollOffset;
		scroller.startScroll(distance, time);
	}

	/**
	 * Moves the wheel by delta pixels; every whole item passed changes currentItem.
	 */
	static void doScroll(NetSpeedWheelView view, int delta) {
		view.scrollOffset += delta;
		int itemHeight = view.getItemHeight();
		// Integer division truncates toward zero, so count is the number of whole items in the
		// offset, in either direction.
		int count = view.scrollOffset / itemHeight;
		int pos = view.currentItem - count;
		int itemCount = view.viewAdapter.getItemsCount();
		int fixPos = view.scrollOffset % itemHeight;
		// A remainder of more than half an item counts as one more item, so currentItem becomes
		// the item nearest the centre. With items 40 px high and an offset of 110, count is 2 and
		// the remainder 30 moves one more item: count becomes 3 and the offset is left at -10.
		if (Math.abs(fixPos) <= itemHeight / 2) {
			fixPos = 0;
		}
		if (view.isCyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			while (pos < 0) {
				pos += itemCount;
			}
			pos %= itemCount;
		} else if (pos < 0) {
			// At the first item of a non-cyclic wheel, only the items that are really there are
			// consumed, and the rest stays in the offset.
			count = view.currentItem;
			pos = 0;
		} else if (pos >= itemCount) {
			// This clamps at the last item in the same way.
			count = view.currentItem - itemCount + 1;
			pos = itemCount - 1;
		} else if (pos > 0 && fixPos > 0) {
			pos--;
			count++;
		} else if (pos < itemCount - 1 && fixPos < 0) {
			pos++;
			count--;
		}
		// The offset is saved because setCurrentItem(pos) resets scrollOffset to 0.
		int offset = view.scrollOffset;
		if (pos != view.currentItem) {
			view.setCurrentItem(pos);
		} else {
			view.invalidate();
		}
		view.scrollOffset = offset - count * itemHeight;
		// An offset above one view height is folded into the range from one to two heights.
		if (view.scrollOffset > view.getHeight()) {
			view.scrollOffset = view.scrollOffset % view.getHeight() + view.getHeight();
		}
	}

	private int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}
		// The result is cached only once a built child has a real height.
		if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
			itemHeight = itemsLayout.getChildAt(0).getHeight();
			if (itemHeight != 0) {
				return itemHeight;
			}
		}
		// The fallback is not cached and is at least 1, so the divisions in doScroll and
		// getItemsRange never divide by zero.
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// This must run first: it creates itemsLayout, which calculateLayoutWidth and the child
		// lookup below dereference.
		buildViewForMeasuring();
		int width = calculateLayoutWidth(widthSize, widthMode);
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			if (itemsLayout.getChildAt(0) != null) {
				itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
			}
			height = Math.max(itemHeight * VISIBLE_ITEMS, getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	private int calculateLayoutWidth(int widthSize, int mode) {
		itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The layout is first measured without limits to learn its natural width, then measured
		// again at the final width minus both paddings.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = itemsLayout.getMeasuredWidth();
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = Math.max(width + 2 * PADDING, getSuggestedMinimumWidth());
			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
			}
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width - 2 * PADDING, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return width;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		itemsLayout.layout(0, 0, r - l - 2 * PADDING, b - t);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			if (rebuildItems()) {
				calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
				itemsLayout.layout(0, 0, getWidth() - 2 * PADDING, getHeight());
			}
			canvas.save();
			// Example with items and view both 40 px high, currentItem 5 and firstItem 4: top is
			// 40, so item 5 lands at y 0 before the offset is added.
			int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
			canvas.translate(PADDING, -top + scrollOffset);
			itemsLayout.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			// While the view is disabled or has no adapter, touches are still consumed so they do
			// nothing.
			return true;
		}
		// During a drag, the parent is asked not to take over the gesture.
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}

	/**
	 * The items that must be built to cover the view at the present offset.
	 */
	private IndexRange getItemsRange() {
		int first = currentItem;
		int count = 1;
		// Items are added above and below until the column covers the view; with items 40 px high
		// and a view 100 px high, count becomes 3 and first becomes currentItem - 1.
		while (count * getItemHeight() < getHeight()) {
			first--;
			count += 2;
		}
		// A partial turn shows one more item, and a positive offset shows it above, so first also
		// moves up; whole items inside the offset widen the range further.
		if (scrollOffset != 0) {
			if (scrollOffset > 0) {
				first--;
			}
			count++;
			int emptyItems = scrollOffset / getItemHeight();
			first -= emptyItems;
			count += Math.abs(emptyItems);
		}
		return new IndexRange(first, count);
	}

	/**
	 * true when the built items changed.
	 */
	private boolean rebuildItems() {
		boolean updated;
		IndexRange range = getItemsRange();
		if (itemsLayout != null) {
			int first = recycle.recycleChildren(itemsLayout, firstItem, range);
			updated = firstItem != first;
			firstItem = first;
		} else {
			createItemsLayout();
			updated = true;
		}
		if (!updated) {
			updated = firstItem != range.getStart() || itemsLayout.getChildCount() != range.getCount();
		}
		// When the kept children overlap the range but start below its start, the missing items
		// are prepended above them; otherwise the first index resets to the range start.
		if (firstItem > range.getStart() && firstItem <= range.getEnd()) {
			for (int i = firstItem - 1; i >= range.getStart(); i--) {
				if (!addViewItem(i, true)) {
					break;
				}
				firstItem = i;
			}
		} else {
			firstItem = range.getStart();
		}
		int first = firstItem;
		// Items are appended after the existing children until the count matches the range.
		for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
			if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
				first++;
			}
		}
		firstItem = first;
		return updated;
	}

	private void buildViewForMeasuring() {
		if (itemsLayout != null) {
			recycle.recycleChildren(itemsLayout, firstItem, new IndexRange());
		} else {
			createItemsLayout();
		}
		// With one visible item this is 0, so only currentItem is built for measuring.
		int addItems = VISIBLE_ITEMS / 2;
		for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
			if (addViewItem(i, true)) {
				firstItem = i;
			}
		}
	}

	private void createItemsLayout() {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
	}

	private boolean addViewItem(int index, boolean first) {
		View view = getItemView(index);
		if (view != null) {
			if (first) {
				// Inserting at index 0 is what lets rebuildItems prepend items that lie above the
				// current first one.
				itemsLayout.addView(view, 0);
			} else {
				itemsLayout.addView(view);
			}
			return true;
		}
		return false;
	}

	/**
	 * null without items; a blank view for an index outside a non-cyclic wheel.
	 */
	private View getItemView(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return null;
		}
		int count = viewAdapter.getItemsCount();
		if (!isCyclic && (index < 0 || index >= count)) {
			// Blank views fill the slots past the ends of a non-cyclic wheel so that the child
			// positions still line up with the indices.
			View empty = recycle.obtainHidden();
			return empty != null ? empty : new View(getContext());
		}
		while (index < 0) {
			index += count;
		}
		index %= count;
		return viewAdapter.getView(index, recycle.obtainVisible(), itemsLayout);
	}
}
