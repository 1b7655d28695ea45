package org.selvevel.cloud.tv.ui.adapter;

import android.view.View;

/**
 * Told when a cast item gains or loses focus, with the item's view and adapter position.
 */
public interface OnCastFocusChangedListener {
	void onCastFocusChanged(View view, Boolean focused, Integer position);
}
