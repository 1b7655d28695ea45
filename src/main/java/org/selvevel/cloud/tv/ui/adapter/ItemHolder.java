/*
 * Holds the cover, badge and title views of one row for an AppGridAdapter.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
	final AppGridAdapter owner;

	public ItemHolder(AppGridAdapter owner) {
		this.owner = owner;
    }

	public ImageView coverImage;
	public ImageView badgeImage;
	public TextView titleText;
}
