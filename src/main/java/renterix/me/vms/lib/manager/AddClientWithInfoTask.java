/*
 * Queued command that sends channel type, app key, rid, device code and device name to the config
 * service's addRecord and stores the returned integer on the callback task. ClientManager builds
 * it with the thread tag "addClient", the same tag as AddClientTask.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ResponseException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class AddClientWithInfoTask extends ApiCommand<Integer> {
	final ClientManager manager;
	final String channelType;
	final String appKey;
	final String rid;
	final int deviceCode;
	final String deviceName;
	final String key;
	final ApiTask callback;

	AddClientWithInfoTask(ClientManager manager,  ErrorCallback errorCallback,
                                 ApiTask userCallback, String threadTag, String channelType,
                                 String appKey, String rid, int deviceCode, String deviceName,
                                 ApiTask callback) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.channelType = channelType;
		this.appKey = appKey;
		this.rid = rid;
		this.deviceCode = deviceCode;
		this.deviceName = deviceName;
		// Always null here, since no constructor parameter supplies it.
		this.key = null;
		this.callback = callback;
	}

	@Override
	public final void execute() throws IOException, ApiException,
			ResponseException {
		// The arguments go to addRecord in the order they were passed to the constructor; if it
		// throws, the exception leaves execute before callback.result is assigned.
		Integer result = manager.getConfigService().addRecord(channelType, appKey,
				rid, deviceCode, deviceName);
		callback.result = result;
	}

}
