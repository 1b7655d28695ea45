package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards each clicked row's position to controller.onItemChosen; the view and id are ignored.
 */
final class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AbstractListController controller;
	
	ListItemClickListener(AbstractListController controller) {
		this.controller=controller;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		controller.onItemChosen(position);
	}
}
