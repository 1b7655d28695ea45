/*
 * Captures the activity window just before the bottom layout is drawn. The controller uses that
 * bitmap to build the bottom bitmap and the blurred backdrop.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.view.ViewTreeObserver;

final class CaptureDrawListener implements
		ViewTreeObserver.OnPreDrawListener {
	 CaptureDrawListener(MovieDetailController controller) {
		this.controller = controller;
	}

	final MovieDetailController controller;

	@Override
	public boolean onPreDraw() {
		// The listener removes itself first, so the capture and blur run only on the first
		// pre-draw. Returning true lets that draw go ahead.
		controller.bottomLayout.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		View decorView = controller.activity.getWindow()
				.getDecorView();

		decorView.setDrawingCacheEnabled(true);
		// getDrawingCache can return null, which is why the blur step below checks backdropBitmap.
		controller.backdropBitmap = decorView.getDrawingCache();

		if (controller.thirdButton.getVisibility() == View.VISIBLE) {
			controller.createBottomBitmap();
		}
		if (controller.isByMovie && null != controller.backdropBitmap) {
			MovieDetailController.blurBackground(
					controller.activity,
					controller.backdropBitmap, controller.bottomLayout);
		}
        return true;
	}
}
