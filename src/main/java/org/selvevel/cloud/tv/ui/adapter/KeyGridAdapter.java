package org.selvevel.cloud.tv.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

/**
 * The search screen's key grid: the letters or the digits, then the key that switches to the other
 * set ("123" or "ABC"), "delete" and "alldelete". SearchController compares the items with these
 * strings. Each cell shows the key as its label and again as a value that SearchController shows
 * and animates while the cell is focused.
 */
public final class KeyGridAdapter extends BaseListAdapter<String> {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z", "123", "delete", "alldelete" };
	private static final String[] NUMBERS = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "0", "ABC", "delete", "alldelete" };

	public KeyGridAdapter(Activity activity) {
		super(activity);
		showLetters();
	}

	public void showLetters() {
		setItemArray(LETTERS);
	}

	public void showNumbers() {
		setItemArray(NUMBERS);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TwoLineViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_search_all_keyboard_item, parent, false);
			holder = new TwoLineViewHolder(this);
			holder.container = (RelativeLayout) convertView;
			holder.label = (TextView) convertView.findViewById(R.id.keyboard_item_label);
			holder.value = (TextView) convertView.findViewById(R.id.keyboard_item_value);
			convertView.setTag(holder);
		} else {
			holder = (TwoLineViewHolder) convertView.getTag();
		}
		String key = items.get(position);
		holder.label.setText(key);
		holder.value.setText(key);
		// SearchController.focusItem shows the value of the selected cell.
		holder.value.setVisibility(View.INVISIBLE);
		return convertView;
	}
}
