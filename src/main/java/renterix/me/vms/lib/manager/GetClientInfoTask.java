/*
 * Queued command that looks up client info for a token through the manager's config service and
 * stores the ClientInfo on the callback task. ClientManager posts it with the thread tag
 * "getClientInfo"; a failed call throws out of execute before the result is assigned.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.call.model.ClientInfoModel$ClientInfo;
import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetClientInfoTask extends ApiCommand<ClientInfoModel$ClientInfo> {
	final ClientManager manager;
	final String token;
	final ApiTask callback;

	GetClientInfoTask(ClientManager manager,  ErrorCallback errorCallback,
                             ApiTask userCallback, String threadTag, String token,
                             ApiTask callback) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.token = token;
		this.callback = callback;
	}

	@Override
	public final void execute() throws IOException, ApiException,
			ResponseException {
		ClientInfoModel$ClientInfo result = manager.getConfigService()
				.getClientInfo(token);
		callback.result = result;
	}

}
