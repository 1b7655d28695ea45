package org.selvevel.cloud.tv.controller;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

/**
 * Shows the fetched online subtitle list in the subtitle dialog.
 */
final class SubtitleListTask extends ApiTask<List<SelveVelMode$OnlineSubtitleList>> {
	final VideoPlayController owner;

	SubtitleListTask(VideoPlayController controller) {
		super();
		this.owner = controller;
	}

	@Override
	public final void run() {
		// The wait dialog is dismissed on every outcome, and a null result keeps the previous
		// list.
		VideoPlayController.dismissWaitDialog(owner);
		if (result != null) {
			owner.onlineSubtitles = (List) result;
			if (owner.subtitleDialog != null) {
				// Clearing first avoids appending the new list after the old entries.
				owner.subtitleDialog.clearSubtitles();
				owner.subtitleDialog.setSubtitles(owner.onlineSubtitles);
			}
		}
	}
}
