/*
 * Runs one second-by-second countdown step for a PromptBottomTextDialog. Each run lowers the
 * dialog's updateIntervalMs by one and passes the new value to updateTimeText. It then reposts the
 * dialog's ticker 1000 ms later, so the chain goes on only while the count stays above zero.
 */
package org.selvevel.cloud.tv.ui.dialog;

import renterix.me.vms.lib.util.LogUtil;

final class CountDownRunnable2 implements Runnable {
	final PromptBottomTextDialog dialog;
	CountDownRunnable2(PromptBottomTextDialog promptbottomtextdialog) {
		super();
		dialog = promptbottomtextdialog;
	}
	public final void run() {
		LogUtil.info("PromptBottomTextDialog  run mCountDown " + dialog.updateIntervalMs);
		dialog.updateIntervalMs--;
		PromptBottomTextDialog.updateTimeText(dialog, dialog.updateIntervalMs);
		// For a count of 3, the runs show 2, 1 and 0, and the ticker is removed at 0, so the chain
		// stops after three steps.
		if(dialog.updateIntervalMs > 0) {
			dialog.handler.postDelayed(dialog.ticker, 1000);
		} else {
			dialog.handler.removeCallbacks(dialog.ticker);
		}
	}
}
