/*
 * Runnable posted to the description view that shows the expand container only once the
 * description wraps to seven or more lines.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ApkProgressVisibilityTask implements Runnable {
	final ApkUpdateController controller;
	ApkProgressVisibilityTask(ApkUpdateController c) {
		this.controller=c;
	}
	@Override
	public void run() {
		 int linenum = controller.descriptionText.getLineCount();
		 controller.expandContainer.setVisibility(linenum>= 7 ? View.VISIBLE : View.INVISIBLE);
	}

}
