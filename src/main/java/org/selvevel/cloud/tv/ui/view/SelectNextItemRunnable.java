/*
 * A Runnable that moves the grid's selection one position past whatever is selected at the moment
 * it runs.
 */
package org.selvevel.cloud.tv.ui.view;

final class SelectNextItemRunnable implements Runnable {
	
	final AppManagerGridView gridView;

	SelectNextItemRunnable(AppManagerGridView gridView) {
		this.gridView = gridView;
	}

	public final void run() {
		gridView.setSelection(gridView.getSelectedItemPosition() + 1);
	}
}
