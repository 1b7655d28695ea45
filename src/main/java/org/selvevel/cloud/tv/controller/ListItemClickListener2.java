/*
 * Passes each row click's position to the basis controller's openItemPage, which decides which
 * detail page, if any, opens.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener2 implements AdapterView.OnItemClickListener {

	final GeneralSettingBasisController owner;

	ListItemClickListener2(GeneralSettingBasisController controller) {
		this.owner = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.openItemPage(position);
	}
}
