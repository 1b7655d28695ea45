/*
 * Opens the controller's drawer from the START edge, which is the left side in left-to-right
 * layouts and the right side in right-to-left ones.
 */
package org.selvevel.cloud.tv.controller;

import android.view.Gravity;

final class OpenDrawerRunnable implements Runnable {
	final BaseMediaController controller;
	
	OpenDrawerRunnable(BaseMediaController controller) {
		this.controller=controller;
	}

	@Override
	public final void run() {
		controller.drawerLayout.openDrawer(Gravity.START);
	}
}
