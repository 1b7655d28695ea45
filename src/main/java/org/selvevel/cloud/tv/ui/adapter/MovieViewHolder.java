/*
 * Caches the container, poster, title and star-rating views of one movie cell for
 * MovieListAdapter.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.ui.view.GradedStarView;

public final class MovieViewHolder {

	public RelativeLayout container;
	public ImageView poster;
	public TextView title;
	public GradedStarView rating;

}
