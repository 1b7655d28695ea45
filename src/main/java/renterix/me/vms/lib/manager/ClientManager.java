/*
 * Manager for client requests: each fetch method builds one task around its arguments and posts it
 * to the worker started by BaseManager. Each task reaches the config service through
 * getConfigService and stores its value on the callback. The manager serves as both the owning
 * manager and the error callback, and the callback is passed twice, as the user callback and as
 * the result slot.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import jsonrpc.api.call.model.ClientInfoModel$ClientInfo;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ClientInfoApi;

public final class ClientManager extends BaseManager implements
		ClientInfoApi {

	public ClientManager(Context context) {
		super(context);
	}

	@Override
	public final void fetchClientInfo(ApiTask<ClientInfoModel$ClientInfo> callback, String token) {
		taskQueue.post(new GetClientInfoTask(this, this, callback,
				"getClientInfo", token, callback));
	}

	@Override
	public final void fetchInteger(ApiTask<Integer> callback, String channelType, String appKey) {
		// Both this and fetchIntegerEx use the thread tag "addClient", so a listener cannot tell
		// their errors apart by tag alone.
		taskQueue.post(new AddClientTask(this, this, callback, "addClient",
				channelType, appKey, callback));
	}

	@Override
	public final void fetchIntegerEx(ApiTask<Integer> callback, String channelType,
                                     String appKey, String rid, int deviceCode, String deviceName) {
		taskQueue.post(new AddClientWithInfoTask(this, this, callback,
				"addClient", channelType, appKey, rid, deviceCode, deviceName, callback));
	}

	@Override
	public final void fetchString(ApiTask<String> callback) {
		taskQueue.post(new GetTokenTask(this, this, callback, "getToken",
				callback));
	}

	@Override
	public final void fetchText(ApiTask<String> callback) {
		// The task's value comes from the config service's getDeviceId.
		taskQueue.post(new GetPosUrlTask(this, this, callback, "getPosUrt",
				callback));
	}

	

}
