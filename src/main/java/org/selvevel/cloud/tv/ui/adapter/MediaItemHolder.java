package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.ui.view.GradedStarView;

/**
 * Views of one media row, stored as the row's tag by BaseCompositeAdapter.bindView, or filled in
 * BaseMediaAdapter.getView (no-argument form, no owner).
 */
public final class MediaItemHolder {
	public RelativeLayout container;
	public ImageView coverView;
	public TextView titleView;
	public GradedStarView ratingView;
	public TextView subtitleView;
	public ImageView badgeView;

	final BaseCompositeAdapter owner;

	public MediaItemHolder(BaseCompositeAdapter owner) {
		this.owner = owner;
	}

	public MediaItemHolder() {
		this(null);
	}
}
