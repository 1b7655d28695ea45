package org.selvevel.cloud.tv.ui.adapter;

/**
 * Callbacks for file browser rows that gain or lose focus or are clicked.
 */
public interface OnItemActionListener {
    void onItemFocusChanged(FileBrowserViewHolder viewHolder, Boolean focused, Integer position);

    void onItemClicked(int position);
}
