/*
 * Posted for remote "quality" commands. It returns early during ad or live play, and otherwise
 * reads the command value and the controller's player.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import org.selvevel.lib.playto.ControlPlayRequest;

final class QualityTask implements Runnable {

	final PlayToController controller;
	final ControlPlayRequest command;

	QualityTask(PlayToController controller, ControlPlayRequest command) {
		this.controller = controller;
		this.command = command;
	}

	@Override
	public final void run() {
		if (controller.player.isAdOrLivePlay()) {
			return;
		}
		String ratio = command.value;
		if (!TextUtils.isEmpty(ratio)) {
			ControllerView player = controller.player;
		}
	}
}
