/*
 * Queued command that stores the token string from the config service on the callback task;
 * ClientManager posts it with the thread tag "getToken".
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetTokenTask extends ApiCommand<String> {
	final ClientManager manager;
	final ApiTask callback;

	GetTokenTask(ClientManager manager, ErrorCallback errorCallback,
                        ApiTask userCallback, String threadTag, ApiTask callback) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void execute() throws IOException, ApiException,
			ResponseException {
		String result = manager.getConfigService().getToken();
		callback.result = result;
	}

}
