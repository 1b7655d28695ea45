/*
 * Applies DisplayDetailFragment's adjusted margins on message 1. Negative margins are raised to 0
 * and progress is capped at 100, and the plain background is chosen only at 100. The margins then
 * go to the display manager, and the arc shows the new progress.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Handler;
import android.os.Message;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

final class UpdateHandler extends Handler {
	/**
	 * The owner.
	 */
	final DisplayDetailFragment owner;

	UpdateHandler(final DisplayDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner.topMargin < 0) {
				owner.topMargin = 0;
			}
			if (owner.leftMargin < 0) {
				owner.leftMargin = 0;
			}
			if (owner.rightMargin < 0) {
				owner.rightMargin = 0;
			}
			if (owner.bottomMargin < 0) {
				owner.bottomMargin = 0;
			}
			if (owner.progress > 100) {
				owner.progress = 100;
			}

			// Any exception from the display client or the views is swallowed, and the fragment's
			// margin fields keep their adjusted values.
			try {
				if (owner.container != null) {
					owner.container.setBackgroundResource(owner.progress == 100 ? 
								R.drawable.displayer_detail_bottom:
								R.drawable.displayer_detail_bottom_scale);
				}
				
				owner.displayManager.setDisplayParams(owner.leftMargin, owner.topMargin,
						owner.rightMargin, owner.bottomMargin);

				owner.displayManager.getFlags();
				LogUtil.info("HiGeneralDisplayDetailFragment" + "left_margin = "
						+ owner.leftMargin + " top_margin " + owner.topMargin
						+ " right_margin " + owner.rightMargin + " bottom_margin "
						+ owner.bottomMargin + "mLastProgress" + owner.progress);

				owner.displayManager.getFlags();
				owner.arcProgress.setProgress(owner.progress);

			} catch (Exception e) {

			}
			if (owner.mode == DisplayMode.SCALE) {
			} else {
			}
			break;

		// Other message codes are ignored.
		default:
			break;
		}
	}
}
