/*
 * Keeps HiDisplayDetailAltController's currentMode and currentIndex in step with the device. On
 * the format-changed broadcast it rereads the display status and maps it to a list index; any
 * other action is ignored.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DisplayFormatAltReceiver extends BroadcastReceiver {
	final HiDisplayDetailAltController controller;

	DisplayFormatAltReceiver(HiDisplayDetailAltController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.selnelor.intent.action.ACTION_FORMAT_CHANGED".equals(intent.getAction())) {
			// The list is not redrawn here; the new index shows at the next highlight update.
			controller.currentMode = controller.displayDevice.getDisplayStatus();
			controller.currentIndex = controller.positionOfValue(controller.currentMode);
		}
	}
}
