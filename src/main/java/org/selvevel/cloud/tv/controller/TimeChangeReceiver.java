/*
 * Restarts the clock on time ticks, time changes and zone changes. It switches to the broadcast's
 * time-zone extra only when no fixed zone id is set.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeChangeReceiver extends BroadcastReceiver {
  private final AbstractController3 owner;

  TimeChangeReceiver(final AbstractController3 owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    if (owner.timeZoneId == null
        && Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
      String tz = intent.getStringExtra("time-zone");
      owner.setTimeZone(tz);
    }
    // Pending ticks are removed first so that updateClock starts a single loop instead of adding a
    // second one.
    owner.handler.removeCallbacks(owner.clockRunnable);
    owner.updateClock();
  }
}
