/*
 * Client info fetched from a URL, integers fetched either from a base URL plus path or from
 * company, device, version and language, and two parameterless string fetches.
 */
package renterix.me.vms.lib.rpc.callback;

import jsonrpc.api.call.model.ClientInfoModel$ClientInfo;

public interface ClientInfoApi extends BaseApi {

    void fetchClientInfo(final ApiTask<ClientInfoModel$ClientInfo> task, final String urls);

    void fetchInteger(final ApiTask<Integer> task, final String baseurl, String urls);

    void fetchIntegerEx(final ApiTask<Integer> task, final String baseurl, String companyid, String deviceid, int clientversion,String language);

    void fetchText(final ApiTask<String> task);

    void fetchString(final ApiTask<String> task);

}
