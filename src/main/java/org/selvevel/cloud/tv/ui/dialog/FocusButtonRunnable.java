/*
 * Gives a button keyboard focus once it runs. SelfWatchMovieDialog posts it 500 ms after building
 * its layout.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.widget.Button;

/**
 * 延时让按钮获得焦点
 */ 
final class FocusButtonRunnable implements Runnable {
	/**
	 * Stored for the owning dialog but not read in run.
	 */
	final SelfWatchMovieDialog dialog;
	final Button button;

	FocusButtonRunnable(SelfWatchMovieDialog selfwatchmoviedialog, Button button) {
		super();
		dialog = selfwatchmoviedialog;
		this.button = button;
	}
	public final void run() {
		// The button is made focusable first, because requestFocus on a view that is not focusable
		// has no effect.
		button.setFocusable(true);
		button.requestFocus();
	}
}
