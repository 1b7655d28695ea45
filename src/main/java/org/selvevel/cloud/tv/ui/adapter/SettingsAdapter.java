/*
 * Settings list adapter that pairs each item string, shown as the title, with a fixed subtitle
 * label chosen by row position. For three named distribution channels, read through ChannelUtil,
 * row 2 takes a different label from the other rows.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.UiUtils;

public final class SettingsAdapter extends BaseListAdapter<String> {
	/**
	 * The labels are about, feedback and exit, in that order. They are built after super(context)
	 * has set the inherited context.
	 */
	private String[] labels = new String[] {
	UiUtils.getString3(context, R.string.menu_item_online_about),
			UiUtils.getString3(context, R.string.label_about_feedback),
			UiUtils.getString3(context, R.string.label_about_exit)
	};

	public SettingsAdapter(Context context) {
		super(context);
	}

	@Override
	public final void setSelectedPosition(int position) {
		// Stores the position in the inherited field and redraws; getView below does not read it.
		super.selectedPosition = position;
		super.notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SettingsViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_settings, parent,
					false);

			holder = new SettingsViewHolder(this);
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
			holder = (SettingsViewHolder) convertView.getTag();
		}

		// Hidden on every bind, so a recycled row never keeps a visible check mark.
		holder.checkIcon.setVisibility(View.INVISIBLE);

		String title = "";
		String subtitle = "";

		int deviceId = R.drawable.text_selector;

		String channelName = ChannelUtil.getChannelName(context);
		// For these three channels, row 2 takes the label one index further on, labels[position +
		// 1]. Their other rows, and every row for other channels, use labels[position].
		if("yingbaVDFoot".equals(channelName)||"yingbaYB2Foot".equals(channelName)||"yingbaYB3Foot".equals(channelName)){
			if(position==2){
				title = items.get(position);
				subtitle = labels[position+1];
				holder.titleText.setText(title);
				holder.subtitleText.setText(subtitle);
				holder.rootLayout.setBackgroundResource(deviceId);
			}else{
				title = items.get(position);
				subtitle = labels[position];
				holder.titleText.setText(title);
				holder.subtitleText.setText(subtitle);
				holder.rootLayout.setBackgroundResource(deviceId);
			}
		}else{
			title = items.get(position);
			subtitle = labels[position];
			holder.titleText.setText(title);
			holder.subtitleText.setText(subtitle);
			holder.rootLayout.setBackgroundResource(deviceId);
		}
		return convertView;
	}

}
