/*
 * Stops playback on the UI thread when the server calls finish. It does nothing while no player is
 * set.
 */
package org.selvevel.cloud.tv.controller;

final class StopPlaybackTask implements Runnable {

	final PlayToController controller;

	StopPlaybackTask(PlayToController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.player != null) {
			controller.player.stopPlay();
		}
	}

}
