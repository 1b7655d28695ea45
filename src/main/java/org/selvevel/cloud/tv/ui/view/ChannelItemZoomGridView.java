/*
 * Makes a GridView of channel items scroll by a fixed pixel step under D-pad control, and keeps
 * the selected cell drawn above its neighbours. dispatchKeyEvent drops key-downs that arrive
 * within 100 ms of the previous event. It then handles first presses of down below the first
 * visible row and up on the first visible row: each scrolls one step and posts a filter-row
 * runnable. onKeyDown does the same for right at a row's last column and left at its first column,
 * posting a channel runnable instead. Each scroll lasts 300 ms and its runnable is posted 320 ms
 * later, so it runs after the scroll has settled.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;

import org.selvevel.cloud.tv.R;

public class ChannelItemZoomGridView extends GridView {
	
	/**
	 * getSelectedRowState only ever returns STATE_FIRST_ROW or STATE_SECOND_ROW; no code here
	 * produces the other values.
	 */
	public static int STATE_IDLE = 0;
	public static int STATE_FIRST_ROW = 1;
	public static int STATE_SECOND_ROW = 2;
	public static int STATE_THIRD_ROW = 3;
	public static int STATE_LAST_ROW = 4;
	
	private int viewType = 0;
	/**
	 * Pixel distance of one scroll step, read from a dimension resource in the two-argument
	 * constructor.
	 */
	private int scrollStep;
	private int selectedChildIndex;
	/**
	 * Timestamp for onKeyDown's own 100 ms throttle, kept apart from lastDispatchTime.
	 */
	private long lastKeyDownTime = 0;
	
	public ChannelItemZoomGridView(Context context) {
		super(context);
	}

	public ChannelItemZoomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);

		setSmoothScrollbarEnabled(true);
		
		scrollStep = context.getResources().getDimensionPixelSize(
				R.dimen.fy_poster_bar_item_scroll_height);
	}

	@Override
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);
	}
	
	public void setType(int type) {
		viewType = type;
	}
	
	/**
	 * Event time of the last event dispatchKeyEvent let through, compared against each new
	 * key-down.
	 */
	long lastDispatchTime = 0;
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		boolean result = false;
		// key-down events closer than 100 ms to the previous event are swallowed
		if(keyEvent.getAction() == KeyEvent.ACTION_DOWN
				&& keyEvent.getEventTime() - lastDispatchTime < 100) {
			return true;
		}
		// Every event that passes updates the timestamp, key-ups included; key-ups themselves
		// are always dispatched.
		lastDispatchTime = keyEvent.getEventTime();
		// Auto-repeats (repeat count above 0) skip the custom scrolling below and go straight to
		// GridView.
		boolean isKeyDown = keyEvent.getRepeatCount() == 0
				&& keyEvent.getAction() == KeyEvent.ACTION_DOWN;
		if (isKeyDown) {
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
				final int rowState = getSelectedRowState();
				if (rowState == STATE_SECOND_ROW) {
					int totalSize = getAdapter().getCount();
					int numColumns = getNumColumns();

					boolean scrollDownLastRow = false;

					// Finds where the last row starts. With 10 items and 4 columns, 10 % 4 = 2, so
					// the last row starts at 10 - 2 = 8. With 12 items, it starts at 12 - 4 = 8. A
					// selection at or past that index lets GridView handle down itself.
					if (totalSize % numColumns == 0) {
						if (getSelectedItemPosition() >= totalSize - getNumColumns()) {
							scrollDownLastRow = true;
						}
					} else {
						if (getSelectedItemPosition() >= totalSize - totalSize
								% numColumns) {
							scrollDownLastRow = true;
						}
					}

					if (scrollDownLastRow == false) {

						// Returning true after the scroll keeps GridView from also moving the
						// selection; the runnable fires 20 ms after the 300 ms scroll ends.
						smoothScrollBy(scrollStep, 300);

						postDelayed(new FilterRowDownRunnable(this), 320);
						return true;
					}
				}
			} else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
				int rowState = getSelectedRowState();
				if (rowState == STATE_FIRST_ROW) {
					// Position above numColumns - 1 means the selection is not in the grid's first
					// row. With 4 columns, positions 0–3 fall through to GridView.
					if (getSelectedItemPosition() > getNumColumns() - 1) {
						smoothScrollBy(-scrollStep, 300);

						postDelayed(new FilterRowUpRunnable(this), 320);
						return true;
					}
				}
			}
		}

        result = super.dispatchKeyEvent(keyEvent);
        return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts as true so the branches that do nothing still consume the key.
		boolean result = true;
		
		// Any key-down within 100 ms of the last one that got through is consumed without effect.
		if(event.getEventTime() - lastKeyDownTime < 100) {
			return true;
		}
		
		lastKeyDownTime = event.getEventTime();
		// (pos + 1) % columns == 0 marks the last column. With 4 columns, position 7 gives 8 % 4 =
		// 0.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& (getSelectedItemPosition() + 1) % getNumColumns() == 0) {
			if (!isLastItemSelected()) {
				// If the selection is the last visible cell, the grid scrolls one step to bring
				// the next row in; otherwise it scrolls to the next position.
				if (getSelectedItemPosition() == getLastVisiblePosition()) {
					smoothScrollBy(scrollStep, 300);
				} else {
					smoothScrollToPosition(getSelectedItemPosition() + 1);
				}
				postDelayed(new ChannelNextRunnable(this), 320);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isLastItemSelected()) {
			// consumed: nothing to the right of the last item
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				&& (getSelectedItemPosition() + 1) % getNumColumns() == 1) {
			// Reached when (pos + 1) % columns == 1, the first column. With 4 columns, position 8
			// gives 9 % 4 = 1.
			if (!isFirstItemSelected()) {
				if (getSelectedItemPosition() == getFirstVisiblePosition()) {
					smoothScrollBy(-scrollStep, 300);
				} else {
					smoothScrollToPosition(getSelectedItemPosition() - 1);
				}
				postDelayed(new ChannelPrevRunnable(this), 320);
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFirstItemSelected()) {
			// consumed: nothing to the left of the first item
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	private boolean isLastItemSelected() {
		// Compared with count - 1, so the last adapter item counts as last even if it ends a
		// partly filled row.
		return getSelectedItemPosition() == getAdapter().getCount() - 1;
	}

	private boolean isFirstItemSelected() {
		return getSelectedItemPosition() == 0;
	}

	private int getSelectedRowState() {
		// An offset from the first visible position of at least one row counts as lower. With 4
		// columns, first visible 8 and selected 13: 13 - 8 = 5 ≥ 4, so STATE_SECOND_ROW.
		if (getSelectedItemPosition() - getFirstVisiblePosition() >= getNumColumns()) {
			return STATE_SECOND_ROW;
		}
		return STATE_FIRST_ROW;
	}

	// draws the selected child last so it stays on top
	@Override
	protected int getChildDrawingOrder(int childCount, int index) {
		// Swaps two drawing slots: the final slot draws the selected child and the selected
		// child's slot draws the last child. With 8 children and selection 3, index 7 returns 3
		// and index 3 returns 7. A negative offset keeps the default order, and an offset past the
		// last index is clamped to it.
		selectedChildIndex = getSelectedItemPosition() - getFirstVisiblePosition();

		if (selectedChildIndex >= 0) {
			if (index == childCount - 1) {
				if (selectedChildIndex > index) {
					selectedChildIndex = index;
				}
				return selectedChildIndex;
			}
			if (index == selectedChildIndex) {
				return childCount - 1;
			}
		}

		return index;
	}
	
}
