/*
 * Passes a focus change on a welcome button to the adapter's SettingListener, if one is set,
 * together with the holder and the position stored in the item view's tag at bind time.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class WelcomeFocusListener implements View.OnFocusChangeListener {
	final WelcomeButtonAdapter owner;
	final ItemViewHolder holder;

    WelcomeFocusListener(WelcomeButtonAdapter owner, ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

	@Override
	public final void onFocusChange(View view, boolean focused) {
		if (owner.listener != null) {
			Integer index = (Integer) holder.itemView.getTag();
			owner.listener.onItemStateChanged(holder, focused, index);
		}
	}
}
