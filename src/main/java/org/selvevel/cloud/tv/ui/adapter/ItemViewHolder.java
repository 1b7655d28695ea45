/*
 * Caches the icon, title, thumbnail and two arrow image views of one RecyclerView item for
 * WelcomeButtonAdapter, looked up once when the holder is built.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	final WelcomeButtonAdapter owner;
	public ImageView icon;
	public TextView title;
	public ImageView thumb;
	public ImageView arrowLeft;
	public ImageView arrowRight;

	/**
	 * findViewById returns null for an id that is absent from the item layout, and in that case
	 * the matching field stays null.
	 */
	public ItemViewHolder(WelcomeButtonAdapter welcomeButtonAdapter,
			View itemView) {
		super(itemView);
		owner = welcomeButtonAdapter;

		icon = (ImageView) itemView.findViewById(R.id.listitem_iamge);
		title = (TextView) itemView.findViewById(R.id.listitem_text);
		thumb = (ImageView) itemView.findViewById(R.id.listitem_thumb);
		arrowLeft = (ImageView) itemView.findViewById(R.id.arrow_left);
		arrowRight = (ImageView) itemView.findViewById(R.id.arrow_right);
	}
}
