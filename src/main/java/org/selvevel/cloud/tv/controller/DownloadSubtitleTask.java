/*
 * Callback that runs after an online subtitle download for a VideoPlayController; a null result
 * does nothing.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.domain.SourceInfo;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class DownloadSubtitleTask extends ApiTask<SourceInfo> {
	final VideoPlayController owner;

	DownloadSubtitleTask(VideoPlayController controller) {
		super();
		this.owner = controller;
	}

	@Override
	public final void run() {
		LogUtil.info("VideoPlayController downloadOnlineSubtitle responseDownload---");
		// On success the task switches to the last track (a count of 2 selects index 1), shows
		// subtitles and zeroes any delay. It then highlights the downloaded URL in the subtitle
		// dialog if that dialog is open.
		if (result != null) {
			int count = owner.player.getSubtitleCount(true);
			LogUtil.info("VideoPlayControllerdownloadOnlineSubtitle count" + count);
			if (count > 1) {
				owner.player.setSubtitle(count - 1);
				owner.player.setSubtitleVisible(true);
				if (Float.compare(owner.player.getSubTitleDelay(), 0) != 0) {
					owner.player.setSubTitleDelay(0);
				}
			}
			if (owner.subtitleDialog != null) {
				owner.subtitleDialog.highlightSelected(result.url);
			}
		}
	}

}
