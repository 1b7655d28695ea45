package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.ui.view.GradedStarView;

/**
 * Views of one media row, stored as the row's tag by BaseCompositeAdapter.bindView.
 */
public final class MediaItemHolder {
	public RelativeLayout container;
	public ImageView coverView;
	public TextView titleView;
	public GradedStarView ratingView;
	public TextView subtitleView;

	final BaseCompositeAdapter owner;

	public MediaItemHolder(BaseCompositeAdapter owner) {
		this.owner = owner;
	}
}
