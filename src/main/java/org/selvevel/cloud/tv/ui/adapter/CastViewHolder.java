package org.selvevel.cloud.tv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

/**
 * Views of one cast item (layout cast_item_layout): itemLayout is scaled on focus, castLayout
 * carries the normal or selected background, selectedView slides in while focused.
 */
public final class CastViewHolder extends RecyclerView.ViewHolder {

	public RelativeLayout itemLayout;
	public RelativeLayout castLayout;
	public View selectedView;
	public TextView nameView;

	public CastViewHolder(View view) {
		super(view);
		itemLayout = (RelativeLayout) view.findViewById(R.id.cast_item_layout);
		castLayout = (RelativeLayout) view.findViewById(R.id.cast_info_layout);
		selectedView = view.findViewById(R.id.cast_selected_view);
		nameView = (TextView) view.findViewById(R.id.cast_name_text);
	}
}
