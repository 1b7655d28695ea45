/*
 * Queues one "getServerInfoV2" command that asks the setting service at host and port, as user,
 * and stores the SelveVelMode$ServerInfoV2 it returns in task.result.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ServerInfoApi;

/**
 * Asks a media server typed in by address for its name, uuid, type and ports.
 */
public final class ServerInfoManager extends BaseManager implements ServerInfoApi {

	public ServerInfoManager(Context context) {
		super(context, "ServerInfoManager");
	}

	@Override
	public final void fetchServerInfo(final ApiTask<SelveVelMode$ServerInfoV2> task, final String host,
			final int port, final String user) {
		taskQueue.post(new ApiCommand<SelveVelMode$ServerInfoV2>(this, task, "getServerInfoV2") {
			@Override
			public void execute() throws IOException, NetworkException {
				// If the call throws IOException or NetworkException, this command leaves
				// task.result unassigned.
				task.result = getSettingService().getServerInfo(host, port, user);
			}
		});
	}
}
