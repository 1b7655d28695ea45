package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.view.ScrollTextItemPagerView;
import org.selvevel.cloud.tv.ui.view.TabSelectListener;

import renterix.me.vms.lib.util.LogUtil;

final class TypeTabListener implements TabSelectListener {
	final FilterMovieBarController controller;
	
	TypeTabListener(FilterMovieBarController controller) {
		this.controller = controller;
	}
	@Override
	public void onTabSelected(int position) {
		// Handles a choice on the type tab row. It gives the new entry the skin's selected
		// background and text color and restores the normal look on the old entry. It then saves
		// the type name and triggers a filter rebuild and reload through the controller.
		LogUtil.info("FilterMovieBarController listview_type.setOnTabChangedListener position=" + position);
		ScrollTextItemPagerView typeTabView = controller.typeTabView;
		View selectView = typeTabView.getItemView(position);
		// The tab's last position is updated even when no view exists for this position.
		typeTabView.setLastPostion(position);
		if (selectView != null) {
			// The position tag marks the styled view; the tag of the view that loses selection is
			// cleared below.
			selectView.setTag(position);
			TextView selectedView = (TextView) selectView;
			LogUtil.info("FilterMovieBarController setChildSelected packageName "
					+ controller.skinPackage);
			selectedView.setBackground(SkinResources.getDrawable2(
					controller.activity, controller.skinPackage, "filter_btn_selected",
					R.drawable.filter_btn_selected));
			selectedView.setTextColor(SkinResources.getColor2(controller.activity,
					controller.skinPackage, "filter_text_selected_color",
					R.color.crumb));
			typeTabView.addSelectedViewToLocation(selectedView);
		}
		// Skipping the reset for an unchanged position keeps the view that was just highlighted
		// from being set back to normal.
		if (controller.typeSelectedIndex != position) {
			View selected = typeTabView.getItemView(controller.typeSelectedIndex);
			if (selected != null) {
			 
				TextView cSelected = (TextView) selected;
				cSelected
						.setBackground(controller.activity
								.getResources()
								.getDrawable(
										R.drawable.filter_btn_item_selector));
				cSelected.setTextColor(controller.activity.getResources().getColor(
						R.color.filter_btn_normal));
				selected.setTag(null);
			}
		}
		
		controller.typeSelectedIndex = position;
		// Position 0, the "all" entry, is saved as "", which removes the genre criterion in
		// buildFilterParams; any other position saves the name at that index of typeList.
		PreferenceStore.putString("movie_classify_type_key",
				position == 0 ? "" : controller.typeList.get(position));
		controller.buildFilterParams();
		
	}
	
}
