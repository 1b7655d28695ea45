/*
 * Registered by AbstractController3.init. When the "action.playting" broadcast arrives, it sets
 * the app-wide key-handled flag, and from then on updateClock stops sending SETCLOCK commands.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.VMTVApp;

final class PlayingReceiver extends BroadcastReceiver {
  private final AbstractController3 owner;

  PlayingReceiver(final AbstractController3 owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    if (intent != null) {
      String action = intent.getAction();
      if (action != null && action.equals("action.playting")) {
        VMTVApp.getInstance().setKeyHandled(true);
      }
    }
  }
}
