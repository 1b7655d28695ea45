/*
 * Hides the media controller if it exists and is showing; when it is absent or already hidden,
 * running this task changes nothing.
 */
package org.selvevel.cloud.tv.ui.activity;

final class PlayerUpdateTask implements Runnable {
    final VideoPlayerActivity activity;

    PlayerUpdateTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.mediaController != null && activity.mediaController.isShowing()) {
            activity.mediaController.hide();
        }
    }
}
