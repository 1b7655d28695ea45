/*
 * A Runnable that scrolls its target sideways by the target's scrollOffset. The offset is read
 * when run() executes, not when the Runnable is built.
 */
package org.selvevel.cloud.tv.ui.view;

final class PagerScrollByOffsetRunnable implements Runnable {
	
	final HorizontalScrollTabPagerViewBase target;

	PagerScrollByOffsetRunnable(HorizontalScrollTabPagerViewBase target) {
		this.target = target;
	}

	public final void run() {
		target.scrollBy(target.scrollOffset, 0);
	}
}
