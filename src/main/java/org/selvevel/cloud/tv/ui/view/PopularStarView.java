package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import org.selvevel.cloud.tv.R;

/**
 * The popular-star page, built from layout fragment_popular_star; its grid (id gridview) is a
 * PopularStarGridView.
 */
public class PopularStarView extends FrameLayout {

	public PopularStarGridView gridView;

	public PopularStarView(Context context) {
		super(context);
		inflate(context, R.layout.fragment_popular_star, this);
		gridView = (PopularStarGridView) findViewById(R.id.gridview);
	}

	/**
	 * Redraws every star in the grid, e.g. after the skin changed.
	 */
	public void refresh() {
		gridView.invalidateViews();
	}
}
