/*
 * Holds the looked-up views of one home menu row so recycled rows skip new lookups.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HomeMenuViewHolder {

	public RelativeLayout rootLayout;
	public ImageView arrowImage;
	public ImageView dividerImage;

	public TextView titleText;
}
