/*
 * Shows each installed package's label and icon in a grid cell, using the PackageManager taken
 * from the constructor's context. getView inflates a cell once and stores its views in an
 * ItemHolder tag, so a recycled cell skips the lookups and only gets new text and an icon.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class AppGridAdapter extends BaseListAdapter<PackageInfo> {
	ItemHolder holder;

	private PackageManager packageManager;

	public AppGridAdapter(Context context) {
		super(context);
		packageManager = context.getPackageManager();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		PackageInfo info = items.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item_app, null);

			holder = new ItemHolder(this);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.cropped_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.favourite_badge);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// Both label and icon are set on every call, so a recycled cell never keeps the previous
		// package's text or icon.
		holder.titleText.setText(packageManager.getApplicationLabel(info.applicationInfo));
		holder.coverImage.setImageDrawable(packageManager.getApplicationIcon(info.applicationInfo));

		return convertView;
	}

}
