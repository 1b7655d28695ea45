/*
 * Queued command that fetches welcome-screen data from the "orderapp"/"welcomeUI" URL and stores
 * it on the callback task. It takes the RemoteApi straight from ApiImplFactory, and exceptions
 * from the call propagate out of execute.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;
import jsonrpc.api.connection.ApiException;
import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetWelcomeUiTask extends ApiCommand<CloudModel$WelcomeUi> {
	final CloudManager manager;
	final ApiTask callback;
	/**
	 * CloudManager.fetchWelcome passes its channelType here, and its appKey into the next field.
	 */
	final String token;
	final String channelType;

	GetWelcomeUiTask(CloudManager manager, ErrorCallback errorCallback,
                            ApiTask userCallback, String threadTag, ApiTask callback,
                            String token, String channelType) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.callback = callback;
		this.token = token;
		this.channelType = channelType;
	}

	@Override
	public final void execute() throws IOException, ApiException {
		RemoteApi instance = ApiImplFactory.getSamplesApi(manager.context);
		CloudModel$WelcomeUi result = instance.getWelcomeUi2(
				ApiImplFactory.buildUrl("orderapp", "welcomeUI"), token,
				channelType);
		callback.result = result;
	}

}
