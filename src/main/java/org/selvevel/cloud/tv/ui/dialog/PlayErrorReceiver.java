/*
 * Closes TVShowEpisodeDialog with a fade-out when an "action.send.play.error" broadcast arrives.
 * Null intents and other actions are ignored.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.R;

final class PlayErrorReceiver extends BroadcastReceiver {

    final TVShowEpisodeDialog dialog;

    PlayErrorReceiver(TVShowEpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "action.send.play.error".equals(intent.getAction())) {
            dialog.finish();
            // Called right after finish so that the fade-out replaces the default exit animation.
            dialog.overridePendingTransition(0, R.anim.fade_out);
        }
    }
}
