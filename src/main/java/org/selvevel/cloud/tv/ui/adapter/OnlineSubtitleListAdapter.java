/*
 * Shows each list's name in a one-line platform row and reuses the recycled view when one is
 * given.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

/**
 * The subtitle lists found online for the playing file, one row per list name.
 */
public final class OnlineSubtitleListAdapter extends BaseListAdapter<SelveVelMode$OnlineSubtitleList> {

	public OnlineSubtitleListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(items.get(position).name);
		// This is set on every bind, so a reused row does not keep a selection from an earlier
		// position.
		convertView.setSelected(position == selectedPosition);
		return convertView;
	}
}
