/*
 * Shows each file as a checkable row in the platform's simple_list_item_checked layout. Both
 * setters redraw the list at once. selectedPosition, inherited from BaseListAdapter, marks the
 * highlighted row.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleListFileList;

/**
 * The files of one online subtitle list, after the ".." row. The file whose url was chosen is
 * checked once its download has loaded.
 */
public final class OnlineSubtitleFileAdapter extends BaseListAdapter<SelveVelMode$OnlineSubtitleListFileList> {
	private boolean loaded;
	private String selectedUrl;

	public OnlineSubtitleFileAdapter(Activity activity) {
		super(activity);
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
		notifyDataSetChanged();
	}

	public void setSelectedUrl(String selectedUrl) {
		this.selectedUrl = selectedUrl;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_checked, parent, false);
		}
		SelveVelMode$OnlineSubtitleListFileList file = items.get(position);
		CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
		text.setText(file.name);
		// The row at position 0 is never checked. For example, with selectedUrl u and loaded
		// false, no row is checked. After setLoaded(true), the row whose downloadUrl equals u is
		// checked.
		text.setChecked(loaded && position > 0 && file.downloadUrl != null
				&& file.downloadUrl.equals(selectedUrl));
		convertView.setSelected(position == selectedPosition);
		return convertView;
	}
}
