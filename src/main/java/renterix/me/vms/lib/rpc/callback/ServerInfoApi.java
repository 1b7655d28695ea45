/*
 * Fetches ServerInfoV2 from a base URL, given a version number and an app id.
 */
package renterix.me.vms.lib.rpc.callback;

import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;

public interface ServerInfoApi extends BaseApi {

    void fetchServerInfo(final ApiTask<SelveVelMode$ServerInfoV2> task, final String baseurl, int version, String appId);

}
