/*
 * Shows a list whose first row is a header and whose other rows are options with left and right
 * check marks. For ordinary rows, the check marks follow selectedPositions in the base adapter.
 * Rows whose text matches one of five known strings (the anonymous FTP label and the wifi
 * encryption names) take their check marks from their own flags instead, when selectable is true,
 * and their text colour depends on selectable. Each setter changes one flag and redraws the whole
 * list.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

public final class SelectFragmentAdapter extends BaseListAdapter<String> {

	/**
	 * Position 0 gets headerType and every other position gets itemType; with getViewTypeCount
	 * returning 2, header and item views are never recycled into each other.
	 */
	public final int headerType;
	public final int itemType;
	/**
	 * One flag for each known string, in the order getView tests them: anonymous FTP, then the
	 * WPA2, WPA, WEP and no-encryption strings.
	 */
	private boolean firstChecked;
	private boolean secondChecked;
	private boolean thirdChecked;
	private boolean fourthChecked;
	private boolean fifthChecked;
	/**
	 * When false, the five known rows get the disabled text colour, and their check marks stay as
	 * the selectedPositions step set them.
	 */
	public boolean selectable;

	public SelectFragmentAdapter(Context context) {
		super(context);
		headerType = 0;
		itemType = 1;
	}

	@Override
	public final int getItemViewType(int i) {
		if(i==0)
			return headerType;
		else
			return itemType;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		int itemViewType = getItemViewType(position);
		SelectFragmentViewHolder fragmentViewHolder = null;
		// The layout depends on the row type, but both layouts must contain menu_item_container
		// and arrow, which are looked up after the switch.
		if (view == null) {
				fragmentViewHolder = new SelectFragmentViewHolder(this);
				switch (itemViewType) {
				case 0:
					view = inflater.inflate(R.layout.select_fragment_header_item, viewgroup, false);
					fragmentViewHolder.checkLeft = (ImageView) view.findViewById(R.id.header_left_cb);
					fragmentViewHolder.checkRight = (ImageView) view.findViewById(R.id.header_right_cb);
					fragmentViewHolder.label = (TextView) view.findViewById(R.id.header_select_cb);
					break;
				case 1:
					view = inflater.inflate(R.layout.select_fragment_item, viewgroup, false);
					fragmentViewHolder.label = (TextView) view.findViewById(R.id.text);
					fragmentViewHolder.checkLeft = (ImageView) view.findViewById(R.id.left_cb);
					fragmentViewHolder.checkRight = (ImageView) view.findViewById(R.id.right_cb);
					break;
				}
			fragmentViewHolder.container = (LinearLayout) view.findViewById(R.id.menu_item_container);
			fragmentViewHolder.arrow = (ImageView) view.findViewById(R.id.arrow);
			view.setTag(fragmentViewHolder);
		} else {
			fragmentViewHolder = (SelectFragmentViewHolder) view.getTag();
		}
		// The arrow is hidden and the menu background reset on every bind, because a recycled view
		// may come from either row state.
		fragmentViewHolder.arrow.setVisibility(View.INVISIBLE);
		fragmentViewHolder.container.setBackgroundResource(R.drawable.selector_setting_menu_item);
		final String s = items.get(position);
		// The header shows items.get(0), and its check marks are not touched here; other rows show
		// check marks only when their position is in selectedPositions.
		if (position == 0) {
				fragmentViewHolder.label.setText(items.get(0));
		} else {
			fragmentViewHolder.label.setText(s);
				if (selectedPositions.contains(position)) {
					fragmentViewHolder.checkLeft.setVisibility(View.VISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.VISIBLE);
				} else {
					fragmentViewHolder.checkLeft.setVisibility(View.INVISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.INVISIBLE);
				}
		}
		LogUtil.info("SelectFragmentAdapter  getSelectedPosition()  "
				+ getSelectedPosition2() + "   position" + position);
		// Matching compares the row's text with the current string resources, so the overrides
		// follow the text rather than the position. Example: if the WPA row sits at position 3 and
		// thirdChecked is true, both marks show even when 3 is not in selectedPositions.
		if (s.equals(UiUtils.getString3(context, R.string.ftp_anonymous) )) {
			if (selectable == true) {
			// The normal colour is set only for rows other than getSelectedPosition2(); the
			// selected row keeps whatever colour its view already had.
			if(getSelectedPosition2() != position)
				fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item));
				if (firstChecked) {
					fragmentViewHolder.checkLeft.setVisibility(View.VISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.VISIBLE);
				} else {
					fragmentViewHolder.checkLeft.setVisibility(View.INVISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.INVISIBLE);
				}
			} else
				fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item_unable));
		} else if (s.equals(UiUtils.getString3(context, R.string.wifi_encryption_wpa2))) {
			if (selectable == true) {
			    if(getSelectedPosition2() != position)
	                fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item));
				if (secondChecked) {
					fragmentViewHolder.checkLeft.setVisibility(View.VISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.VISIBLE);
				} else {
					fragmentViewHolder.checkLeft.setVisibility(View.INVISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.INVISIBLE);
				}
			} else
				fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item_unable));
		} else if (s.equals(UiUtils.getString3(context, R.string.wifi_encryption_wpa))) {
			if (selectable == true) {
			    if(getSelectedPosition2() != position)
                    fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item));
				if (thirdChecked) {
					fragmentViewHolder.checkLeft.setVisibility(View.VISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.VISIBLE);
				} else {
					fragmentViewHolder.checkLeft.setVisibility(View.INVISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.INVISIBLE);
				}
			} else
				fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item_unable));
		} else if (s.equals(UiUtils.getString3(context, R.string.wifi_encryption_wep))) {
			if (selectable == true) {
			    if(getSelectedPosition2() != position)
                    fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item));
				if (fourthChecked) {
					fragmentViewHolder.checkLeft.setVisibility(View.VISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.VISIBLE);
				} else {
					fragmentViewHolder.checkLeft.setVisibility(View.INVISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.INVISIBLE);
				}
			} else
				fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item_unable));
		} else if (s.equals(UiUtils.getString3(context, R.string.wifi_encryption_none))) {
			if (selectable == true) {
			    if(getSelectedPosition2() != position)
                    fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item));
				if (fifthChecked) {
					fragmentViewHolder.checkLeft.setVisibility(View.VISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.VISIBLE);
				} else {
					fragmentViewHolder.checkLeft.setVisibility(View.INVISIBLE);
					fragmentViewHolder.checkRight.setVisibility(View.INVISIBLE);
				}
			} else
				fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item_unable));
			
		} else if (position != 0 && getSelectedPosition2() != position) {
			fragmentViewHolder.label.setTextColor(context.getResources().getColorStateList(R.color.color_text_menu_item));
		}
		return view;
	}

	/**
	 * Each of the five flag setters redraws the whole list so that getView picks up the new flag.
	 */
	public final void setFirstChecked(boolean checked) {
		firstChecked = checked;
		notifyDataSetChanged();
	}

	public final void setSecondChecked(boolean checked) {
		secondChecked = checked;
		notifyDataSetChanged();
	}

	public final void setThirdChecked(boolean checked) {
		this.thirdChecked = checked;
		notifyDataSetChanged();
	}

	public final void setFourthChecked(boolean checked) {
		this.fourthChecked = checked;
		notifyDataSetChanged();
	}

	public final void setFifthChecked(boolean checked) {
		fifthChecked = checked;
		notifyDataSetChanged();
	}

	/**
	 * Redraws so that every known row switches between the normal and the disabled text colour.
	 */
	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
		notifyDataSetChanged();
	}

}
