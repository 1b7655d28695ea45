/*
 * A TextView clock that registers a settings observer when constructed and ticks while attached to
 * a window. Attaching creates a Handler and runs ClockTickRunnable at once. Detaching clears
 * everything posted on that handler and unregisters the observer. The format string is fixed to
 * "k:mm".
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class CustomDigitalClock extends TextView {

	String timeFormat;
	Calendar calendar;
	Runnable tickRunnable;
	Handler handler;
	private ClockSettingsObserver settingsObserver;
	boolean detached = false;


	public CustomDigitalClock(Context context) {
		super(context);
		initClock();
	}

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClock();
	}

	private void initClock() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		
		settingsObserver = new ClockSettingsObserver(this);
		// notifyForDescendants is true, so a change anywhere under the system settings URI reaches
		// the observer.
		getContext().getContentResolver().registerContentObserver(
				Settings.System.CONTENT_URI, true, settingsObserver);
		
		updateFormat();
	}

	void updateFormat() {
		timeFormat = "k:mm";
	}

	@Override
	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();
		// A fresh Handler is made on every attach, bound to the attaching thread's looper.
		handler = new Handler();
		tickRunnable = new ClockTickRunnable(this);
		// Run directly so the first tick happens immediately rather than after a delay.
		tickRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		handler.removeCallbacks(tickRunnable);
		// The null token clears every other callback and message still queued on this handler.
		handler.removeCallbacksAndMessages(null);
		
		try {
			getContext().getContentResolver().unregisterContentObserver(
					settingsObserver);
		} catch (IllegalArgumentException ex) {
			// observer was already unregistered
		}
	}

}
