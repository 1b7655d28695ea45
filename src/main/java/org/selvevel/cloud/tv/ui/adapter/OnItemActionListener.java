package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

/**
 * Callbacks for items of EpisodeAdapter2, keyed by adapter position.
 */
public abstract interface OnItemActionListener {
	abstract public void onItemFocusChanged(View view, Boolean focused, Integer position);
	
	abstract public void onItemClicked(int position);
}
