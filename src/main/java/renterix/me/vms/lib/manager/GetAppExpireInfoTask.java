/*
 * Queued command that checks the app version against the "orderapp"/"checkversion" URL and stores
 * the LowVersionResult on the callback task. It takes the RemoteApi straight from ApiImplFactory
 * using the manager's context, and sends the token, channel type, app key and second token in that
 * order. Exceptions from the call propagate out of execute, leaving the result unset.
 */
package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;
import jsonrpc.api.connection.ApiException;
import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetAppExpireInfoTask extends ApiCommand<CloudModel$LowVersionResult> {
	final CloudManager manager;
	final ApiTask callback;
	final String token;
	final String channelType;
	/**
	 * Holds the appKey constructor argument.
	 */
	final String m_base;
	final String token1;

	GetAppExpireInfoTask(CloudManager manager,  ErrorCallback errorCallback,
                                ApiTask userCallback, String threadTag, ApiTask callback,
                                String token, String channelType, String appKey,
                                String token1) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.callback = callback;
		this.token = token;
		this.channelType = channelType;
		this.m_base = appKey;
		this.token1 = token1;
	}

	@Override
	public final void execute() throws IOException, ApiException {
		RemoteApi instance = ApiImplFactory.getSamplesApi(manager.context);
		// m_base, holding the appKey, is sent as the fourth argument, between channelType and
		// token1.
		CloudModel$LowVersionResult result = instance.checkLowVersion(
				ApiImplFactory.buildUrl("orderapp", "checkversion"), token,
				channelType, m_base, token1);
		callback.result = result;

	}

}
