/*
 * Forwards a click on a file browser row to the adapter's listener, if one is set, with the
 * holder's current adapter position.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final FileBrowserAdapter owner;
	final FileBrowserViewHolder holder;

	ItemClickListener(FileBrowserAdapter owner, FileBrowserViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onItemClicked(holder.getAdapterPosition());
		}
	}
}
