package org.selvevel.cloud.tv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

/**
 * Views of one playlist tile (layout other_tile_item_layout). itemLayout is the focusable tile
 * itself; rootLayout is scaled on focus, tileImage slides in under it, and the title shows in
 * normalLayer or, while focused, in focusedLayer.
 */
public final class TileViewHolder extends RecyclerView.ViewHolder {

	public View itemLayout;
	public RelativeLayout rootLayout;
	public RelativeLayout infoLayout;
	public ImageView tileImage;
	public TextView focusedLayer;
	public TextView normalLayer;

	public TileViewHolder(View view) {
		super(view);
		itemLayout = view.findViewById(R.id.tile_item_layout);
		rootLayout = (RelativeLayout) view.findViewById(R.id.tile_root_layout);
		infoLayout = (RelativeLayout) view.findViewById(R.id.tile_info_layout);
		tileImage = (ImageView) view.findViewById(R.id.tile_image);
		focusedLayer = (TextView) view.findViewById(R.id.tile_focused_text);
		normalLayer = (TextView) view.findViewById(R.id.tile_normal_text);
	}
}
