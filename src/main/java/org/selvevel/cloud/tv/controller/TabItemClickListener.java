/*
 * Handles a direct tab click. It pulls focus back to the tab list if needed, then marks the
 * clicked tab selected and active and shows its fragment immediately, without the delay used for
 * selection.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class TabItemClickListener implements AdapterView.OnItemClickListener {

	final SettingTabController owner;

	TabItemClickListener(SettingTabController controller) {
		this.owner = controller;

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!owner.listView.hasFocus()) {
			owner.refreshLeftFocus(false);
		}
		owner.adapter.setSelectedPosition(position);
		owner.adapter.setState(true, position);
		owner.showFragmentForPosition(position);
	}
}
