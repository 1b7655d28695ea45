/*
 * Forwards a click on a season card to EpisodeAdapter2's listener as onItemClicked, with the
 * position read from the card's tag; without a listener it does nothing.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class EpisodeClickListener2 implements View.OnClickListener {
	final EpisodeAdapter2 owner;
	final EpisodeViewHolder2 holder;
	EpisodeClickListener2(EpisodeAdapter2 owner, EpisodeViewHolder2 holder) {
		this.owner = owner;
		this.holder = holder;
	}
	@Override
	public void onClick(View view) {
		if(owner.listener != null){
			owner.listener.onItemClicked((Integer)holder.itemView.getTag());
		}
	}
}
