/*
 * Applies a remote "chapter" command on the UI thread. Outside ad or live play, the command value
 * is parsed as an integer chapter and passed to the player's seekChapter.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class ChapterTask implements Runnable {

	final PlayToController controller;
	final ControlPlayRequest command;

	ChapterTask(PlayToController controller, ControlPlayRequest command) {
		this.controller = controller;
		this.command = command;
	}

	@Override
	public final void run() {
		if (!controller.player.isAdOrLivePlay()) {
			String value = command.value;
			if (!TextUtils.isEmpty(value)) {
				int progress;
				try {
					progress = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					// A non-numeric value such as "2a" ends the task here without seeking.
					return;
				}
				if (controller.player != null) {
					controller.player.seekChapter(progress);
				}
			}
		}
	}

}
