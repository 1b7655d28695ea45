package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.controller.ControllerLifecycle;

/**
 * Keeps mediaController in step with player start, stop and release. Every call is skipped when no
 * controller is set.
 */
final class PlayerControlListener implements ControllerLifecycle {
    final VideoPlayerActivity activity;

    PlayerControlListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        if (activity.mediaController != null) {
            activity.mediaController.onPlayStarted();
            activity.mediaController.startProgressUpdate();
        }
    }

    @Override
    public final void onStop() {
        if (activity.mediaController != null) {
            activity.mediaController.onPlayStopped();
        }
        // The null check is repeated, so if onPlayStopped leaves mediaController null, this block
        // is skipped.
        if (activity.mediaController != null) {
            activity.mediaController.stopProgressUpdate();
            activity.mediaController.refreshState();
        }
    }

    @Override
    public final void onRelease() {
        if (activity.mediaController != null) {
            activity.mediaController.stopProgressUpdate();
        }
        if (activity.mediaController != null) {
            // On release the controller is marked not shown as well as hidden.
            activity.mediaController.setShow(false);
            activity.mediaController.hide();
        }
    }
}
