/*
 * Broadcast receiver for the home movie bar. It starts ClientInfoService on the application
 * context whenever an action.playtoInfo broadcast arrives, and ignores any other action.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.service.ClientInfoService;

final class PlayToInfoReceiver extends BroadcastReceiver {
    final HomeMovieBarActivity activity;

    PlayToInfoReceiver(HomeMovieBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && "action.playtoInfo".equals(action)) {
            Intent serviceIntent = new Intent(context.getApplicationContext(), ClientInfoService.class);
            context.getApplicationContext().startService(serviceIntent);
        }
    }
}
