package org.selvevel.cloud.tv.ui.adapter;

/**
 * Callbacks for file browser rows that gain or lose focus or are clicked, keyed by adapter
 * position.
 */
public abstract interface OnItemActionListener {
	abstract public void onItemFocusChanged(FileBrowserViewHolder viewHolder, Boolean focused, Integer position);
	
	abstract public void onItemClicked(int position);
}
