/*
 * A Runnable that scrolls its target to the absolute x position scrollOffset, read when run()
 * executes, and sets the vertical scroll to 0.
 */
package org.selvevel.cloud.tv.ui.view;

final class PagerScrollToOffsetRunnable implements Runnable {

	final HorizontalScrollTabPagerViewBase target;

	PagerScrollToOffsetRunnable(HorizontalScrollTabPagerViewBase target) {
		this.target = target;
	}

	@Override
	public final void run() {
		target.scrollTo(
				target.scrollOffset, 0);
	}
}
