/*
 * Runs on the UI thread to select the audio track index a remote client chose. It is skipped when
 * no player is set or ad or live play is active.
 */
package org.selvevel.cloud.tv.controller;

final class AudioTrackTask implements Runnable {

	final PlayToController controller;

	final int audioTrack;

	AudioTrackTask(PlayToController controller, int audioTrack) {
		this.controller = controller;
		this.audioTrack = audioTrack;
	}

	@Override
	public final void run() {
		if (controller.player != null && !controller.player.isAdOrLivePlay()) {
			controller.player.selectAudio(audioTrack);
		}
	}

}
