/*
 * Looks up an episode card's views once, when the RecyclerView creates the holder, so binding only
 * sets content. posterLayout and focusLayout are not separate views but second names for frame and
 * contentLayout.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

@SuppressWarnings("rawtypes")
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

	public LinearLayout root;
	public RelativeLayout frame;
	public RelativeLayout contentLayout;
	public ImageView coverView;
	public ImageView ratingView;
	public ImageView badgeView;
	public TextView numberView;
	/** Scaled while focused. */
	public RelativeLayout posterLayout;
	/** Gets the focused or highlight background. */
	public RelativeLayout focusLayout;
	/** Slides in under the poster while focused. */
	public View infoView;
	/** Shown while focused, normalView otherwise. */
	public View focusedView;
	public View normalView;

	public EpisodeViewHolder(View view) {
		super(view);
		// The click and focus listeners from EpisodeAdapter are attached to this view.
		root = (LinearLayout) view.findViewById(R.id.staggered_gridview_item);
		frame = (RelativeLayout) view.findViewById(R.id.recycle_item_frame);
		contentLayout = (RelativeLayout) view.findViewById(R.id.recycle_item_content_layout);
		coverView = (ImageView) view.findViewById(R.id.img);
		ratingView = (ImageView) view.findViewById(R.id.subitem_rating);
		badgeView = (ImageView) view.findViewById(R.id.subitem_hd);
		numberView = (TextView) view.findViewById(R.id.tv_sub_item_number);
		// Same object as frame, so changing either one changes the other.
		posterLayout = frame;
		// Same object as contentLayout.
		focusLayout = contentLayout;
		infoView = view.findViewById(R.id.episode_info_view);
		focusedView = view.findViewById(R.id.episode_focused_view);
		normalView = view.findViewById(R.id.episode_normal_view);
	}

}
