/*
 * Renders a path of MediaSource entries as a breadcrumb row, one cell per entry showing its url.
 * getView styles the cell chosen by setSelectedPosition and the last cell differently, and shows a
 * separator arrow on every cell except the first.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.MediaSource;

public final class BreadcrumbAdapter extends BaseListAdapter<MediaSource> {
	private Context context;
	/**
	 * -1 means no cell is active until setSelectedPosition is called.
	 */
	private int activeIndex = -1;

	public BreadcrumbAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Redraws all cells so the old active cell loses its highlight.
	 */
	@Override
	public void setSelectedPosition(int position) {
		activeIndex = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BreadcrumbViewHolder holder;
		if ( convertView == null ) {
			convertView = View.inflate(context, R.layout.breadcrumb_item, null);

			holder = new BreadcrumbViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.label);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);

			convertView.setTag(holder);
		} else {
			holder = (BreadcrumbViewHolder) convertView.getTag();
		}

		holder.label.setBackgroundResource(activeIndex == position ? R.drawable.crumb_on : R.drawable.nav_nm_bg);
		// Only the last cell gets an end-cap background, in its focused form when it is also
		// active. With 3 items and activeIndex 2, cell 2 gets crumb_end_focused_tp and cells 0 and
		// 1 get nav_nm_bg.
		holder.container.setBackgroundResource(
				position == (getCount() - 1) ? ( position == activeIndex ? R.drawable.crumb_end_focused_tp :  R.drawable.crumb_end_lost_focused_tp) :  R.drawable.nav_nm_bg);
		// Text color depends only on being the last cell, not on activeIndex.
		holder.label.setTextColor( position == (getCount() - 1) ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.hint));

		String path = items.get(position).url;
		// TextUtils.isEmpty is true for null as well, so a missing url also shows "/".
		if (TextUtils.isEmpty(path)) {
			path = "/";
		}
		holder.label.setText(path);

		if (position == 0) {
			// INVISIBLE keeps the arrow's space, so the first label lines up with the others.
			holder.arrow.setVisibility(View.INVISIBLE);
		} else {
			holder.arrow.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
