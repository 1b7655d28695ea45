/*
 * A ViewPager whose own key handling is switched off, so keys never turn pages through the pager
 * itself.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class RenterixViewPager extends ViewPager {
	
	public RenterixViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RenterixViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		
		// Returning false reports the key as unhandled, so the event continues along normal
		// dispatch.
		return false;
	}
}
