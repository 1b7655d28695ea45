/*
 * Hides the media controls on a touch-down while they are shown, and returns false so the touch is
 * not consumed and the view's own handling still runs.
 */
package org.selvevel.cloud.tv.controller;

import android.view.MotionEvent;
import android.view.View;

final class MediaControllerTouchListener implements View.OnTouchListener {
    final MediaController controller;

    MediaControllerTouchListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.showing) {
                controller.hide();
            }
        }

        return false;
    }
}
