/*
 * Reacts to the action.show.dialog broadcast sent by HdmiOutputController.applyOutputMode: shows a
 * confirmation answered through DialogResultListener and posts retryTask to run 15000 ms later,
 * unless an answer or onScrollIdle removes it first.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.R;

final class ShowDialogReceiver extends BroadcastReceiver {
    final HdmiOutputController controller;

    ShowDialogReceiver(HdmiOutputController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context ctx, Intent paramIntent) {
        if ("action.show.dialog".equals(paramIntent.getAction())) {
            //提示操作
            controller.showConfirmToast(R.string.hdmi_output_mode, R.string.hdmi_prompt_desc, new DialogResultListener(this));
            controller.handler.postDelayed(controller.retryTask, 15000L);
        }
    }
}
