/*
 * A Runnable that scrolls its target sideways by the target's scrollOffset, read when run()
 * executes rather than at construction.
 */
package org.selvevel.cloud.tv.ui.view;

final class SelectScrollByOffsetRunnable implements Runnable {
	
	final HorizontalScrollTabSelectViewBase target;

	SelectScrollByOffsetRunnable(HorizontalScrollTabSelectViewBase target) {
		this.target = target;
	}

	public final void run() {
		target.scrollBy(target.scrollOffset, 0);
	}
}
