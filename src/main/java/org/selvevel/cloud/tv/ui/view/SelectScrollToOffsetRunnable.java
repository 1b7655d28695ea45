/*
 * A Runnable that scrolls its target to the absolute x position scrollOffset, read when it runs,
 * and sets the vertical scroll to 0.
 */
package org.selvevel.cloud.tv.ui.view;

final class SelectScrollToOffsetRunnable implements Runnable {

	final HorizontalScrollTabSelectViewBase target;

	SelectScrollToOffsetRunnable(HorizontalScrollTabSelectViewBase target) {
		this.target = target;
	}

	@Override
	public final void run() {
		target.scrollTo(
				target.scrollOffset, 0);
	}
}
