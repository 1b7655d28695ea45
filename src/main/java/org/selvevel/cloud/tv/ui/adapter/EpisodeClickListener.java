/*
 * Forwards a click on an episode card to the owning EpisodeAdapter's selectListener, with the
 * position read from the card's tag; without a listener the click is dropped.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class EpisodeClickListener implements View.OnClickListener {
	final EpisodeAdapter owner;
	final EpisodeViewHolder holder;
	EpisodeClickListener(EpisodeAdapter owner, EpisodeViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	@Override
	public void onClick(View view) {
		if(owner.selectListener != null){
			owner.selectListener.onEpisodeClicked((Integer)holder.itemView.getTag());
		}
	}
}
