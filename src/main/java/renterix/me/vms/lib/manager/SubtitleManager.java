/*
 * Three queued commands, each calling the play service at host and port and storing the reply in
 * task.result: the list of subtitle sites, the subtitles offered for one file, and the download of
 * one subtitle.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitle;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;
import renterix.me.vms.lib.domain.SourceInfo;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.SubtitleApi;

/**
 * Online subtitles of the playing file: the sites, the subtitles a site offers, and the download
 * of one of them, all asked of the media server at host and port.
 */
public final class SubtitleManager extends BaseManager implements SubtitleApi {

	public SubtitleManager(Context context) {
		super(context, "SubtitleManager");
	}

	@Override
	public final void fetchSubtitleList(final ApiTask<List<SelveVelMode$OnlineSubtitle>> task, final String host,
			final int port, final String user) {
		taskQueue.post(new ApiCommand<List<SelveVelMode$OnlineSubtitle>>(this, task, "getOnlineSubtitle") {
			@Override
			public void execute() throws IOException, NetworkException {
				task.result = getPlayService().getOnlineSubtitles(host, port, user);
			}
		});
	}

	@Override
	public final void fetchSubtitleDetail(final ApiTask<SourceInfo> task, final String host, final int port,
			final int fileId, final String path, final String url, final String name, final String language,
			final String format) {
		taskQueue.post(new ApiCommand<SourceInfo>(this, task, "downloadOnlineSubtitle") {
			@Override
			public void execute() throws IOException, NetworkException {
				// The SourceInfo is built from the arguments and the download: url and title come
				// straight from url and name, and path is the value downloadOnlineSubtitle
				// returns.
				SourceInfo source = new SourceInfo();
				source.url = url;
				source.title = name;
				// The fixed 0 goes in the slot after fileId and the last argument is null; path is
				// passed after name, not before url.
				source.path = getPlayService().downloadOnlineSubtitle(host, port, fileId, 0, url, name, path,
						null);
				// If the download throws, source is discarded and this command leaves task.result
				// unassigned.
				task.result = source;
			}
		});
	}

	@Override
	public final void fetchOnlineSubtitles(final ApiTask<List<SelveVelMode$OnlineSubtitleList>> task,
			final String host, final int port, final int fileId, final String language, final String name,
			final String user) {
		taskQueue.post(new ApiCommand<List<SelveVelMode$OnlineSubtitleList>>(this, task, "getOnlineSubtitleList") {
			@Override
			public void execute() throws IOException, NetworkException {
				// language and user are passed on, with the same fixed 0 after fileId as in the
				// download call.
				task.result = getPlayService().getOnlineSubtitleList(host, port, fileId, 0, language, user);
			}
		});
	}
}
