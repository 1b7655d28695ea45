/*
 * Shows installed packages as rows of icon and label, reading both from the PackageManager
 * captured at construction. Each row view keeps an AppViewHolder in its tag, so a recycled row
 * skips the view lookups. One package name is matched exactly and shown with a bundled icon and
 * string instead of its installed ones.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class AppListAdapter extends BaseCompositeAdapter<PackageInfo> {
	private PackageManager packageManager;

	public AppListAdapter(Context context) {
		super(context, 0);
		packageManager = context.getPackageManager();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PackageInfo info = (PackageInfo) getItem(position);
		AppViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_list_item, null);

			viewHolder = new AppViewHolder(this);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.media_item_cover);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.media_item_title);
			viewHolder.container = (RelativeLayout) convertView
					.findViewById(R.id.icon_container);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppViewHolder) convertView.getTag();
		}

		// The match is an exact string compare. Both branches set both icon and label, because a
		// recycled row would otherwise keep the previous package's values.
		if(items.get(position).packageName.equals("org.selvevel.live"))
		{
			viewHolder.icon.setImageResource(R.drawable.ic_ypt);
			viewHolder.label.setText(R.string.live_app_text);
		}else
		{
			viewHolder.icon.setImageDrawable(packageManager
					.getApplicationIcon(info.applicationInfo));
			viewHolder.label
			.setText(packageManager.getApplicationLabel(info.applicationInfo)
					.toString());
		}

		return convertView;
	}
}
