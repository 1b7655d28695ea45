/*
 * When a track ends, the listener marks the MusicService state as 5, resets the player and opens
 * the next URL in the playlist.
 */
package org.selvevel.cloud.tv.service;

import android.media.MediaPlayer;
import android.text.TextUtils;
import renterix.me.vms.lib.util.LogUtil;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	MusicCompletionListener(MusicService service){
		this.service = service;
	}
	MusicService service;
	@Override
	public final void onCompletion(final MediaPlayer mp) {
		// 5: playback complete
		service.state = 5;
		service.resetPlayer();
		service.playIndex = service.playIndex + 1;
		// The index wraps after the last entry: with 3 URLs it runs 0, 1, 2, 0.
		if(service.playIndex > service.playlist.size() -1 ){

			service.playIndex = 0;

		}
		String url = service.playlist.get(service.playIndex);
		// An empty URL leaves the player reset with nothing opened.
		if (!TextUtils.isEmpty(url)) {
			service.openMedia(url);
			LogUtil.info("MusicService startMusic onCompletion");
		}
	}
}
