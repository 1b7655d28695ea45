package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

/**
 * Callbacks for file browser rows that gain or lose focus or are clicked, keyed by adapter
 * position.
 */
public abstract interface OnItemActionListener {
	abstract public void onItemFocusChanged(FileBrowserViewHolder viewHolder, Boolean focused, Integer position);

	/** EpisodeAdapter2's rows pass their view; the file browser never receives this. */
	default public void onItemFocusChanged(View view, Boolean focused, Integer position) {
	}
	
	abstract public void onItemClicked(int position);
}
