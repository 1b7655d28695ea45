/*
 * List adapter that pairs each item string, shown as the title, with the label at the same index,
 * shown as the subtitle. The labels default to yes and no, or the caller can pass its own array.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.UiUtils;

public final class ChoiceAdapter extends BaseListAdapter<String> {
	/**
	 * The default pair is built during field initialization, after super(context) has set the
	 * context. The two-argument constructor also builds it and then replaces it.
	 */
	private String[] labels = new String[] {//
	UiUtils.getString3(context, R.string.label_yes), //
			UiUtils.getString3(context, R.string.label_no), //
			};

	public ChoiceAdapter(Context context) {
		super(context);
	}

	public ChoiceAdapter(final Context context, final String[] labels) {
		super(context);
		// The caller's array itself is kept, not a copy. It needs at least as many entries as
		// there are items, because getView indexes it by row position.
		this.labels = labels;
	}

	@Override
	public final void setSelectedPosition(int position) {
		super.selectedPosition = position;
		super.notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_choice, parent,
					false);
			holder = new ChoiceViewHolder(this);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_linear_layout);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.item_subtitle_text_view);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_title_text_view);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.item_left_icon_image_view);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.item_right_icon_image_view);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_image_view);
			holder.dividerView = convertView.findViewById(R.id.bottom_divider_view);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}

		// Hidden on every bind, so a recycled row never keeps a visible check mark.
		holder.checkIcon.setVisibility(View.INVISIBLE);

		String title = "";
		String subtitle = "";

		int deviceId = R.drawable.text_selector;

		title = items.get(position);
		// Row 1 gets labels[1], so with the defaults the second row's subtitle is the "no" label.
		subtitle = labels[position];
		holder.subtitleText.setText(subtitle);
		holder.titleText.setText(title);
		holder.rootLayout.setBackgroundResource(deviceId);
		return convertView;
	}
}
