/*
 * Caches the child views of one actor cell together with the ActorListAdapter that created it, so
 * rows are rebound without repeated view lookups.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 演员列表View控制器
 * 
 */
public final class ActorViewHolder {
	public ImageView poster;
	public TextView nameView;
	public ImageView badge;
	public RelativeLayout container;
	final ActorListAdapter adapter;

	public ActorViewHolder(ActorListAdapter ada) {
		this.adapter = ada;
	}
}
