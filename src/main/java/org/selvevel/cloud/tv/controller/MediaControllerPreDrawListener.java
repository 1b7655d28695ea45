/*
 * Before each draw, unless the seek bar is being touched, it re-measures the seek time label, lays
 * out the time tip with that width and shows it. Returning true lets every draw proceed.
 */
package org.selvevel.cloud.tv.controller;

import android.view.ViewTreeObserver;

final class MediaControllerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MediaController controller;

    MediaControllerPreDrawListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onPreDraw() {
        if (!controller.seekTouched) {
            controller.timeTipWidth = controller.seekTimeText.getWidth();
            controller.updateTimeTipLayout();
            controller.showSeekTip();
        }

        return true;
    }
}
