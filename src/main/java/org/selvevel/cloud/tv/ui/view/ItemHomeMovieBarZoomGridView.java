/*
 * GridView for D-pad browsing that moves in pages of two rows. dispatchKeyEvent throttles keys and
 * keeps the selection below realDataSize. On a first press it moves the selection itself, scrolls
 * two rows with smoothScrollBy and posts a runnable 500 ms later, shakes the grid at an edge, or
 * calls a Refreshable when Up is pressed on the top row. While isScrolling is set, arrow keys are
 * swallowed, and held keys reach GridView only on every third repeat. currentPage counts two-row
 * pages from 1, each change is reported through onScrollEnd, and getChildDrawingOrder draws the
 * selected child last.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.Refreshable;
import renterix.me.vms.lib.util.LogUtil;

public class ItemHomeMovieBarZoomGridView extends GridView {

    private ScrollEndListener pageChangedListener;
    protected Refreshable onDpadUpAtFirstRowListener;
    /**
     * Event time of the last key that passed the throttle; a key less than 10 ms after it is
     * dropped.
     */
    private long lastKeyTime = 0;
    /**
     * 1-based page of two rows, set from the selection by updateCurrentPage and stepped by the
     * scroll methods.
     */
    private int currentPage = 1;
    /**
     * Turns on the custom Left handling in dispatchKeyEvent that steps back across row starts.
     */
    private boolean canLeftUp = false;
    /**
     * Number of items treated as real; a selection at or past it is pulled back to realDataSize -
     * 1.
     */
    int realDataSize;
    /**
     * Set when a scroll method starts; while it is true, every key except Enter, centre and Escape
     * is dropped.
     */
    boolean isScrolling;
    /**
     * Last runnable posted by a scroll method, kept so onDetachedFromWindow can cancel it.
     */
    private Runnable pendingScrollRunnable;

    public ItemHomeMovieBarZoomGridView(Context context) {
        super(context);
    }

    public ItemHomeMovieBarZoomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for getChildDrawingOrder to be used, so the selected child draws on top.
        this.setChildrenDrawingOrderEnabled(true);
    }

    public void setCanLeftUp(boolean is) {
        canLeftUp = is;
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    public void setOnDpadUpAtfirstRowListener(Refreshable listener) {
        this.onDpadUpAtFirstRowListener = listener;
    }

    public void setOnPageChangedListener(ScrollEndListener listener) {
        this.pageChangedListener = listener;
    }

    public void setRealDataSize(int size) {
        this.realDataSize = size;
    }

    public final int getRealDataSize() {
        return this.realDataSize;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        // Confirm and back keys go straight to GridView, even during a scroll or inside the
        // throttle window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            flag = super.dispatchKeyEvent(event);
            return flag;
        }
        LogUtil.info("ItemHomeMovieBarZoomGridView dispatchKeyEvent isScrolling="
                + isScrolling + ",realDataSize=" + realDataSize);
        // Returning true consumes the key with no effect.
        if ((event.getEventTime() - lastKeyTime) < 10 || isScrolling) {
            return flag;
        }
        lastKeyTime = event.getEventTime();
        // A selection past the real items snaps back to the last one, and the key is consumed.
        if (getSelectedItemPosition() >= realDataSize) {
            LogUtil.info("ItemHomeMovieBarZoomGridView dispatchKeyEvent getSelectedItemPosition() >= realDataSize=="
                    + realDataSize);
            setSelection(realDataSize - 1);
            return flag;
        }
        // For a held key, first resync currentPage and the selection from the current position.
        if (event.getRepeatCount() > 0) {
            updateCurrentPage();
        }
        boolean first = false;
        boolean ups = false;
        if (event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            first = true;
        }
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
            ups = true;
        }
        int keycode = event.getKeyCode();
        if (first) {
            if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
                LogUtil.info("ItemHomeMovieBarZoomGridView  KEYCODE_DPAD_DOWN lastrow " + isLastRow());
                if (isLastRow()) {
                    playFocusAnimation();
                } else {
                    // Step one row down, clamped to the last item. With 5 columns and 12 items,
                    // position 4 goes to 9, while position 8 would go to 13 and is clamped to 11.
                    int nextPosition = 0;
                    if (getSelectedItemPosition() + getNumColumns() > realDataSize - 1) {
                        nextPosition = realDataSize - 1;
                    } else {
                        nextPosition = getSelectedItemPosition() + getNumColumns();
                    }
                    // If the selected tile sits more than half an item from the top, the grid
                    // scrolls two rows instead of only moving the selection.
                    if (getSelectedView() != null && getSelectedView().getTop() > (this.getItemHeight() / 2)) {
                        LogUtil.info("ItemHomeMovieBarZoomGridView  KEYCODE_DPAD_DOWN scroll2Down nextposition " + nextPosition);
                        scrollDownToItem(nextPosition);
                    } else {
                        setSelection(nextPosition);
                    }
                }
                // A first Down press is always consumed here and never reaches GridView.
                return flag;
            }
            if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
                if (isFirstRow()) {
                    LogUtil.info("ItemHomeMovieBarZoomGridView  KEYCODE_DPAD_UP isFirstRow");
                    if (onDpadUpAtFirstRowListener != null) {
                        getSelectedItemPosition();
                        onDpadUpAtFirstRowListener.refresh();
                    }
                    return flag;
                }
                //itemheight/2
                if (getSelectedView() != null && getSelectedView().getTop() < getItemHeight() / 2) {
                    LogUtil.info("ItemHomeMovieBarZoomGridView  KEYCODE_DPAD_UP scroll2Up");
                    // The selected tile is within half an item of the top, so the grid scrolls
                    // back; any other Up falls through to GridView.
                    scrollUpPage();
                    return flag;
                }
            } else if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                    && (getSelectedItemPosition() + 1) % getNumColumns() == 0) {
                // Right on the last column goes to the next row's first item; for example,
                // position 4 with 5 columns, since 5 % 5 == 0.
                if (isLastItem()) {
                    playFocusAnimation();
                    return flag;
                }
                if (getSelectedView() != null && getSelectedView().getTop() > (this.getItemHeight() / 2)) {
                    LogUtil.info("ItemHomeMovieBarZoomGridView  KEYCODE_DPAD_RIGHT scroll2Down");
                    scrollDownToItem(getSelectedItemPosition() + 1);
                    return flag;
                }
                // After this selection the key still falls through to GridView below.
                setSelection(getSelectedItemPosition() + 1 > realDataSize - 1 ? realDataSize - 1
                        : getSelectedItemPosition() + 1);
            } else {
                if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT && isLastItem()) {
                    playFocusAnimation();
                    return flag;
                }
                // Without canLeftUp, or on the top row, Left is left to GridView.
                if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    LogUtil.info("ItemHomeMovieBarZoomGridView  KEYCODE_DPAD_LEFT isCanLeftUp " + canLeftUp);
                    if (canLeftUp) {
                        int selectedPosition = getSelectedItemPosition();
                        if (isFirstRow()) {
                            LogUtil.info("ItemHomeMovieBarZoomGridView   KEYCODE_DPAD_LEFT isFirstRow " + isFirstRow());
                        } else {
                            if (getSelectedView() != null && getSelectedView().getTop() < (this.getItemHeight() / 2)) {
                                int position = getSelectedItemPosition();
                                int numColumns = getNumColumns();
                                LogUtil.info(" ItemHomeMovieBarZoomGridView isFristRow" + " postion=" + position + "，numColumns=" + numColumns);
                                // At a row start, such as 10 with 5 columns, a tile near the top
                                // needs the rows above scrolled into view.
                                boolean isFirstRow = (position == 0 || position % numColumns == 0);
                                if (isFirstRow) {
                                    LogUtil.info("ItemHomeMovieBarZoomGridView  KEYCODE_DPAD_LEFT scroll2Up ");
                                    scrollUpRow();
                                    return flag;
                                }
                            }
                            // Otherwise step back one item, then fall through to GridView.
                            setSelection(selectedPosition - 1);
                            LogUtil.info("ItemHomeMovieBarZoomGridView KEYCODE_DPAD_LEFT  else ");
                        }
                    }
                }
            }
        }
        // Releasing a key resyncs the page from the final selection.
        if (ups) {
            updateCurrentPage();
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() != 0) {
            if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (!isLastRow()) {
                    // A held Down near the end jumps to the last item. With 5 columns and 12
                    // items, position 6 gives 6 + 1 + 5 = 12 >= 12, so item 11 is selected.
                    if ((getSelectedItemPosition() + 1 + getNumColumns()) >= realDataSize) {
                        setSelection(realDataSize - 1);
                        return flag;
                    }
                    // Only every third repeat moves the grid; the rest return false, so the key is
                    // reported as unhandled.
                    if (event.getRepeatCount() % 3 == 0) {
                        flag = super.dispatchKeyEvent(event);
                    } else {
                        flag = false;
                    }
                }
                return flag;
            }
            if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
                if (event.getRepeatCount() % 3 == 0) {
                    flag = super.dispatchKeyEvent(event);
                } else {
                    flag = false;
                }
                return flag;
            }
            // A held Right on the last item is consumed, so the selection stays put.
            if (isLastRow() && keycode == KeyEvent.KEYCODE_DPAD_RIGHT
                    && getSelectedItemPosition() == realDataSize - 1) {
                return flag;
            }
        }
        flag = super.dispatchKeyEvent(event);
        return flag;
    }

    /**
     * Reaches GridView's own key handling, skipping every rule in dispatchKeyEvent.
     */
    protected final boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("NewApi")
    public void scrollUpPage() {
        // Scroll back two rows, or one row when fewer than two rows lie above. With 5 columns,
        // item height 200 and spacing 20, position 12 gives -440 and position 7 gives -220.
        int currentLine = getSelectedItemPosition() - (2 * getNumColumns());
        int distance = -(getItemHeight() + getVerticalSpacing()) * 2;
        if (currentLine < 0) {
            getSelectedItemPosition();
            getNumColumns();
            distance = -getItemHeight() - getVerticalSpacing();
        }
        smoothScrollBy(distance, 500);
        isScrolling = true;
        pendingScrollRunnable = new ItemHomeMovieBarScrollUpRunnable(this);
        // The runnable is posted for when the 500 ms scroll ends, and until then isScrolling
        // blocks arrow keys.
        postDelayed(pendingScrollRunnable, 500);
        currentPage--;
        if (currentPage == 0) {
            currentPage = 1;
        }
        // The listener hears of the page change at once, before the scroll animation finishes.
        if (pageChangedListener != null) {
            LogUtil.info("ItemHomeMovieBarZoomGridView  scroll2Up onPagechanged=" + currentPage);
            pageChangedListener.onScrollEnd();
        }
    }

    @SuppressLint("NewApi")
    public void scrollUpRow() {
        // Uses the same distance rule as scrollUpPage; only the posted runnable differs.
        int currentLine = getSelectedItemPosition() - (2 * getNumColumns());
        int distance = -(getItemHeight() + getVerticalSpacing()) * 2;
        if (currentLine < 0) {
            getSelectedItemPosition();
            getNumColumns();
            distance = -getItemHeight() - getVerticalSpacing();
        }
        smoothScrollBy(distance, 500);
        isScrolling = true;
        pendingScrollRunnable = new ItemHomeMovieBarScrollLeftRunnable(this);
        postDelayed(pendingScrollRunnable, 500);
        currentPage--;
        if (currentPage == 0) {
            currentPage = 1;
        }
        if (pageChangedListener != null) {
            LogUtil.info("ItemHomeMovieBarZoomGridView  scroll2Up onPagechanged=" + currentPage);
            pageChangedListener.onScrollEnd();
        }
    }

    @SuppressLint("NewApi")
    public void scrollDownToItem(int itemPosition) {
        // Always two rows down, with no check against the end of the data; currentPage has no
        // upper bound.
        int distance = (getItemHeight() + getVerticalSpacing()) * 2;
        LogUtil.info("ItemHomeMovieBarZoomGridView  scroll2Down scrollDistance " + distance + "，getItemHeight " + getItemHeight()
                + "，getVerticalSpacing=" + getVerticalSpacing());
        smoothScrollBy(distance, 500);
        isScrolling = true;
        pendingScrollRunnable = new ItemHomeMovieBarScrollDownRunnable(this, itemPosition);
        postDelayed(pendingScrollRunnable, 500);
        currentPage++;
        if (pageChangedListener != null) {
            LogUtil.info("ItemHomeMovieBarZoomGridView  scroll2Down onPagechanged=" + currentPage + ",itemPosition=" + itemPosition);
            pageChangedListener.onScrollEnd();
        }
    }

    private void updateCurrentPage() {
        int itemPosition = getSelectedItemPosition();
        if (itemPosition >= realDataSize) {
            itemPosition = realDataSize - 1;
        }
        LogUtil.info("ItemHomeMovieBarZoomGridView  setCurrentPage itemPosition="
                + itemPosition + "realdata siz" + realDataSize + "，mPage=" + currentPage);
        // Each page holds two rows: with 5 columns, position 23 gives 23 / 10 + 1 = page 3.
        currentPage = (itemPosition / (getNumColumns() * 2));
        currentPage++;
        currentPage = currentPage == 0 ? 1 : currentPage;
        // Reselects the clamped position, which also pulls a past-the-end selection back.
        this.setSelection(itemPosition);
        if (pageChangedListener != null) {
            LogUtil.info("ItemHomeMovieBarZoomGridView setCurrentPage onPagechanged" + currentPage);
            pageChangedListener.onScrollEnd();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending scroll runnable and clears isScrolling, so keys are not locked if the
        // view is attached again.
        if (pendingScrollRunnable != null) {
            removeCallbacks(pendingScrollRunnable);
            pendingScrollRunnable = null;
            isScrolling = false;
        }
    }

    /**
     * Height of the first on-screen child, used as every item's height; 0 when the adapter is
     * empty.
     */
    private int getItemHeight() {
        return (getCount() > 0) ? this.getChildAt(0).getHeight() : 0;
    }

    //第一行检查
    public final boolean isFirstRow() {
        boolean isFirstRow = false;
        int selectedItemPosition = getSelectedItemPosition();
        int PerPageSize = getNumColumns();
        // The top row is any position below the column count, such as 0 to 4 with 5 columns.
        isFirstRow = selectedItemPosition <= (PerPageSize - 1);
        return isFirstRow;
    }
    //最后一行检查
    private boolean isLastRow() {
        boolean isLastRow = false;
        int numColumns = getNumColumns();
        // With 5 columns, 12 items leave a residue of 2, so the last row starts at 10; 10 items
        // leave 0, so it starts at 5.
        int residue = realDataSize % numColumns;
        if (residue == 0) {
            isLastRow = getSelectedItemPosition() < (realDataSize - getNumColumns());
        } else {
            isLastRow = getSelectedItemPosition() < (realDataSize - residue);
        }
        return !isLastRow;
    }

    private boolean isLastItem() {
        boolean isLastItem = false;
        isLastItem = getSelectedItemPosition() == realDataSize - 1;
        return isLastItem;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // Index of the selected item among the visible children; it is negative when the item is
        // above the first visible one.
        int SelectedItemPosition = getSelectedItemPosition() - getFirstVisiblePosition();
        if (SelectedItemPosition >= 0) {
            // Swaps the selected child into the last drawing slot. With 6 children and the
            // selection at index 2, slot 5 draws child 2 and slot 2 draws child 5, so the
            // selection draws over its neighbours.
            if (index == childCount - 1) {
                if (SelectedItemPosition > index) {
                    index = index;
                } else {
                    index = SelectedItemPosition;
                }
            } else if (index == SelectedItemPosition) {
                index = childCount - 1;
            }
        }

        return index;

    }

    /**
     * Shakes the whole grid with shake_y at an edge; setFillAfter keeps the animation's end state
     * after it finishes.
     */
    protected void playFocusAnimation() {
        Animation oa = AnimationUtils.loadAnimation(getContext(),
                R.anim.shake_y);
        oa.reset();
        oa.setFillAfter(true);
        startAnimation(oa);
    }

}
