/*
 * Answers an over-time prompt during playback. Cancelling broadcasts update.closedetail and then
 * stops playback through playActions, while confirming resumes the player.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import org.selvevel.cloud.tv.ui.dialog.OverTimeListener;

final class DetailCloseListener implements OverTimeListener {
	final VideoPlayController controller;

	DetailCloseListener(VideoPlayController controller) {
		this.controller = controller;
	}

	@Override
	public final void onCancel() {
		Intent intent = new Intent();
		intent.setAction("update.closedetail");
		controller.activity.sendBroadcast(intent);
		controller.playActions.stopPlay();
	}

	@Override
	public final void onConfirm() {
		controller.player.resume();
	}
}
