/*
 * Once preparation finishes, the listener marks the MusicService state as 2 and starts the player
 * at once, so opening media begins playback.
 */
package org.selvevel.cloud.tv.service;

import android.media.MediaPlayer;
import renterix.me.vms.lib.util.LogUtil;

final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	MusicPreparedListener(MusicService service){
		this.service = service;
	}
	MusicService service;
	@Override
	public final void onPrepared(final MediaPlayer mp) {
		// 2: prepared
		service.state = 2;
		service.startPlayer();
		LogUtil.info("MusicService startMusic onPrepared");
	}
}
