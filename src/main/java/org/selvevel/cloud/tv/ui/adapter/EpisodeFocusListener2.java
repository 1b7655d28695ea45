/*
 * When a season card gains or loses focus, stores its tagged position in EpisodeAdapter2's
 * focusedPosition and calls the View form of onItemFocusChanged; with no listener nothing changes.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class EpisodeFocusListener2 implements View.OnFocusChangeListener {
	final EpisodeAdapter2 owner;
	final EpisodeViewHolder2 holder;
	EpisodeFocusListener2(EpisodeAdapter2 owner, EpisodeViewHolder2 holder) {
		this.owner = owner;
		this.holder = holder;
	}
	@Override
	public void onFocusChange(View view, boolean focused) {
		if(owner.listener != null){
			owner.focusedPosition = (Integer)holder.itemView.getTag();
			owner.listener.onItemFocusChanged(holder.itemView, focused, owner.focusedPosition);
		}
	}
}
