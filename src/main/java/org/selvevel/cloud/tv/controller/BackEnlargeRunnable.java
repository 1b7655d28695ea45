/*
 * Restores the list's selected row to its resting look after an adapter refresh, and records that
 * row as the controller's enlarged item.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class BackEnlargeRunnable implements Runnable {
	final GeneralSettingPlayController controller;

	BackEnlargeRunnable(GeneralSettingPlayController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		View selectedView = controller.listView.getSelectedView();
		controller.resetItemAppearance(selectedView);
	}
}
