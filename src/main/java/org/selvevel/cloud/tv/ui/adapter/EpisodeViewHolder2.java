/*
 * Looks up a season card's views once, when the holder is created. seasonView uses the same number
 * view id as EpisodeViewHolder and here shows the "S" label.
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
public final class EpisodeViewHolder2 extends RecyclerView.ViewHolder {

	public LinearLayout root;
	public RelativeLayout frame;
	public RelativeLayout contentLayout;
	public ImageView coverView;
	public ImageView badgeView;
	public TextView seasonView;

	public EpisodeViewHolder2(View view) {
		super(view);
		// EpisodeAdapter2 attaches its click and focus listeners to this view.
		root = (LinearLayout) view.findViewById(R.id.staggered_gridview_item);
		frame = (RelativeLayout) view.findViewById(R.id.recycle_item_frame);
		contentLayout = (RelativeLayout) view.findViewById(R.id.recycle_item_content_layout);
		coverView = (ImageView) view.findViewById(R.id.img);
		badgeView = (ImageView) view.findViewById(R.id.subitem_hd);
		seasonView = (TextView) view.findViewById(R.id.tv_sub_item_number);
	}
}
