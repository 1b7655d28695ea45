/*
 * First step of an online subtitle lookup. It takes the fileId of the first result, stores it on
 * the controller and requests the subtitle lists for that file, using the captured path, position,
 * language and name. SubtitleListTask, held as the controller's subtitleListCallback, then handles
 * those lists. A null or empty result ends the lookup here by closing the wait dialog.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitle;

final class OnlineSubtitleFetchTask extends ApiTask<List<SelveVelMode$OnlineSubtitle>> {
	final VideoPlayController owner;
	final String filePath;
	final int position;
	final String language;
	final String subtitleName;
	final String extraInfo;

	OnlineSubtitleFetchTask(VideoPlayController controller, String path, int pos, String lang, String name) {
		super();
		this.owner = controller;
		this.filePath = path;
		this.position = pos;
		this.language = lang;
		this.subtitleName = name;
		this.extraInfo = null;
	}

	@Override
	public final void run() {
		if (result != null && result.size() > 0) {
			owner.fileId = result.get(0).fileId;
			owner.subtitleService.fetchOnlineSubtitles(owner.subtitleListCallback, filePath, position, owner.fileId, language, subtitleName, extraInfo);
		} else {
			owner.dismissWaitDialog();
		}
	}
}
