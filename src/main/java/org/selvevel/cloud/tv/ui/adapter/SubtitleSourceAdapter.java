package org.selvevel.cloud.tv.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.selvevel.cloud.tv.domain.MediaSource;

/**
 * Left list of the online subtitle popup: the "no subtitle" row and, while a list is opened, the
 * name of that list. The selected row is shown as selected.
 */
public final class SubtitleSourceAdapter extends BaseListAdapter<MediaSource> {

	public SubtitleSourceAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(items.get(position).url);
		convertView.setSelected(position == selectedPosition);
		return convertView;
	}
}
