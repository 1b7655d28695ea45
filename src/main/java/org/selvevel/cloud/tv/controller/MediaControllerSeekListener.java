/*
 * Connects wheel gestures on the progress bar to the media player. A gesture start keeps the
 * controls up for an hour and shows the seek tip, moves preview the seek, and the fling end
 * performs the real seek.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.view.WheelTouchListener;

final class MediaControllerSeekListener implements WheelTouchListener {
    final MediaController controller;

    MediaControllerSeekListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStart() {
        controller.showControls(3600000);
        controller.showSeekTip();
    }

    @Override
    public final void onRelease() {
        controller.showSeekTip();
    }

    @Override
    public final void onFlingEnd() {
        // The target is duration × active count / 1000, so the count acts as per-mille of the
        // duration: a count of 250 with a duration of 600000 gives 150000.
        long newPosition = controller.mediaPlayer.getDuration() * new Float(
                controller.progressBar.getActiveCount()).longValue() / 1000L;
        controller.mediaPlayer.seekTo(newPosition);
        controller.updatePausePlay();
        controller.showControls(5000);

        // Restart the progress update
        controller.handler.removeMessages(2);
        controller.handler.sendEmptyMessage(2);
        controller.progressBar.setOnKeyMoveCount();
    }

    @Override
    public final void onMove(float dx) {
        controller.previewSeek(dx);
    }
}
