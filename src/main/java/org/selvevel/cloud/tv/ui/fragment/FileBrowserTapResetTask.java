/*
 * Zeroes HiddenMenuFragment's file-browser tap count when run, ending an unfinished tap sequence.
 */
package org.selvevel.cloud.tv.ui.fragment;

final class FileBrowserTapResetTask implements Runnable {
	/**
	 * The owner.
	 */
	final HiddenMenuFragment owner;

	FileBrowserTapResetTask(final HiddenMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.fileBrowserTapCount = 0;
	}
}
