/*
 * Final step of the online subtitle lookup. It always clears the wait dialog and the loading flag,
 * even when the result is null. With a result, it stores the lists on the controller and hands
 * them to the subtitle dialog if one is open.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

final class SubtitleListTask extends ApiTask<List<SelveVelMode$OnlineSubtitleList>> {
	final VideoPlayController owner;

	SubtitleListTask(VideoPlayController controller) {
		super();
		this.owner = controller;
	}

	@Override
	public final void run() {
		owner.dismissWaitDialog();
		owner.loading = false;
		if (result != null) {
			owner.onlineSubtitles = (List) result;
			if (owner.subtitleDialog != null) {
				// The loading popup is closed before the lists are shown.
				owner.subtitleDialog.hideLoading();
				owner.subtitleDialog.setSubtitleLists(owner.onlineSubtitles);
			}
		}
	}
}
