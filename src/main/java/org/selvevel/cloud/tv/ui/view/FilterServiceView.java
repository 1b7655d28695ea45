/*
 * A frame that inflates a filter screen holding a filter grid, an item grid, a service list, two
 * panels and a scroll container, and that routes D-pad presses among them. Custom handling applies
 * only to first key-down presses. Down from the filter grid's last row moves focus to the right
 * panel, and up from the item grid's first row returns it to the filter grid, toggling which panel
 * blocks focus on its descendants. Right at the end of an item-grid row or on its last item jumps
 * to the service list, and left from the list returns to the item grid. It also scrolls the
 * container row by row, wraps the service list between positions 0 and 26, and hides the list
 * while the filter grid has focus.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.selvevel.cloud.tv.R;

public class FilterServiceView extends FrameLayout {

	public FilterServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Only this constructor sets descendant focusability on the view itself.
		this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
	}
	
	/**
	 * Row width used by isInFirstRow, isInLastRow, isRowStart and the scroll threshold.
	 * getRowNumber uses a literal 7.
	 */
	private int itemsPerRow = 7;
	private ItemZoomGridView itemGrid;
	private FilterGirdView filterGrid;
	private LinearLayout leftPanel;
	private RelativeLayout rightPanel;
	private ListView serviceList;
	private ScrollView scrollContainer;
	private EmptyMarkerThree listener;
	
	public void setListener(EmptyMarkerThree mListener){
		this.listener = mListener;
	}

	public FilterServiceView(Context context) {
		super(context);
		initViews(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Repeats and up events skip every custom branch and reach only the visibility toggle and
		// the default dispatch.
		boolean isFront = (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN);
		int key = event.getKeyCode();
		if(isFront && key == KeyEvent.KEYCODE_DPAD_DOWN && isInLastRow(filterGrid)){
			if(filterGrid.isFocused()){
				EmptyMarkerThree currentListener = listener;
				// Blocks the left panel's descendants before moving focus, so focus cannot land
				// back on its children.
				leftPanel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
				rightPanel.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
				rightPanel.requestFocus();
				return true;
			}else if(serviceList.isFocused()){
				if(serviceList.getPositionForView(serviceList.getSelectedView()) == 26){
					serviceList.setSelection(0);
					return true;
				}
			}
			
		}
		// With more than two rows, this scrolls so the row above the selection is at the top. At
		// index 15 (row 3) with 100 px cells, it scrolls to y = 200.
		if(isFront && key == KeyEvent.KEYCODE_DPAD_DOWN
				&& filterGrid.getAdapter().getCount() > itemsPerRow * 2
				&& !this.isInLastRow(filterGrid) && getRowNumber(filterGrid) != 1) {
			this.scrollContainer.scrollTo(0, this.filterGrid
					.getSelectedView().getHeight() * (getRowNumber(filterGrid) - 1));
		}
		
		// Down from the item grid's last row is consumed, so focus stays put.
		if(isFront && key == KeyEvent.KEYCODE_DPAD_DOWN && itemGrid.isFocused() && isInLastRow(itemGrid)) {
			return true;
		}
		if(isFront && key == KeyEvent.KEYCODE_DPAD_UP
				&& filterGrid.getAdapter().getCount() > itemsPerRow * 2
				&& !this.isInFirstRow(filterGrid)) {
			// At row 3 with 100 px cells, this scrolls to y = 100.
			this.scrollContainer.scrollTo(0, this.filterGrid
					.getSelectedView().getHeight() * (getRowNumber(filterGrid) - 2));
		}
		
		if(isFront && key == KeyEvent.KEYCODE_DPAD_UP && isInFirstRow(itemGrid) && itemGrid.isFocused()) {
			EmptyMarkerThree currentListener = listener;
			leftPanel.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
			rightPanel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
			filterGrid.requestFocus();
			return true;
		}else if(isFront && key == KeyEvent.KEYCODE_DPAD_UP && serviceList.isFocused()){
			// Up at position 0 wraps to 26, and down at 26 wraps to 0.
			if(serviceList.getPositionForView(serviceList.getSelectedView()) == 0){
				serviceList.setSelection(26);
				return true;
			}
		}
		
		else if(isFront && key == KeyEvent.KEYCODE_DPAD_LEFT){
			// Left at the start of a row is consumed in both grids.
			if(this.itemGrid.isFocused() && this.isRowStart(itemGrid)){
				return true;
			} 
			
			if(this.serviceList.isFocused()){
				itemGrid.requestFocus();
				return true;
				
			}else if(filterGrid.isFocused() && isRowStart(filterGrid)){
				return true;
			}
			
		}else if(isFront && key == KeyEvent.KEYCODE_DPAD_RIGHT){
			if(this.itemGrid.isFocused()){
				// 1-based index, so with 20 items the rows end at 7 and 14. Item 20 is caught by
				// the last-item branch below.
				int itemId = this.itemGrid.getPositionForView(itemGrid.getSelectedView()) + 1;
				int count = itemGrid.getAdapter().getCount();
				boolean isLastItem  = false;
				for(int i = itemsPerRow; i <= count; i+= itemsPerRow){
					if(itemId == i){
						isLastItem = true;
						break;
					}
				}
				if(isLastItem){
					serviceList.requestFocus();
					return true;
				}else if(itemGrid.getPositionForView(
						itemGrid.getSelectedView())+1 == itemGrid.getAdapter().getCount()){
					serviceList.requestFocus();
					return true;
				}
			}
		}
		// Runs before the default dispatch, so it reflects the focus held before this key moves
		// it.
		if(this.filterGrid.isFocused()) {
			serviceList.setVisibility(View.INVISIBLE);
		} else {
			serviceList.setVisibility(View.VISIBLE);
		}
		return super.dispatchKeyEvent(event);
	}

	private void initViews(Context context) {
		// With a null root, the layout root's own layout_ attributes are ignored; addView then
		// applies FrameLayout defaults.
		View view = inflate(context, R.layout.fragment_filter, null);
		filterGrid = (FilterGirdView) view.findViewById(R.id.filter_grid);
		itemGrid = (ItemZoomGridView) view.findViewById(R.id.filter_item_grid);
		leftPanel = (LinearLayout) view.findViewById(R.id.filter_left_panel);
		rightPanel = (RelativeLayout) view.findViewById(R.id.filter_right_panel);
		serviceList = (ListView) view.findViewById(R.id.filter_service_list);
		scrollContainer = (ScrollView) view.findViewById(R.id.filter_scroll_container);
		addView(view);
	}
	
	private boolean isInFirstRow(GridView gridView){
		return (gridView.getPositionForView(gridView.getSelectedView())+1 <= itemsPerRow);
		
	}
	
	private boolean isInLastRow(GridView gridView){
		boolean result = false;
		// With 20 items, rows = 2 and the last row starts at index 14. With 21 items, rows drops
		// from 3 to 2, so the last row still starts at index 14.
		int itemId = gridView.getPositionForView(gridView.getSelectedView());
		int rows = gridView.getAdapter().getCount() / itemsPerRow;
		if(gridView.getAdapter().getCount() % itemsPerRow == 0){
			rows--;
			if(itemId - rows*itemsPerRow >= 0){
				result = true;
			}
		}else{
			if(itemId - rows*itemsPerRow >= 0){
				result = true;
			}
		}
		return result;
	}

	private boolean isRowStart(GridView gridView){
		// 1-based starts 1, 8, 15, and so on, checked up to the item count.
		int row = gridView.getPositionForView(gridView.getSelectedView()) +1;
		int count = gridView.getAdapter().getCount();
		boolean isStart = false;
		for(int i = 1; i <= count; i += itemsPerRow){
			if(row == i){
				isStart = true;
				break;
			}
		}
		return isStart;
	}
	
	/**
	 * Rounds up to a 1-based row: index 6 is row 1 and index 7 is row 2.
	 */
	private static int getRowNumber(GridView gridView) {
		int position = gridView.getPositionForView(gridView.getSelectedView()) + 1;
		int rowNumber = position / 7;
		if(position % 7 != 0) {
			rowNumber++;
		}
		return rowNumber;
	}
}
