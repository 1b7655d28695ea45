/*
 * Sets the music stream volume on the UI thread from a remote "volume" value. "volume.up" and
 * "volume.down" step it one notch, and any other value is parsed as an absolute volume index.
 * Every change shows the system volume UI. Only audioManager is used, so no player or ad check is
 * made.
 */
package org.selvevel.cloud.tv.controller;

import android.media.AudioManager;
import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class VolumeTask implements Runnable {

	final PlayToController controller;
	final ControlPlayRequest command;

	VolumeTask(PlayToController controller, ControlPlayRequest command) {
		this.controller = controller;
		this.command = command;
	}

	@Override
	public final void run() {
		String volume = command.value;
		if (!TextUtils.isEmpty(volume)) {
			if ("volume.up".equals(volume)) {
				controller.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			} else if ("volume.down".equals(volume)) {
				controller.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			} else {
				try {
					// "7" sets the stream to index 7. Non-numeric text such as "max" is caught and
					// ignored, leaving the volume unchanged.
					final int current = Integer.parseInt(volume);
					controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, AudioManager.FLAG_SHOW_UI);
				} catch (NumberFormatException e) {
				}
			}
		}
	}

}
