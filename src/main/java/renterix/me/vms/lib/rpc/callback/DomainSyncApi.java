/*
 * Sends a list of ServerFile items and gets a ServerFile list back.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import renterix.me.vms.lib.domain.ServerFile;

public interface DomainSyncApi extends BaseApi {

    void syncItems(final ApiTask<List<ServerFile>> task, List<ServerFile> sfs);
}
