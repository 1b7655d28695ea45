/*
 * Handles a remote "subtitleBottom" command on the UI thread. Outside ad or live play, the value
 * is parsed as an integer, passed to setSubtitleBottom, and then playNext is called on the same
 * player.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class SubtitleBottomTask implements Runnable {
	final PlayToController controller;
	final ControlPlayRequest command;

	SubtitleBottomTask(PlayToController controller, ControlPlayRequest command) {
		this.controller = controller;
		this.command = command;
	}

	@Override
	public final void run() {
		if (!controller.player.isAdOrLivePlay()) {
			String subtitleBottom = command.value;
			if (!TextUtils.isEmpty(subtitleBottom)) {
				// A non-numeric value is ignored; player must already be set for the check above.
				int position;
				try {
					// Any int is accepted: "-5" yields -5, with no range limit applied here.
					position = Integer.parseInt(subtitleBottom);
				} catch (NumberFormatException e) {
					return;
				}
				if (controller.player != null) {
					controller.player.setSubtitleBottom(position);
					controller.player.playNext();
				}
			}
		}
	}

}
