/*
 * A GridView for search results that reshapes D-pad navigation. Right from the last column moves
 * to the first cell of the next row, and right on the final item does nothing. A first down or up
 * press near the edge of the visible rows notifies upDownListener, smooth-scrolls one row and
 * posts a follow-up Runnable. Row and column tests use getNumColumns() and the selected position.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;

public class SearchResultGridView extends GridView {

	
	public SearchResultGridView(Context context) {
		super(context);
	}

	private int spanCount = 3;
	private int type = -1;
	/**
	 * dispatchKeyEvent calls this directly before a row scroll, so it must be set before up or
	 * down keys arrive.
	 */
	private ActionListener upDownListener;
	long lastEventTime = 0L;

	public SearchResultGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchResultGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean pass = true;
		// Down on the last row and up on the first row are left to the grid itself.
		if(!((isOnLastRow()&&keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
				||(isOnFirstRow()&&keyCode==KeyEvent.KEYCODE_DPAD_UP))){
			// Right on the final item is consumed without a move, so the selection never wraps
			// past the end.
			if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT&&getSelectedItemPosition() == getAdapter().getCount()-1){
				return pass;
			}
			// Right from the last column wraps to the next row. With 3 columns, position 5 gives
			// (5+1)%3 == 0, and 6 is selected.
			if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT&&(getSelectedItemPosition()+1)%getNumColumns()==0){
				if(getSelectedItemPosition() == getLastVisiblePosition()){
					// smoothScrollBy takes a distance and then a duration, so this scrolls the
					// list 50 px at once, bringing the next row into view when the current item is
					// the last one visible.
					smoothScrollBy(50, 0);
				}
				setSelection(getSelectedItemPosition()+1);
				
				return pass;
			}
		}
		pass = super.onKeyDown(keyCode, event);
		return pass;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event){
		boolean pass = super.onKeyUp(keyCode, event);
		return pass;
	}
	
	/**
	 * Uses the grid's column count. With 3 columns and 10 items, ceil(10/3) = 4 rows, so only positions above
	 * (4-1)*3-1 = 8 count as the last row. With no adapter every selection, -1 included, counts.
	 */
	private boolean isOnLastRow(){
		int rowCount = getAdapter() != null ? (int) Math.ceil(getAdapter()
                .getCount()
                / (getNumColumns() * 1.0)) : 0;
        return getSelectedItemPosition() > (rowCount - 1) * getNumColumns() - 1;
	}
	
	
	/**
	 * True for positions 0 to numColumns-1, and also for -1 (INVALID_POSITION) when nothing is
	 * selected.
	 */
	public final boolean isOnFirstRow() {
        return getSelectedItemPosition() < getNumColumns();
    }
	
    public final boolean isOnFirstColumn() {
        // In Java -1 % n is -1, so having no selection never counts as the first column.
        return getSelectedItemPosition() % getNumColumns() == 0;
    }
    
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean pass = true;
		// Only the first press counts; repeats and key-ups go straight to normal dispatch.
		boolean isFirst = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		if(isFirst){
			if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
				// State 2 means the selection is not in the top visible row. The key is consumed,
				// so the grid's own move is skipped and the posted Runnable runs 120 ms later.
				if(getEdgeRowState(true)==2&&!isOnLastRow()){
					upDownListener.onAction();
					smoothScrollToPosition(getSelectedItemPosition()+getNumColumns());
					Runnable runnable = new SearchResultScrollDownRunnable(this);
					postDelayed(runnable, 120);
					return pass;
					
				}
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
				// State 1 means the selection lies within the top two visible rows, so the list
				// scrolls up before the selection reaches the top edge.
				if(getEdgeRowState(false)==1&&!isOnFirstRow()){
					upDownListener.onAction();
					smoothScrollToPosition(getSelectedItemPosition()-getNumColumns());
					Runnable runnable = new SearchResultScrollUpRunnable(this);
					postDelayed(runnable, 120);
					return pass;
					
				}
			}
		}
		pass = super.dispatchKeyEvent(event);
    	return pass;
    }
    

    /**
     * Returns 1 when the selection is near the top of the visible window and 2 otherwise. The
     * window is one row deep for down and two rows for up. With 4 columns, first visible 8 and
     * selected 13, the offset is 5: that gives 2 for down (5 >= 4) and 1 for up (5 < 8).
     */
    private int getEdgeRowState(boolean isScrollDown) {
        int state;
        if (isScrollDown) {
            state = getSelectedItemPosition() - getFirstVisiblePosition() < getNumColumns() ? 1
                    : 2;
        } else {
            state = getSelectedItemPosition() - getFirstVisiblePosition() < getNumColumns() * 2 ? 1
                    : 2;
        }
        return state;
    }
    
    public void setOnUPAndDownListeren(ActionListener listenr){
    	upDownListener = listenr;
    }
}
