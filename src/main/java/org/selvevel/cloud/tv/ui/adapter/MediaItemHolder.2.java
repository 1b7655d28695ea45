package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.ui.view.GradedStarView;

/**
 * Views of one media row, filled in BaseMediaAdapter.getView and stored as its tag.
 */
public final class MediaItemHolder {
    public RelativeLayout container;
    public ImageView coverView;
    public TextView titleView;
    public GradedStarView ratingView;

    public TextView subtitleView;
    public ImageView badgeView;
}
