/*
 * Passes a click on a welcome button to the adapter's SettingListener, if one is set, as setIndex
 * with the holder's current adapter position.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {
	final WelcomeButtonAdapter owner;
	final ItemViewHolder holder;

    WelcomeClickListener(WelcomeButtonAdapter owner, ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.setIndex(holder.getAdapterPosition());
		}
	}
}
