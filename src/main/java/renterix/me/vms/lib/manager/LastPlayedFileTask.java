/*
 * Queued command that fetches the last played episode for a show id and season through the
 * manager's getAppService.
 */
package renterix.me.vms.lib.manager;

import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class LastPlayedFileTask extends ApiCommand<VideoModel$LastPlayedFile> {
	final TvShowManager manager;
	final int tvshowid;
	final int season;
	final ApiTask callback;

	LastPlayedFileTask(TvShowManager manager,  ErrorCallback errorCallback,
                              ApiTask userCallback, String threadTag, int tvshowid, int season,
                              ApiTask callback) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.tvshowid = tvshowid;
		this.season = season;
		this.callback = callback;
	}

	@Override
	public final void execute()  {
		VideoModel$LastPlayedFile playedFile = null;
		// If the call throws, the exception is caught and callback.result is not assigned, so it
		// keeps whatever value it had.
		try {
			playedFile = manager.getAppService().getLastPlayedEpisode(tvshowid, season);
			callback.result = playedFile;
		}
		catch (Exception e) {
		}
	}

}
