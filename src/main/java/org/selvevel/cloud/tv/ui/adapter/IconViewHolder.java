/*
 * Caches one settings menu row's icon, arrow, label and divider views together with the
 * IconListAdapter that created them.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconViewHolder {

	public ImageView icon;
	public ImageView arrow;
	public TextView label;
	public View divider;
	final IconListAdapter adapter;

	public IconViewHolder(IconListAdapter adapter) {
		this.adapter = adapter;
	}

}
