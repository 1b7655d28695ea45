/*
 * Queued command that asks the config service for a version code by channel type and app key and
 * stores the integer on the callback task. The error callback, user callback and thread tag go to
 * ApiCommand; an exception from getVersionCode leaves the result unset.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class AddClientTask extends ApiCommand<Integer> {
	final ClientManager manager;
	final String channelType;
	final String appKey;
	final ApiTask callback;

	AddClientTask(ClientManager manager,  ErrorCallback errorCallback,
                         ApiTask userCallback, String threadTag, String channelType,
                         String appKey, ApiTask callback) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.channelType = channelType;
		this.appKey = appKey;
		this.callback = callback;
	}

	@Override
	public final void execute() throws IOException, ApiException,
			ResponseException {
		Integer result = manager.getConfigService().getVersionCode(channelType,
				appKey);
		callback.result = result;
	}

}
