/*
 * Fetches a device's media libraries, a Boolean flag and the tag ordering, each through an ApiTask
 * typed with that result.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;
import jsonrpc.api.call.model.SelveVelMode$TagsOrder;

public interface MediaLibraryApi extends BaseApi {

    void fetchMediaLibraries(final ApiTask<List<SelveVelMode$MediaLibrary>> task, final String deviceId);

    void fetchFlag(final ApiTask<Boolean> task);

    void fetchTagsOrder(final ApiTask<List<SelveVelMode$TagsOrder>> task);

}
