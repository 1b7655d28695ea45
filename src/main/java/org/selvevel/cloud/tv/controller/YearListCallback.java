/*
 * Fills the year filter tab when the library service returns the year names. It inserts the "all"
 * label at index 0, finds the saved year in PreferenceStore to set yearSelectedIndex, hands the
 * list to the year tab and selects that entry.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class YearListCallback extends ApiTask<List<String>> {
	final FilterMovieBarController controller;
	
	YearListCallback(FilterMovieBarController controller) {
		this.controller = controller;
	}
	@Override
	public void run() {
		if (result != null && result.size() > 0) {
			// result and yearList are one list, so the insert shifts result too. An index found
			// below is therefore already the tab position.
			controller.yearList = result;
			controller.yearList.add(0, controller.activity.getResources().getString(R.string.movie_all_type));
			String year_select_key = PreferenceStore.getString(
					"movie_classify_year_key", "");
			// With no saved year the "all" entry at 0 is chosen. If the saved year is missing, the
			// earlier index is kept.
			if (!TextUtils.isEmpty(year_select_key)) {
				for (int pos = 0; pos < result.size(); pos++) {
					if (!TextUtils.isEmpty(result.get(pos))
							&& result.get(pos).equals(year_select_key)) {
						controller.yearSelectedIndex = pos;
						break;
					}
				}
			} else {
				controller.yearSelectedIndex = 0;
			}
			LogUtil.info("FilterMovieBarController lastYearSelectId="
					+ controller.yearSelectedIndex);

			controller.yearTabView.setData(controller.yearList);
			controller.yearTabView.populateItems();
			controller.yearTabView.setLastPostion(controller.yearSelectedIndex);

			controller.yearTabView.setViewSelected(controller.yearSelectedIndex, false);

			// Re-applies the type selection after the year tab is filled, unless typeSelectedIndex
			// is still -1.
			if (controller.typeTabView != null && controller.typeSelectedIndex != -1) {
				controller.typeTabView.setViewSelected(controller.typeSelectedIndex, true);
			}

		}
	}
}
