package renterix.me.vms.lib.manager;

import java.io.IOException;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$BarName;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LogoInfo;
import jsonrpc.api.connection.ApiException;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

/**
 * Fetches logo info for a skin from the "setting/getLogo" endpoint.
 */
final class GetLogoTask extends ApiCommand<CloudModel$LogoInfo> {

	final CloudManager manager;
	final ApiTask callback;
	final String skin;

	GetLogoTask(CloudManager manager, ErrorCallback errorCallback, ApiTask userCallback,
                String threadTag, ApiTask callback, String skin) {
		super(errorCallback, userCallback, threadTag);
		this.manager = manager;
		this.callback = callback;
		this.skin = skin;
	}

	@Override
	public final void execute() throws IOException, ApiException {
		// manager.context is the application context, because CloudManager uses the
		// single-argument BaseManager constructor.
		RemoteApi instance = ApiImplFactory.getSamplesApi(manager.context);
		CloudModel$LogoInfo result = instance.getLogoInfo2(
				ApiImplFactory.buildUrl("setting", "getLogo"), skin);
		callback.result = result;
		// The bar's name comes with the logo; the room prompts read it from theater_bar_name.
		try {
			CloudModel$BarName barName = instance.getBarName(
					ApiImplFactory.buildUrl("setting", "getBarName"), skin);
			if (barName != null) {
				PreferenceStore.putString("theater_bar_name", barName.name);
			}
		} catch (ApiException e) {
			// The logo result stands even when the bar's name cannot be fetched.
		} catch (IOException e) {
			// The logo result stands even when the bar's name cannot be fetched.
		}
	}

}
