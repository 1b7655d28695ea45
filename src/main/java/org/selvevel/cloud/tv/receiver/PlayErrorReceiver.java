/*
 * Turns play-error broadcasts into PlayErrorDialog variants chosen by the integer error code
 * extra. A null intent, or one with any other action, is ignored.
 */
package org.selvevel.cloud.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.PlayErrorDialog;

public class PlayErrorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"action.send.play.error".equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as 0, which falls through to the generic server-error message.
        int errorCode = intent.getIntExtra("error.code", 0);
        if (errorCode == 100) {
            new PlayErrorDialog(context).showSingleButton();
        } else if (errorCode == 99) {
            new PlayErrorDialog(context).showWithConfirm(
                    new PlayErrorCallback(this, context));
        } else if (errorCode == 98) {
            new PlayErrorDialog(context).showTimed(R.string.network_error);
        } else if (errorCode == 97){
            new PlayErrorDialog(context).showTimed(R.string.renterix_online_service_is_unavailable);
        } else {
            new PlayErrorDialog(context).showTimed(R.string.server_error);
        }
    }
}
