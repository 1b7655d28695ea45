/*
 * Zeroes HiddenMenuFragment's factory tap count when run, ending an unfinished tap sequence.
 */
package org.selvevel.cloud.tv.ui.fragment;

final class FactoryTapResetTask implements Runnable {
	/**
	 * The owner.
	 */
	final HiddenMenuFragment owner;

	FactoryTapResetTask(final HiddenMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.factoryTapCount = 0;
	}
}
