package org.selvevel.cloud.tv.ui.activity;

/**
 * Runs on the UI thread after a seek and moves the OSD seek bar to the new position.
 */
final class SeekCompleteRunnable implements Runnable {
	final VideoPlayerActivity activity;

	SeekCompleteRunnable(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.mediaController != null) {
			activity.mediaController.refreshPosition();
		}
	}
}
