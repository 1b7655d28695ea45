/*
 * Caches one row's container, left and right check marks, arrow and label, for both header and
 * item layouts, together with the SelectFragmentAdapter that created it.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SelectFragmentViewHolder {

	public LinearLayout container;
	public ImageView checkLeft;
	public ImageView checkRight;
	public ImageView arrow;
	public TextView label;
	final SelectFragmentAdapter adapter;

	public SelectFragmentViewHolder(SelectFragmentAdapter adapter) {
		this.adapter = adapter;
	}
}
