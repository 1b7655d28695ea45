/*
 * Fetches CloudModel logo, welcome-UI and low-version results into typed ApiTasks. The logo needs
 * only a URL, while the other two take a base URL and path, and the version check also takes an
 * app id and channel.
 */
package renterix.me.vms.lib.rpc.callback;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$LogoInfo;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;

public interface CloudApi extends BaseApi {

    void fetchLogo(final ApiTask<CloudModel$LogoInfo> task, final String urls);

    void fetchWelcome(final ApiTask<CloudModel$WelcomeUi> task, final String baseurl, final String urls);

    void fetchLowVersion(final ApiTask<CloudModel$LowVersionResult> task, final String baseurl, final String urls, String appId, String channel);

}
