/*
 * A ListView that scrolls by exactly one row when the down key is pressed near the bottom of the
 * visible items. It consumes that press and posts a follow-up runnable 100 ms later, matching the
 * 100 ms scroll duration.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

import renterix.me.vms.lib.util.LogUtil;

public class MoveOneItemListview extends ListView
{
	public MoveOneItemListview(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs,defStyle);
	}

	public MoveOneItemListview(Context context, AttributeSet attrs)
	{
		super(context,attrs);
	}

	public MoveOneItemListview(Context context)
	{
		super(context);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean result = true;
		LogUtil.info("MoveOneItemListview firstvisible " + getFirstVisiblePosition() + " lastvisibile " + getLastVisiblePosition() + " rowheight " + getRowHeight());
		boolean isKeyDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		if (isKeyDown)
		{
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)
			{
				LogUtil.info("MoveOneItemListview KEYCODE_DPAD_DOWN ");
				// With items 0 to 7 visible, selection 4 moves normally (4 < 5), while selection 5
				// or later triggers the one-row scroll.
				boolean ismovedown = getSelectedItemPosition() < getLastVisiblePosition() - 2;
				if (!ismovedown)
				{
					smoothScrollBy(getRowHeight(), 100);
					postDelayed(new MoveOneItemScrollRunnable(this), 100L);
					LogUtil.info("MoveOneItemListview smoothScrollBy down ");
					return result;
				}

			}else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
			{
				LogUtil.info("MoveOneItemListview KEYCODE_DPAD_UP ");
			}
		}
		result = super.dispatchKeyEvent(event);
		return result;
	}

	/**
	 * Assumes uniform rows: it uses the first child's height plus the divider. With no items, only
	 * the divider height is returned.
	 */
	@SuppressLint("NewApi")
	public final int getRowHeight()
	{
		int itemcount = getCount() > 0 ? getChildAt(0).getHeight() : 0;
		return itemcount + getDividerHeight();
	}

	/**
	 * Estimates a position's top edge from the first visible child. With first visible item 3 at
	 * top -10 and a row height of 50, item 5 gives -10 + 2*50 = 90. Positions above the first
	 * visible item give negative values, and the result is 0 when there are no children.
	 */
	public final int getItemTop(int i)
	{
		int k = getFirstVisiblePosition();
		int l = getChildAt(0) != null ? getChildAt(0).getTop() + (i - k) * getRowHeight() : 0;

		return l;
	}
}
