/*
 * Keeps HiDisplayDetailController's currentMode and currentIndex in step with the device. On the
 * format-changed broadcast it rereads the status and maps it to a list index; other actions are
 * ignored.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DisplayFormatReceiver extends BroadcastReceiver {
	final HiDisplayDetailController controller;

	DisplayFormatReceiver(HiDisplayDetailController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.selnelor.intent.action.ACTION_FORMAT_CHANGED".equals(intent.getAction())) {
			// Only the fields change here; the adapter highlight is left as it was.
			controller.currentMode = controller.displayDevice.getStatus();
			controller.currentIndex = controller.positionOfValue(controller.currentMode);
		}
	}
}
