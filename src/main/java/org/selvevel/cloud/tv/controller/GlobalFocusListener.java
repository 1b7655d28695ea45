/*
 * Watches focus changes across the movie detail view tree. When focus moves onto the play button
 * from another view, it records that view as unusedView and makes it the play button's right and
 * up focus target, so those keys return focus to where it came from.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.view.ViewTreeObserver;

import org.selvevel.cloud.tv.R;

final class GlobalFocusListener implements
		ViewTreeObserver.OnGlobalFocusChangeListener {
	 GlobalFocusListener(MovieDetailController controller) {
		this.controller = controller;
	}

	final MovieDetailController controller;

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		if(null != newFocus && R.id.play_btn == newFocus.getId() && null != oldFocus){
			controller.unusedView = oldFocus;
			controller.playButton.setNextFocusRightId(controller.unusedView.getId());
			controller.playButton.setNextFocusUpId(controller.unusedView.getId());
		}
	}
}
