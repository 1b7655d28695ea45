/*
 * Applies the margins and progress that ArcProgressFragment.handleKey changed, on the looper of
 * the thread that created this handler. For message 1 it clamps each margin at 0 and progress at
 * 100, then updates the container background. It then sends the margins to the display client with
 * setDisplayRegion, logs them and moves the arc. Any other message code is ignored.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Handler;
import android.os.Message;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

final class ProgressHandler extends Handler {
	/**
	 * A strong reference to the fragment, kept for as long as the handler exists.
	 */
	private final ArcProgressFragment fragment;

	ProgressHandler(final ArcProgressFragment fragment) {		
		super();
		this.fragment = fragment;  		
	}

	@Override
	public final void handleMessage(final Message msg) {

		switch (msg.what) {

		case 1: {

			// These clamps also cover MOVE mode, where handleKey lowers the top margin without
			// clamping it at zero.
			if (fragment.marginTop < 0) fragment.marginTop = 0;
			if (fragment.marginLeft < 0) fragment.marginLeft = 0;
			if (fragment.marginRight < 0) fragment.marginRight = 0;
			if (fragment.marginBottom < 0) fragment.marginBottom = 0;

			if (fragment.progress > 100) fragment.progress = 100;

			try {
				if (fragment.container != null) {
					// The same choice as in onCreateView: progress 100 selects the focused
					// background.
					fragment.container.setBackgroundResource(fragment.progress == 100 ? R.drawable.img_screen_ratio_full_focused : R.drawable.img_screen_ratio_full);
				}
				
				// The argument order is left, top, right, bottom, matching the Rect fields that
				// onCreate read.
				fragment.margins.setDisplayRegion(fragment.marginLeft, fragment.marginTop, fragment.marginRight, fragment.marginBottom);
				
				fragment.margins.getDisplayFlags();
				
				
				LogUtil.info("HiGeneralDisplayDetailFragment" + "left_margin = "+fragment.marginLeft + " top_margin "+fragment.marginTop +" right_margin "+fragment.marginRight + " bottom_margin "+fragment.marginBottom
						+"mLastProgress"+fragment.progress);
				
				fragment.arcProgress.setProgress(fragment.progress);				
			}
			catch (Exception e) {
			}

			if (fragment.mode == ScaleMode.MOVE) {
			}
			else if (fragment.mode == ScaleMode.SCALE) {
			}

			break;
		}
		}
	}

}
