/*
 * Reacts only to the drawer closing: it closes all drawers and removes the controller's decor view
 * from the window manager. WindowManager.removeView throws IllegalArgumentException for a view
 * that is not attached. That exception is swallowed, so a second close does nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerCloseListener implements DrawerLayout.DrawerListener {
	final BaseMediaController controller;
	
	DrawerCloseListener(BaseMediaController controller) {
		this.controller=controller;
	}

	@Override
	public final void onDrawerStateChanged(int newState) {
	}
	
	@Override
	public final void onDrawerSlide(View paramView, float paramFloat) {
	}

	@Override
	public final void onDrawerOpened(View paramView) {
	}

	@Override
	public final void onDrawerClosed(View arg0) {
		try {
			controller.drawerLayout.closeDrawers();
			controller.windowManager.removeView(controller.decorView);
		} catch (IllegalArgumentException e) {
		}
	}
	
}
