/*
 * Handles a choice on the year tab row. It highlights the chosen entry with the current skin,
 * resets the previous entry, stores the new index, saves the year name to PreferenceStore and
 * calls buildFilterParams to reload the grid from offset 0.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.view.ScrollTextItemPagerView;
import org.selvevel.cloud.tv.ui.view.TabSelectListener;

import renterix.me.vms.lib.util.LogUtil;

final class YearTabListener implements TabSelectListener {
	final FilterMovieBarController controller;
	
	YearTabListener(FilterMovieBarController controller) {
		this.controller = controller;
	}
	@Override
	public void onTabSelected(int position) {
		LogUtil.info("FilterMovieBarController listview_year.setOnTabChangedListener position=" + position);
		ScrollTextItemPagerView yearTabView = controller.yearTabView;
		View selectView = yearTabView.getItemView(position);
		yearTabView.setLastPostion(position);
		if (selectView != null) {
			// The tag flags the highlighted view; the previously selected view has its tag reset
			// to null below.
			selectView.setTag(position);
			TextView selectedView = (TextView) selectView;
			LogUtil.info("FilterMovieBarController setChildSelected packageName "
					+ controller.skinPackage);
			selectedView.setBackground(SkinResources.getDrawable2(
					controller.activity, controller.skinPackage, "filter_btn_selected",
					R.drawable.filter_btn_selected));
			// The selected colors and background come from the skin package, falling back to the
			// bundled filter_btn_selected and crumb resources.
			selectedView.setTextColor(SkinResources.getColor2(controller.activity,
					controller.skinPackage, "filter_text_selected_color",
					R.color.crumb));
			yearTabView.addSelectedViewToLocation(selectedView);
		}
		// The old entry is reset only when the position changed, so the view just highlighted
		// keeps its selected look.
		if (controller.yearSelectedIndex != position) {
			View selected = yearTabView.getItemView(controller.yearSelectedIndex);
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
		controller.yearSelectedIndex = position;
		// "All" at position 0 is stored as an empty string, so buildFilterParams sends no year;
		// other positions store yearList.get(position).
		PreferenceStore.putString("movie_classify_year_key",
				position == 0 ? "" : controller.yearList.get(position));
		controller.buildFilterParams();
		
	}
	
}
