/*
 * Caches one breadcrumb cell's views; BreadcrumbAdapter keeps it as the cell's tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BreadcrumbViewHolder {
	TextView label;
	ImageView arrow;
	LinearLayout container;
}
