/*
 * Fills the type filter tab when the library search returns its names. It puts the "all" label
 * first, restores the saved type name from PreferenceStore into typeSelectedIndex, then gives the
 * list to the type tab and selects that entry.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class TypeListCallback extends ApiTask<List<String>> {
	final FilterMovieBarController controller;
	
	TypeListCallback(FilterMovieBarController controller) {
		this.controller = controller;
	}
	@Override
	public void run() {
		if (result != null && result.size() > 0) {
			// typeList is the same object as result, so after the insert the loop's index counts
			// the "all" entry at 0 and equals the tab position.
			controller.typeList = result;
			controller.typeList.add(0, controller.activity.getResources().getString(R.string.movie_all_type));
			String type_select_key = PreferenceStore.getString(
					"movie_classify_type_key", "");
			// If the saved name is not found, typeSelectedIndex keeps its previous value, which is
			// -1 until a type has been chosen.
			if (!TextUtils.isEmpty(type_select_key)) {
				for (int pos = 0; pos < result.size(); pos++) {
					if (!TextUtils.isEmpty(result.get(pos))
							&& result.get(pos).equals(type_select_key)) {
						controller.typeSelectedIndex = pos;
						break;
					}
				}
			} else {
				controller.typeSelectedIndex = 0;
			}

			LogUtil.info("FilterMovieBarController lastTypeSelectId="
					+ controller.typeSelectedIndex);
			controller.typeTabView.setData(controller.typeList);
			controller.typeTabView.setLastPostion(controller.typeSelectedIndex);
			controller.typeTabView.populateItems();
			// Selects the restored entry with the second argument true, while the country and year
			// callbacks pass false.
			controller.typeTabView.setViewSelected(controller.typeSelectedIndex, true);

			if (controller.typeTabView != null && controller.typeSelectedIndex != -1) {
				controller.typeTabView.setViewSelected(controller.typeSelectedIndex, true);
			}
		}
	}
}
