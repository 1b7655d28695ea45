package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page every interval ms once startAutoScroll has run. At the
 * last page it goes back to the first when cycle is set and stays otherwise. Page turns use a
 * DurationScroller put in place of the pager's own scroller.
 */
public class AutoScrollViewPager extends ViewPager {

	long interval = 1500;
	DurationScroller scroller;
	private boolean cycle = true;
	private final AutoScrollHandler handler = new AutoScrollHandler(this);

	public AutoScrollViewPager(Context context) {
		super(context);
		setScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScroller();
	}

	private void setScroller() {
		try {
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
			if (scroller == null) {
				scroller = new DurationScroller(getContext(), null);
			}
		}
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * The first turn comes after delay ms, the next ones every interval ms.
	 */
	public void startAutoScroll(int delay) {
		sendScrollMessage(delay);
	}

	public void stopAutoScroll() {
		handler.removeMessages(AutoScrollHandler.MSG_SCROLL);
	}

	final void sendScrollMessage(long delay) {
		handler.removeMessages(AutoScrollHandler.MSG_SCROLL);
		handler.sendEmptyMessageDelayed(AutoScrollHandler.MSG_SCROLL, delay);
	}

	/**
	 * Turns one page forward.
	 */
	public void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < count) {
			setCurrentItem(next, true);
		} else if (cycle) {
			setCurrentItem(0, true);
		}
	}
}
