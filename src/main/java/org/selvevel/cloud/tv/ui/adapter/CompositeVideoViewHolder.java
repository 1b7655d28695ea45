package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View tag of a CompositeVideoAdapter2 cell. VideoGridController zooms posterLayout (whose first
 * child is the poster) on focus and shows focusCover in place of normalCover.
 */
public final class CompositeVideoViewHolder {
	public View posterLayout;
	public View normalCover;
	public View focusCover;
	ImageView coverView;
	TextView countView;
}
