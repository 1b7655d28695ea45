/*
 * Applies a remote video-quality request on the UI thread by passing its quality and bitrate
 * strings to the player's changeQuality.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.SetVideoQualityRequest;

final class TrackSelectTask implements Runnable {
	final PlayToController controller;
	final SetVideoQualityRequest quality;

	TrackSelectTask(PlayToController controller, SetVideoQualityRequest quality) {
		this.controller = controller;
		this.quality = quality;
	}

	@Override
	public final void run() {
		if (controller.player.isAdOrLivePlay()) {
			return;
		}

		String language = quality.quality;
		String videoRatio = quality.bitrate;

		// Both strings must be non-empty. If either is null or empty, the request is dropped with
		// no change.
		if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(videoRatio)) {
			if (controller.player != null) {
				controller.player.changeQuality(language, videoRatio);
			}
		}
	}

}
