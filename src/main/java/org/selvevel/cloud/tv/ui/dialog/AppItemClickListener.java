/*
 * Handles a click in an app grid page by first dismissing the owning dialog, then passing its
 * current page list and the clicked position to its callback.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

final class AppItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final AppGridDialog owner;

	AppItemClickListener(AppGridDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.dismiss();
		owner.callback.onAppSelected(owner.appList, position);
	}

}
