/*
 * Holds the views of one general settings row; GeneralSettingAdapter fills its fields in getView
 * and stores it as the row view's tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowHolder {
	final GeneralSettingAdapter owner;

	public RowHolder(GeneralSettingAdapter adapter) {
		owner = adapter;
	}

	public TextView titleView;
	public ImageView iconView;
	public ImageView extraIconView;
	public LinearLayout container;
	public View dividerView;
}
