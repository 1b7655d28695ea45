/*
 * For one URL, id and language, checkPlayable yields a Boolean, and fetchPlayUrl yields a PlayUrl
 * and also takes a user id.
 */
package renterix.me.vms.lib.rpc.callback;

import jsonrpc.api.call.model.SelveVelMode$PlayUrl;

public interface PlayUrlApi extends BaseApi {

    void checkPlayable(final ApiTask<Boolean> task, final String urls, final int id, final String lang);

    void fetchPlayUrl(final ApiTask<SelveVelMode$PlayUrl> task, final String urls, final String userId, final int id, final String lang);

}
