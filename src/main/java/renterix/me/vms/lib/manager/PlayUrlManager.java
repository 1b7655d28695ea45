package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.model.SelveVelMode$PlayUrl;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.PlayUrlApi;

/**
 * Before a film plays: whether the server plays over TCP, and the play url of a file. Both are
 * asked of the media server at host and port as user.
 */
public final class PlayUrlManager extends BaseManager implements PlayUrlApi {

	public PlayUrlManager(Context context) {
		super(context, "PlayUrlManager");
	}

	@Override
	public final void checkPlayable(final ApiTask<Boolean> task, final String host, final int port, final String user) {
		taskQueue.post(new ApiCommand<Boolean>(this, task, "isTcp") {
			@Override
			public void execute() throws IOException, NetworkException {
				task.result = getSystemService().setPlayState(host, port, user);
			}
		});
	}

	@Override
	public final void fetchPlayUrl(final ApiTask<SelveVelMode$PlayUrl> task, final String file, final String host,
			final int port, final String user) {
		taskQueue.post(new ApiCommand<SelveVelMode$PlayUrl>(this, task, "getPlayUrl") {
			@Override
			public void execute() throws IOException, NetworkException {
				task.result = getSystemService().getPlayUrl(file, host, port, user);
			}
		});
	}
}
