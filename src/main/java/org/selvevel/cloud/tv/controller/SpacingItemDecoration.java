package org.selvevel.cloud.tv.controller;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts spacing pixels on the left of every item; the other edges get no offset.
 */
public final class SpacingItemDecoration extends android.support.v7.widget.ar {
	final FileBrowserController controller;
	private int spacing;

	public SpacingItemDecoration(FileBrowserController fileBrowserController, int decoration) {
		controller = fileBrowserController;
		spacing = decoration;
	}

	@Override
	public final void a(Rect outRect, View view, RecyclerView parent) {
		outRect.left = spacing;
	}
}
