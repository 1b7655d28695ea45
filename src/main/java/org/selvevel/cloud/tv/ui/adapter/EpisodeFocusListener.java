/*
 * When an episode card gains or loses focus, stores its tagged position in the adapter's
 * focusedPosition and reports view, state and position to selectListener; with no listener nothing
 * changes.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class EpisodeFocusListener implements View.OnFocusChangeListener {
	final EpisodeAdapter owner;
	final EpisodeViewHolder holder;
	EpisodeFocusListener(EpisodeAdapter owner, EpisodeViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	@Override
	public void onFocusChange(View view, boolean focused) {
		if(owner.selectListener != null){
			owner.focusedPosition = (Integer)holder.itemView.getTag();
			owner.selectListener.onEpisodeFocusChanged(holder.itemView, focused, owner.focusedPosition);
		}
	}
}
