/*
 * Home menu list adapter whose rows are styled from a named skin through SkinResources, falling
 * back to app resources. Each row's look depends on two shared states: selectedPosition and
 * whether the list has focus. setFocusState and setThemeName change these states and then redraw
 * every row. Only row 0 shows an arrow, and every title comes from its MediaKey's path.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.MediaKey;
import org.selvevel.cloud.tv.settings.SkinResources;

import renterix.me.vms.lib.util.UiUtils;

public final class HomeMenuAdapter extends BaseListAdapter<MediaKey> {
	
	/**
	 * Starts true, so until setFocusState is first called the selected row is drawn in its focused
	 * style.
	 */
	private boolean focused = true;
	/**
	 * Skin name used in every SkinResources lookup; setThemeName replaces it and redraws.
	 */
	private String themeName;
	
	public HomeMenuAdapter(final Context context, String name) {
		super(context);
		themeName = name;
	}
	
	public final void setThemeName(String name) {
		themeName = name;
		this.notifyDataSetChanged();
	}

	/**
	 * A negative position keeps the current selection and changes only the focus. For example,
	 * setFocusState(false, -1) switches the selected row to its unfocused style without moving it.
	 */
	public final void setFocusState(boolean focused, int selectedPosition) {
		if (selectedPosition >= 0) {
			this.selectedPosition = selectedPosition;
		}
		this.focused = focused;
		this.notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	@TargetApi(16)
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HomeMenuViewHolder holder;
		if (null == convertView) {
			holder = new HomeMenuViewHolder();
			// Inflated without a parent, so the root view's layout parameters are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_home_menu, null);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_linear_layout);
			holder.titleText = (TextView) convertView.findViewById(R.id.menu_item_title_text_view);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.menu_item_arrow_image_view);
			holder.dividerImage = (ImageView) convertView.findViewById(R.id.menu_item_divider_image_view);
			convertView.setTag(holder);
		} else {
			holder = (HomeMenuViewHolder) convertView.getTag();
		}
		// The arrow appears only on row 0. Its drawable depends only on whether that row is
		// selected, not on focus.
		if(position==0){
			holder.arrowImage.setVisibility(View.VISIBLE);
			if (position == selectedPosition) {
				holder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.arr_right_in_focus));
			} else {
				holder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.arr_right_out_focus));
			}
		}else{
			holder.arrowImage.setVisibility(View.GONE);
		}
		
		// Base shadow from the skin's normal-text flag. The selected-and-focused branch below, and
		// the selected-but-unfocused branch for rows other than 0, set it again.
		if (SkinResources.getBoolean2(context, themeName, "b_home_menu_item_text_normal_hasshadow", R.bool.isSupport)) {
			applyFocusedShadow(holder.titleText);
		} else {
			applyUnfocusedShadow(holder.titleText);
		}
		holder.dividerImage.setImageDrawable(SkinResources.getDrawable2(context, themeName, "home_menu_lv_devider_line", R.drawable.home_menu_lv_devider_line));
		
		// There are three looks: selected with focus, selected without focus, and unselected. When
		// row 0 is selected and the list lacks focus, only the background is set, to the
		// unselected colour; the text colour and size stay as this view last had them.
		boolean selected = position == selectedPosition;

		if (selected) {
			if (focused) {
				if (SkinResources.getBoolean2(context, themeName, "b_home_menu_item_text_selected_focused_hasshadow", R.bool.isSupport)) {
					applyFocusedShadow(holder.titleText);
				} else {
					applyUnfocusedShadow(holder.titleText);
				}
				holder.titleText.setTextColor(SkinResources.getColor2(context, themeName, "c_home_menu_item_text_selected_focused_textcolor", R.color.c_home_menu_item_text_selected_focused_textcolor));
				holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimension2(context, R.dimen.home_menu_item_text_selected_size));
				holder.rootLayout.setBackgroundResource(R.drawable.text_selector);
				holder.dividerImage.setImageDrawable(SkinResources.getDrawable2(context, themeName, "home_menu_lv_devider_line", R.drawable.home_menu_lv_devider_line));
			} else {
				if (selectedPosition != 0) {
					holder.titleText.setTextColor(SkinResources.getColor2(context, themeName, "c_home_menu_item_text_selected_unfocused_textcolor", R.color.c_home_menu_item_text_selected_focused_textcolor));
					holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimension2(context, R.dimen.home_menu_item_text_selected_size));
					// setBackground(Drawable) needs API 16, which is why this method carries the
					// TargetApi and NewApi annotations.
					holder.rootLayout.setBackground(SkinResources.getDrawable2(context, themeName, "home_menu_item_selected_unfocused_bg", R.drawable.home_menu_item_selected_unfocused));
					if (SkinResources.getBoolean2(context, themeName, "b_home_menu_item_text_selected_unfocused_hasshadow", R.bool.isSupport)) {
						applyFocusedShadow(holder.titleText);
					} else {
						applyUnfocusedShadow(holder.titleText);
					}
				} else {
					holder.rootLayout.setBackgroundColor(SkinResources.getColor2(context, themeName, "c_home_menu_item_unselected_color", R.color.c_home_menu_item_unselected_color));
				}
			}
		} else {
			// Unselected rows always get text colour, text size and background, so a recycled view
			// loses any selected styling.
			holder.titleText.setTextColor(SkinResources.getColor2(context, themeName, "c_home_menu_item_text_unselected_textcolor", R.color.c_home_menu_item_text_unselected_textcolor));
			holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimension2(context, R.dimen.home_menu_item_text_unselected_size));
			holder.rootLayout.setBackgroundColor(SkinResources.getColor2(context, themeName, "c_home_menu_item_unselected_color", R.color.c_home_menu_item_unselected_color));
		}
		holder.titleText.setText(items.get(position).path);
		return convertView;
	}

	/**
	 * 设置文字阴影
	 */
	private void applyFocusedShadow(TextView tv) {
		// The shadow is centred, with zero x and y offset. It uses the dimension
		// home_menu_item_text_normal_shadow_size as its radius and the text_shadow colour.
		tv.setShadowLayer(UiUtils.getDimension2(context, R.dimen.home_menu_item_text_normal_shadow_size), 0, 0, context.getResources().getColor(R.color.text_shadow));
	}

	/**
	 * 设置文字阴影
	 */
	private void applyUnfocusedShadow(TextView tv) {
		// Uses the same radius but a transparent colour, so the shadow layer stays set but draws
		// nothing.
		tv.setShadowLayer(UiUtils.getDimension2(context, R.dimen.home_menu_item_text_normal_shadow_size), 0, 0,
				context.getResources().getColor(R.color.transparents));
	}
}
