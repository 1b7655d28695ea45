/*
 * Adds nothing to CustomScrollBarZoomGridView except the code and XML constructors, which pass
 * their arguments straight through.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The popular-star page's grid of stars.
 */
public class PopularStarGridView extends CustomScrollBarZoomGridView {

	public PopularStarGridView(Context context) {
		super(context);
	}

	public PopularStarGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
