/*
 * Selects a remotely chosen subtitle track on the UI thread. It is skipped when no player is set
 * or ad or live play is active.
 */
package org.selvevel.cloud.tv.controller;

final class SubtitleTrackTask implements Runnable {
	final PlayToController controller;
	final int subtitleTrack;

	SubtitleTrackTask(PlayToController controller, int subtitleTrack) {
		this.controller = controller;
		this.subtitleTrack = subtitleTrack;
	}

	@Override
	public final void run() {
		if (controller.player != null && !controller.player.isAdOrLivePlay()) {
			// The remote index is shifted by 3, so remote index 0 selects player subtitle 3.
			controller.player.selectSubtitle(subtitleTrack + 3);
		}
	}

}
