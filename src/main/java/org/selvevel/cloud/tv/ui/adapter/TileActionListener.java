package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

/**
 * Receives the playlist tiles' clicks and focus changes, with their adapter positions.
 */
public interface TileActionListener {
	void playPlaylistItem(int index);

	void toggleTileAnimation(View view, Boolean focus, Integer position);
}
