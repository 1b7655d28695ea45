/*
 * Caches the poster, title, container and footer views of one search result cell for
 * BaseSearchAdapter.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SearchViewHolder {

	public ImageView poster;
	public TextView title;
	public RelativeLayout container;
	public RelativeLayout footer;

}
