/*
 * Shows option rows with a check mark on selectedPosition. In mode 2 each of the first five rows
 * gets a fixed source icon and no text; in any other mode each row shows its string on a plain
 * background.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.selvevel.cloud.tv.R;

public final class ValueAdapter extends BaseListAdapter<String> {
	/**
	 * 1 is the text mode; only 2 switches to icon rows.
	 */
	private int displayMode = 1;

	public ValueAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Stores the items through the base class and then sets the mode that getView reads.
	 */
	public void setItems(List<String> items, int mode) {
		super.setItems(items, true);
		displayMode = mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String label = items.get(position);
		ValueViewHolder holder = null;

		if ( convertView == null ) {
			convertView = inflater.inflate(R.layout.listview_item_value, null);

			holder = new ValueViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.category_item_label);
			holder.checkView = (ImageView) convertView.findViewById(R.id.value_item_check);
			holder.iconView = (ImageView) convertView.findViewById(R.id.value_item_icon);

			convertView.setTag(holder);
		} else {
			holder = (ValueViewHolder) convertView.getTag();
		}
		
		if (displayMode == 2){
			// Only positions 0 to 4 have icons. A later row in mode 2 keeps whatever icon
			// background its recycled view already had.
			switch (position) {
			case 0:
				holder.iconView.setBackgroundResource(R.drawable.filter_local);
				break;
			case 1:
				holder.iconView.setBackgroundResource(R.drawable.filter_library);
				break;
			case 2:
				holder.iconView.setBackgroundResource(R.drawable.filter_download);
				break;
			case 3:
				holder.iconView.setBackgroundResource(R.drawable.filter_web);
				break;
			case 4:
				holder.iconView.setBackgroundResource(R.drawable.filter_usb);
				break;

			default:
				break;
			}
			holder.label.setText("");
		} else {
			holder.label.setText(label);
			holder.iconView.setBackgroundResource(R.drawable.nav_nm_bg);
		}
		// INVISIBLE keeps the check's space, so labels stay aligned whether a row is selected or
		// not.
		holder.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);

		return convertView;
	}
}
