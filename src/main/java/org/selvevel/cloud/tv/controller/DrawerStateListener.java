/*
 * Tracks whether the media controller may hide. hideable is cleared while the drawer slides and
 * set once the drawer is fully open. Closing leaves it unchanged, so a drawer dragged and then
 * closed leaves hideable false.
 */
package org.selvevel.cloud.tv.controller;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerStateListener implements DrawerLayout.DrawerListener {
	final BaseMediaController controller;

	DrawerStateListener(BaseMediaController controller) {
		this.controller=controller;
	}

	@Override
	public final void onDrawerStateChanged(int newState) {
	}
	
	@Override
	public final void onDrawerSlide(View paramView, float paramFloat) {
		controller.hideable = false;
	}

	@Override
	public final void onDrawerOpened(View paramView) {
		controller.hideable = true;
	}

	@Override
	public final void onDrawerClosed(View paramView) {
		//nothing to do
	}

}
