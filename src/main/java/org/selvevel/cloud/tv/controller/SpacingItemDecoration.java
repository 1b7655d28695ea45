/*
 * Adds a fixed left inset to every item, spacing each item from the one before it and the first
 * item from the list's start.
 */
package org.selvevel.cloud.tv.controller;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	final FileBrowserController controller;
	private int spacing;

	public SpacingItemDecoration(FileBrowserController fileBrowserController, int decoration) {
		controller = fileBrowserController;
		spacing = decoration;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = spacing;
	}
}
