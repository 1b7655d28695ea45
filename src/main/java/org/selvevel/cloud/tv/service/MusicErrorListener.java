/*
 * On a playback error, the listener sets the MusicService state to -1, resets the player and logs
 * both error codes.
 */
package org.selvevel.cloud.tv.service;

import android.media.MediaPlayer;
import renterix.me.vms.lib.util.LogUtil;

final class MusicErrorListener implements MediaPlayer.OnErrorListener {
	MusicErrorListener(MusicService service){
		this.service = service;
	}
	MusicService service;
	@Override
	public final boolean onError(final MediaPlayer mp, final int framework_err,
			final int impl_err) {
		// -1: error
		service.state = -1;
		service.resetPlayer();
		LogUtil.info("MusicService startMusic onError framework_err" + framework_err+" impl_err "+impl_err);
		// Returning true marks the error as handled, so MediaPlayer does not also call the
		// completion listener.
		return true;
	}
}
