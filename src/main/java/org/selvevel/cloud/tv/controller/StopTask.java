/*
 * Stops playback on the UI thread for a remote "stop" command, unless no player is set.
 */
package org.selvevel.cloud.tv.controller;

final class StopTask implements Runnable {

	final PlayToController controller;

	StopTask(PlayToController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.player != null) {
			controller.player.stopPlay();
		}
	}

}
