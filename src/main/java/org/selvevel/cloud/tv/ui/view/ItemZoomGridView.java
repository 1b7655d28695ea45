/*
 * A GridView for D-pad use that lets left and right wrap the selection across row ends, scrolls
 * ahead when the selection nears the visible edge, and draws the selected child last so an
 * enlarged item stays on top. The type field picks the key path. TYPE_FOUR only adds the row wrap
 * and then hands keys to the stock GridView. Every other type uses getScrollZone, isInFirstRow and
 * isInLastRow to decide between a plain setSelection and a smooth scroll. A smooth scroll also
 * gets one of the four runnables posted 250 ms later, with any earlier copy removed first.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.LogUtil;

public class ItemZoomGridView extends GridView {

    /**
     * Type selectors for setType. The shown code compares only TYPE_FOUR and TYPE_TWO; TYPE_ZERO
     * is the default.
     */
    public static int TYPE_ZERO = 0;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_FOUR = 4;

    private int type = TYPE_ZERO;
    /**
     * Rewritten on every getChildDrawingOrder call and read nowhere else.
     */
    private int focusedChildIndex;
    /**
     * Each task is built with this grid and posted with a 250 ms delay after a smooth scroll in
     * its direction. removeCallbacks runs before each post, so at most one copy per direction is
     * pending.
     */
    Runnable downScrollTask = new ItemZoomGridScrollDownRunnable(this);
    Runnable upScrollTask = new ItemZoomGridScrollUpRunnable(this);
    Runnable leftScrollTask = new ItemZoomGridScrollLeftRunnable(this);
    Runnable rightScrollTask = new ItemZoomGridScrollRightRunnable(this);

    public ItemZoomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getChildDrawingOrder is only consulted once this is enabled. Both constructors
        // enable it.
        setChildrenDrawingOrderEnabled(true);
    }

    public ItemZoomGridView(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);

    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returning true reports the key as handled. The right key on the last item and the left key
     * on the first item fall into empty branches and are swallowed without moving the selection.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        LogUtil.info("ItemZoomGridView onKeyDown keyCode" + keyCode);
        // A left press in the first column, except on item 0, first selects the previous item,
        // which is the end of the row above. super.onKeyDown still receives the key afterwards;
        // right on the last column works the same way.
        if (type == TYPE_FOUR) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFirstColumn() && !isFirstItem()) {
                setSelection(getSelectedItemPosition() - 1);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isLastColumn() && !isLastItem()) {
                setSelection(getSelectedItemPosition() + 1);
            }
            result = super.onKeyDown(keyCode, event);
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && isLastColumn() && !isLastItem()
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Rows are 1-based. With 4 columns, selected position 9 is row 3, so with type
                // TYPE_TWO (threshold 2) the grid scrolls sideways by one item width when row 3 is
                // also the last visible row.
                int currentRow = getRow(getSelectedItemPosition());
                int lastVisibleRow = getRow(getLastVisiblePosition());
                if (currentRow > (type == TYPE_TWO ? 2 : 1) && currentRow == lastVisibleRow) {
                    smoothScrollBy(getContext().getResources().getDimensionPixelSize(R.dimen.shura_channel_item_width), 0);
                }
                // Called with true, getScrollZone returns 2 once the selection sits at least one
                // full row below the first visible position. Only then, and only outside the last
                // row, does the grid scroll toward the next item instead of just selecting it.
                int scrollZone = getScrollZone(true);
                if (scrollZone == 2 && !isInLastRow()) {
                    smoothScrollToPosition(getSelectedItemPosition() + 1);
                    removeCallbacks(rightScrollTask);
                    postDelayed(rightScrollTask, 250);
                } else {
                    // Position + 1 from the last column is the first item of the next row, which
                    // gives the wrap-around.
                    setSelection(getSelectedItemPosition() + 1);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && isLastItem()) {
                // the last item consumes the right key
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && isFirstColumn() && !isFirstItem()
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Called with false, the zone is 1 while the selection lies within the first two
                // visible rows, so moving left from there scrolls up toward the previous item.
                if (getScrollZone(false) == 1 && !isInFirstRow()) {
                    smoothScrollToPosition(getSelectedItemPosition() - 1);
                    removeCallbacks(leftScrollTask);
                    postDelayed(leftScrollTask, 250);
                } else {
                    setSelection(getSelectedItemPosition() - 1);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && isFirstItem()) {
                // the first item consumes the left key
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        }
        return result;
    }

    /**
     * After the base selection, any position in the first row (below getNumColumns) gets a 20 px
     * horizontal nudge to the left.
     */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // gridview align left
        int firstPosition = getSelectedItemPosition();
        if (firstPosition < getNumColumns()) {
            smoothScrollBy(-20, 0);
        }
    }

    /**
     * With 4 columns, position 3 gives (3+1) % 4 == 0, so it counts as the last column.
     */
    private boolean isLastColumn() {
        if ((getSelectedItemPosition() + 1) % getNumColumns() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With 4 columns, position 4 gives 5 % 4 == 1, so it counts as the first column.
     */
    private boolean isFirstColumn() {
        if ((getSelectedItemPosition() + 1) % getNumColumns() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs an adapter to be set, because getAdapter() is dereferenced.
     */
    public final boolean isLastItem() {
        if (getSelectedItemPosition() == getAdapter().getCount() - 1) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isFirstItem() {
        if (getSelectedItemPosition() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Positions 0 to columns-1 map to row 1. For example, 5 / 4 + 1 = 2.
     */
    private int getRow(int index) {
        return index / getNumColumns() + 1;
    }

    /**
     * Only the first press of keycode 20 (DPAD_DOWN) or 19 (DPAD_UP) is intercepted. When a
     * pre-scroll is started, the method returns true right away, so neither super nor onKeyDown
     * sees that press. Repeats and key-ups always go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        LogUtil.info("ItemZoomGridView dispatchKeyEvent keyCode" + event.getKeyCode());
        if (type == TYPE_FOUR) {
            result = super.dispatchKeyEvent(event);
        } else {
            boolean isKeyDown = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
            if (isKeyDown) {
                if (event.getKeyCode() == 20) {
                    int scrollZone = getScrollZone(true);
                    if (scrollZone == 2 && !isInLastRow()) {
                        // The target is one row down, the same column.
                        smoothScrollToPosition(getSelectedItemPosition() + getNumColumns());
                        removeCallbacks(downScrollTask);
                        postDelayed(downScrollTask, 250); // 滚动的双保险
                        return result;
                    }

                } else if (event.getKeyCode() == 19) {
                    int scrollZone = getScrollZone(false);
                    if (scrollZone == 1 && !isInFirstRow()) {
                        smoothScrollToPosition(getSelectedItemPosition() - getNumColumns());
                        removeCallbacks(upScrollTask);
                        postDelayed(upScrollTask, 250); // 滚动的双保险
                        return result;
                    }
                }
            }
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    /**
     * 超过多少位置时就要预滚动(顶部区域或底部区域)
     */
    private int getScrollZone(boolean top) {
        int zone = 2;
        int rowZone;
        if (top) {
            rowZone = getSelectedItemPosition() - getFirstVisiblePosition();
            if (rowZone < getNumColumns()) {
                zone = 1;
            }

        } else {
            rowZone = getSelectedItemPosition() - getFirstVisiblePosition();
            if (rowZone < 2 * getNumColumns()) {
                zone = 1;
            }
        }
        return zone;
    }

    private boolean isInFirstRow() {
        if (getSelectedItemPosition() <= getNumColumns() - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The last row starts at count minus the remainder, or minus a full row when count divides
     * evenly. With 10 items in 4 columns it starts at 8. With 8 items it starts at 4.
     */
    private boolean isInLastRow() {
        boolean lastRow = true;
        int count = getAdapter().getCount();
        int columns = getNumColumns();
        if (count % columns == 0) {
            if (getSelectedItemPosition() >= count - getNumColumns()) {

            } else {
                lastRow = false;
            }
        } else {
            if (getSelectedItemPosition() >= count - count % columns) {

            } else {
                lastRow = false;
            }
        }
        return lastRow;
    }

    /**
     * Swaps the selected child with the last drawing slot and keeps every other slot as is. With 6
     * children and the selection at child 2, slot 5 draws child 2 and slot 2 draws child 5. An
     * index past the last child is clamped to it. A negative index, where the selection is above
     * the visible range or absent, leaves the order unchanged.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // index of the selected item among the visible children
        focusedChildIndex = getSelectedItemPosition() - getFirstVisiblePosition();
        // negative when the selection is not among the visible children
        if (focusedChildIndex >= 0) {
            // swap the selected child with the last one so the selected child is drawn on top
            if (i == childCount - 1) {
                if (focusedChildIndex > i) {
                    focusedChildIndex = i;
                }
                i = focusedChildIndex;
            } else if (i == focusedChildIndex) {
                i = childCount - 1;
            }
        }
        return i;
    }

}
