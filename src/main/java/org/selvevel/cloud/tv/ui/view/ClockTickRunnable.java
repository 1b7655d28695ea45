/*
 * Sets a CustomDigitalClock's text to the current time, then reposts itself for the next whole
 * second of uptime. The chain stops once the clock is marked detached.
 */
package org.selvevel.cloud.tv.ui.view;

import android.os.SystemClock;
import android.text.format.DateFormat;

final class ClockTickRunnable implements Runnable {
    final CustomDigitalClock clock;

    ClockTickRunnable(CustomDigitalClock digitalClock) {
        clock = digitalClock;
    }

    public final void run() {
        if (clock.detached) {
            return;
        }
        clock.calendar.setTimeInMillis(System.currentTimeMillis());
        clock.setText(DateFormat.format(clock.timeFormat, clock.calendar));
        clock.invalidate();
        long now = SystemClock.uptimeMillis();
        // Aligns the next tick to a second boundary: now = 12345 gives 12345 + (1000 - 345) =
        // 13000.
        clock.handler.postAtTime(clock.tickRunnable, now + (1000 - now % 1000));
    }
}
