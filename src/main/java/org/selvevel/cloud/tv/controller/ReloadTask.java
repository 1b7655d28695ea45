/*
 * Closes the player's subtitle on the UI thread when the server calls release, unless no player is
 * set or ad or live play is active.
 */
package org.selvevel.cloud.tv.controller;

final class ReloadTask implements Runnable {

	final PlayToController controller;

	ReloadTask(PlayToController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.player != null && !controller.player.isAdOrLivePlay()) {
			controller.player.closeSubtitle();
		}
	}

}
