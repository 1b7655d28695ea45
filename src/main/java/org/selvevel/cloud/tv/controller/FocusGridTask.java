/*
 * Runnable that requests focus for the search controller's key grid; bindViews posts it.
 */
package org.selvevel.cloud.tv.controller;

final class FocusGridTask implements Runnable {
	final SearchController controller;
	FocusGridTask(SearchController ctrl) {
		controller=ctrl;
	}
	@Override
	public void run() {
		controller.resultGrid.requestFocus();
	}
}
