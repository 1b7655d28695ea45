/*
 * Binds one row per setting title into the general settings list and picks each row's icon, text
 * size, colour and background from two facts: whether the row is selected and whether the list has
 * focus. setState and setSelectedPosition store that state and trigger a full rebind through
 * notifyDataSetChanged. Row views are reused through a RowHolder kept in each view's tag, and
 * every bind sets all styled properties again, so a recycled row keeps no look from its previous
 * position.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

public final class GeneralSettingAdapter extends
		BaseListAdapter<String> {

	/**
	 * Both icon arrays have three entries, so only positions 0 to 2 can be bound; unselected rows
	 * use normalicons and the selected row uses ybIcons.
	 */
	private int[] normalicons = { R.drawable.setting_routine_normal, R.drawable.setting_display_normal, R.drawable.setting_play_normal };
	
	private int[] ybIcons = { R.drawable.setting_routine_selected, R.drawable.setting_display_selected, R.drawable.setting_play_selected };

	/**
	 * When false, the selected row gets the dark background; starts as true.
	 */
	private boolean isFocused = true;

	public GeneralSettingAdapter(Context context) {
		super(context);
	}

	/**
	 * Stores focus and selection together so that a single rebind applies both.
	 */
	public final void setState(boolean b, int selectedItem) {
		this.isFocused = b;
		this.selectedPosition = selectedItem;
		this.notifyDataSetChanged();
	}

	@Override
	public final void setSelectedPosition(int selectedItem) {
		this.selectedPosition = selectedItem;
		super.notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowHolder rowHolder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_general_setting,
					parent, false);
			rowHolder = new RowHolder(this);

			rowHolder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			rowHolder.iconView = (ImageView) convertView
					.findViewById(R.id.item_icon);
			rowHolder.extraIconView = (ImageView) convertView
					.findViewById(R.id.extra_icon);
			rowHolder.container = (LinearLayout) convertView
					.findViewById(R.id.item_container);

			rowHolder.dividerView = convertView.findViewById(R.id.divider);

			convertView.setTag(rowHolder);
		} else {
			rowHolder = (RowHolder) convertView.getTag();
		}

		if (selectedPosition == position) {
			rowHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					UiUtils.getDimension2(context, R.dimen.general_setting_item_text_size));
			String channel = ChannelUtil
					.getChannel(context);
			int icon = position;
			// this channel shows the third icon in place of the second
			if ("yingbaVDFoot".equals(channel)) {
				if (position == 1) {
					icon = 2;
				}
			}
			rowHolder.iconView.setImageResource(ybIcons[icon]);
			rowHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.cl_focused));
			LogUtil.info("GeneralSettingAdapter isFocused  " + isFocused);
		} else {
			rowHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					UiUtils.getDimension2(context, R.dimen.general_setting_item_text_size_selected));
			
			String channel = ChannelUtil
					.getChannel(context);
			// Same remapping as in the selected branch: on that channel position 1 takes index 2,
			// so rows 1 and 2 share the third normal icon.
			int icon = position;
			if ("yingbaVDFoot".equals(channel)) {
				if (position == 1) {
					icon = 2;
				}
			}
			rowHolder.iconView.setImageResource(normalicons[icon]);
			rowHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.cl_emlement_normal));
		}

		// items, selectedPosition, inflater and context are inherited from BaseListAdapter;
		// position has to be within items.
		String text = items.get(position);
		rowHolder.titleView.setText(text);

		boolean selected = position == selectedPosition;
		// Only a selected row in an unfocused list gets the dark drawable; every other case resets
		// to btn_item, so recycled rows lose it.
		if (selected) {
			if (!isFocused) {
				rowHolder.container.setBackground(context.getResources()
						.getDrawable(R.drawable.item_selected_dark));
			} else {
				rowHolder.container
						.setBackgroundResource(R.drawable.btn_item);
			}
		} else {
			rowHolder.container.setBackgroundResource(R.drawable.btn_item);
		}

		return convertView;
	}

}
