/*
 * Fetches the list of Skin entries for one order id.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Skin;

public interface SkinApi extends BaseApi {

    void fetchSkins(final ApiTask<List<SelveVelMode$Skin>> task, final String orderId);

}
