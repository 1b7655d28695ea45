/*
 * Fetches a string list for a URL, width and language, and the NotifyMMAD data for a device,
 * token, client id and type.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;

public interface MmadApi extends BaseApi {

    void fetchStrings(final ApiTask<List<String>> task, final String urls, final int width, final String lang);

    void fetchMmad(final ApiTask<SelveVelMode$NotifyMMAD> task, final String deviceId, final String token, String clientId, int type, String lang);

}
