/*
 * Callbacks for clicks and focus changes on episode cards, keyed by adapter position.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

public abstract interface EpisodeSelectListener {
	abstract public void onEpisodeClicked(int position);
	
	abstract public void onEpisodeFocusChanged(View view, Boolean focused, Integer position);
}
