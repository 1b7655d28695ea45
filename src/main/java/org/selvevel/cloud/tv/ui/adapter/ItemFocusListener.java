/*
 * Forwards a focus gain or loss on a file browser row to the adapter's listener, if one is set,
 * together with the holder and its current adapter position.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class ItemFocusListener implements View.OnFocusChangeListener {
	final FileBrowserAdapter owner;
	final FileBrowserViewHolder holder;

	ItemFocusListener(FileBrowserAdapter owner, FileBrowserViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public final void onFocusChange(View view, boolean focused) {
		if (owner.listener != null) {
			owner.listener.onItemFocusChanged(holder, focused, holder.getAdapterPosition());
		}
	}
}
