/*
 * A GridView for D-pad remotes that throttles key presses, scrolls itself toward a newly selected
 * cell, and draws the selected child last so it sits above its neighbours. onKeyDown handles left
 * and right at row edges: it smooth-scrolls to the neighbouring position and posts a next or
 * previous runnable 120 ms later, and it consumes the key with no move at the first or last item.
 * dispatchKeyEvent does the same for up and down when the selection is near the visible edge,
 * posting page runnables. onMeasure gives the grid an almost unbounded height, so it measures all
 * of its rows.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.selvevel.cloud.tv.R;

public class FilterGirdView extends GridView {

	/**
	 * Only MODE_2 is compared; it raises the row threshold for the extra scroll in onKeyDown.
	 */
	private int type = 0;
	public FilterGirdView(Context context) {
		super(context);
	}

	public static int MODE_0 = 0;
	public static int MODE_1 = 1;
	public static int MODE_2 = 2;
	public static int MODE_3 = 3;
	public static int MODE_4 = 4;
	
	/**
	 * Updated only by ACTION_DOWN events in dispatchKeyEvent.
	 */
	long lastDispatchTime = 0;

	public FilterGirdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Drawing order must be enabled, or getChildDrawingOrder is never consulted.
		this.setChildrenDrawingOrderEnabled(true);
	}

	private int selectedOffset;

	@Override
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);
	}

	public void setType(int item_type) {
		this.type = item_type;
	}

	private long lastKeyTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Downs within 100 ms of the last handled one are consumed.
		if ((event.getEventTime() - lastKeyTime) < 100) {
			return true;
		}
		lastKeyTime = event.getEventTime();
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& isRowEndPos(getSelectedItemPosition())) {// 向右键且当前获得到最后一个item，则滚动屏幕
			if (!isLastItemSelected()) {
				// Zero means the selection is on the last visible row. Past row 1 (or row 2 in
				// MODE_2), the grid first scrolls by one bar-width dimension.
				int temp = getRowForPosition(getSelectedItemPosition())
						- getRowForPosition(getLastVisiblePosition());
				int rowForPosition = getRowForPosition(getSelectedItemPosition());
				if (Math.abs(temp) == 0
						&& rowForPosition > (type == MODE_2 ? 2 : 1)) {
					smoothScrollBy(getContext().getResources()
							.getDimensionPixelSize(R.dimen.display_seekbar_width), 0);
				}
				smoothScrollToPosition(getSelectedItemPosition() + 1);
				postDelayed(new FilterNextRunnable(this),
					120);
			}
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& isLastItemSelected()){
			// Right at the last item is consumed and does nothing.
			;
		}else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				&& isRowBeginPos(getSelectedItemPosition()) && !isFirstItemSelected()) {// 向左键且当前获得到第一个item，则滚动屏幕
			smoothScrollToPosition(getSelectedItemPosition() - 1);
			postDelayed(new FilterPrevRunnable(this),
				120);
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFirstItemSelected()){
			;
		}
		
		else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	@Override
	public void setSelection(int position) {
		super.setSelection(position);
		// A selection in the first row nudges the grid 20 px back.
		if(getSelectedItemPosition() < getNumColumns()){
			smoothScrollBy(-20, 0);
		}
	}

	/**
	 * 判断当前位置是否为最后一个item
	 * 
	 * @return
	 */
	private boolean isLastItemSelected() {
		ListAdapter adapter = getAdapter();
		boolean result = false;
		// Needs an adapter; getAdapter() returning null here would throw.
		if (getSelectedItemPosition() == adapter.getCount() - 1) {
			result = true;
		}
		return result;
	}

	/**
	 * 判断当前位置是否是第一个item
	 * 
	 * @return
	 */
	private boolean isFirstItemSelected() {
		boolean result = false;
		if (getSelectedItemPosition() == 0) {
			result = true;
		}
		return result;
	}

	private boolean isRowEndPos(int position) {
		// With 5 columns, positions 4, 9 and 14 end a row.
		return (position + 1) % getNumColumns() == 0;
	}

	private boolean isRowBeginPos(int position) {
		// With 5 columns, positions 0, 5 and 10 begin a row.
		return (position + 1) % getNumColumns() == 1;
	}

	private int getRowForPosition(int position) {
		// Rows are 1-based: position 7 with 5 columns is row 2.
		return position / getNumColumns() + 1;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
		if (isDown && event.getEventTime() - lastDispatchTime
				< 100) {
			return true;
		}
		boolean filter = true;
		if (isDown) {
			lastDispatchTime = event.getEventTime();
		}
		// filter is now true only for a first, non-repeated key-down.
		filter = (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN);
		if (filter && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			int edge = getEdgeRowLimit(true);
			if (edge == 2) {
				int count = getAdapter().getCount();
				int items = getNumColumns();
				// With 12 items in 5 columns, the last row starts at 12 - 2 = 10. With 10 items it
				// starts at 5.
				if (count % items == 0) {
					filter = getSelectedItemPosition() >= count - getNumColumns();
				} else {
					filter = getSelectedItemPosition() >= count
							- (count % items);
				}
				// When the selection is not in the last row, the grid scrolls one row down, posts
				// the page-down runnable and consumes the key.
				if (!filter) {
					smoothScrollToPosition(getSelectedItemPosition()
							+ getNumColumns());
					postDelayed(new FilterPageDownRunnable(this),
							120);
					return true;
				}
			}
		} else if (filter && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			int edge = getEdgeRowLimit(false);
			if (edge == 1) {
				// A selection in the first row (0 to columns-1) falls through to the default
				// handling.
				filter = getSelectedItemPosition() <= getNumColumns() - 1;
				if (!filter) {
					smoothScrollToPosition(getSelectedItemPosition()
							- getNumColumns());
					postDelayed(new FilterPageUpRunnable(this),120);
					return true;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * For 5 columns, first visible 10 and selection 17 (offset 7): the bottom check returns 2
	 * because 7 >= 5, and the top check returns 1 because 7 < 10.
	 */
	private int getEdgeRowLimit(boolean isBottomChecking) {
		int result = 2;
		if (isBottomChecking) {
			result = getSelectedItemPosition() - getFirstVisiblePosition() >= getNumColumns() ? 2
					: 1;
		} else {
			result = getSelectedItemPosition() - getFirstVisiblePosition() < getNumColumns() * 2 ? 1
					: 2;
		}
		return result;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Swaps the selected child's slot with the last draw slot. With 10 children and offset 3,
		// slot 9 draws child 3 and slot 3 draws child 9. An offset past the last slot leaves the
		// order unchanged, and a negative offset means no swap.
		selectedOffset = getSelectedItemPosition() - getFirstVisiblePosition();
		if (selectedOffset >= 0) {
			if (i == childCount - 1) {
				if (selectedOffset > i) {
					selectedOffset = i;
				}
				i = selectedOffset;
			} else if (i == selectedOffset) {
				i = childCount - 1;
			}
		}
		return i;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.AT_MOST;
		// Integer.MAX_VALUE >> 2 fits MeasureSpec's 30-bit size field, and AT_MOST lets the grid
		// report the full height of all rows.
		int availableHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,heightMode);
		super.onMeasure(widthMeasureSpec,
				availableHeight);
	} 

}
