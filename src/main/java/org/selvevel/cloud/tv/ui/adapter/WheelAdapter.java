package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text for the two wheels: the player menu's WheelView and the speed test's
 * NetSpeedWheelView. Until setData gives other rows it holds the digits 0 to 9, which is what the
 * speed test's digit wheels show. The row under the cursor (selected) is white, the current value
 * (checked) is marked, the others are grey; a collapsed wheel shows only the selected row's text
 * fully.
 */
public final class WheelAdapter extends BaseListAdapter<String> {

	private int checkedPosition = -1;
	/**
	 * The row of the parent menu this wheel belongs to.
	 */
	private int parentSelectPosition = -1;
	private boolean collapsed = false;

	public WheelAdapter(Context context) {
		super(context);
		List<String> digits = new ArrayList<String>();
		for (int i = 0; i <= 9; i++) {
			digits.add(String.valueOf(i));
		}
		items = digits;
	}

	public List<String> getData() {
		return getItems();
	}

	public void setData(List<String> data, boolean notify) {
		setItems(data, notify);
	}

	public int getItemsCount() {
		return getCount();
	}

	public void setSelectedIndex(int index) {
		setSelectedPosition(index);
	}

	public void clearSelection() {
		selectedPosition = -1;
	}

	public void setCheckedPosition(int position) {
		checkedPosition = position;
	}

	public void clearChecked() {
		checkedPosition = -1;
	}

	public void setParentSelectPosition(int position) {
		parentSelectPosition = position;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		String text = items.get(position);
		view.setText(position == checkedPosition ? "\u2713 " + text : text);
		view.setTextColor(position == selectedPosition ? Color.WHITE : Color.GRAY);
		view.setAlpha(collapsed && position != selectedPosition ? 0.4f : 1f);
		return view;
	}
}
