/*
 * Moves focus to the list's first child once any child exists, and clears firstFocus so later
 * focus animations are shorter.
 */
package org.selvevel.cloud.tv.controller;

final class FocusFirstItemTask implements Runnable {
	final FileBrowserController controller;

	FocusFirstItemTask(FileBrowserController fileBrowserController) {
		controller = fileBrowserController;
	}

	@Override
	public final void run() {
		if (controller.recyclerView.getChildCount() > 0) {
			controller.recyclerView.getChildAt(0).requestFocus();
			controller.firstFocus = false;
		}
	}
}
