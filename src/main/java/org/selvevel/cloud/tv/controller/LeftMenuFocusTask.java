/*
 * Delayed task that moves HomeMovieBarController's left menu to its second entry. It refreshes
 * focus, selects position 1 in both the list and the adapter highlight with that row 300 pixels
 * from the top, and puts the focus frame on the second visible child.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class LeftMenuFocusTask implements Runnable {
	final HomeMovieBarController controller;

	LeftMenuFocusTask(HomeMovieBarController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		LogUtil.info(HomeMovieBarController.TAG + " lvLeftMenu  postDelayed "
				+ controller.itemListView.getItemAtPosition(1));
		controller.refreshLeftFocus();
		controller.itemListView.setSelectionFromTop(1, 300);
		controller.listAdapter.setSelectedPosition(1);
		controller.itemListView.setSelectionFromTop(1, 300);
		// getChildAt counts visible children, not adapter positions, so this is position 1 only
		// when the first visible position is 0.
		View selectedView = controller.itemListView.getChildAt(1);
		controller.mainUpView.setFocusView(selectedView, 1.0f);
		LogUtil.info(HomeMovieBarController.TAG + " lvLeftMenu  postDelayed getSelectedItemPosition "
				+ controller.itemListView.getSelectedItemPosition());

		// A negative position means nothing is selected (touch mode). Only in that case is
		// LeaveTouchModeThread started.
		if (controller.itemListView.getSelectedItemPosition() < 0) {

			// The thread receives this task.
			LeaveTouchModeThread keyThread = new LeaveTouchModeThread(this);
			keyThread.start();
		}

	}
}
