/*
 * Mirrors the play controller's lifecycle on the on-screen media controller: start calls
 * showControls(0), while stop and release both hide it. Each call does nothing while
 * activity.mediaController is null, so events before the controller exists are ignored.
 */
package org.selvevel.cloud.tv.ui.activity;

import org.selvevel.cloud.tv.controller.ControllerLifecycle;

final class PlayerControlListener implements ControllerLifecycle {
    final VideoPlayerActivity activity;

    PlayerControlListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        if (activity.mediaController != null) {
            activity.mediaController.showControls(0);
        }
    }

    @Override
    public final void onStop() {
        if (activity.mediaController != null) {
            activity.mediaController.hide();
        }
    }

    @Override
    public final void onRelease() {
        if (activity.mediaController != null) {
            activity.mediaController.hide();
        }
    }
}
