/*
 * Finishes TVShowSelectEpisodeDialog on every broadcast this receiver gets. Which broadcasts
 * arrive depends on the filter it is registered with.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SelectEpisodeErrorReceiver extends BroadcastReceiver {

    final TVShowSelectEpisodeDialog dialog;

    SelectEpisodeErrorReceiver(TVShowSelectEpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dialog.finish();
        if (intent != null && "action.send.play.error".equals(intent.getAction())) {
            dialog.finish();
        }
    }
}
