/*
 * Refreshes a CustomDigitalClock's time format whenever the observed content changes.
 */
package org.selvevel.cloud.tv.ui.view;

import android.database.ContentObserver;
import android.os.Handler;

final class ClockSettingsObserver extends ContentObserver {
    final CustomDigitalClock clock;

    public ClockSettingsObserver(CustomDigitalClock digitalClock) {
        // new Handler() binds to the calling thread's looper, so onChange is delivered on that
        // thread, and the observer must be built on a thread that has a looper.
        super(new Handler());
        clock = digitalClock;
    }

    @Override
    public final void onChange(boolean selfChange) {
        clock.updateFormat();
    }
}
