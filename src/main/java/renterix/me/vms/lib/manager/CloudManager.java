/*
 * Manager for cloud UI requests: it posts expiry-check, welcome-screen and logo tasks to its
 * worker thread. Each of these tasks fetches the RemoteApi from ApiImplFactory itself and calls a
 * URL built from a module and action name.
 */
package renterix.me.vms.lib.manager;

import android.content.Context;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$LogoInfo;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.CloudApi;

public final class CloudManager extends BaseManager implements CloudApi {

	public CloudManager(Context context) {
		super(context);
	}

	@Override
	public final void fetchLowVersion(ApiTask<CloudModel$LowVersionResult> callback, String token,
                                      String channelType, String appKey, String token1) {
		// The callback fills both the user-callback and the result slots; token, channelType,
		// appKey and token1 pass through in that order.
		taskQueue.post(new GetAppExpireInfoTask(this, this, callback,
				"getAppExpireInfo", callback, token, channelType, appKey,
				token1));

	}

	@Override
	public final void fetchWelcome(ApiTask<CloudModel$WelcomeUi> callback, String channelType, String appKey) {
		// channelType and appKey fill the task's token and channelType parameters, in that order.
		taskQueue.post(new GetWelcomeUiTask(this, this, callback,
				"getWelcomeUi", callback, channelType, appKey));
	}

	@Override
	public final void fetchLogo(ApiTask<CloudModel$LogoInfo> callback, String skin) {
		taskQueue.post(new GetLogoTask(this, this, callback, "getLogo",
				callback, skin));

	}

}
