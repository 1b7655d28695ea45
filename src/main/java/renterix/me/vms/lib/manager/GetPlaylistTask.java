/*
 * Queued command that fetches playlists for one key through the manager's getAppService. Any
 * exception is caught and turned into a null result, so execute declares no exceptions.
 */
package renterix.me.vms.lib.manager;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Playlist;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetPlaylistTask extends ApiCommand<List<SelveVelMode$Playlist>> {
    final BaseManager manager;
    final ApiTask callback;
    /**
     * BaseManager.fetchPlaylistsBy supplies its language argument here.
     */
    final String key;

    GetPlaylistTask(BaseManager manager, ErrorCallback errorCallback,
                    ApiTask userCallback, String threadTag,
                    ApiTask callback, String key) {
        super(errorCallback, userCallback, threadTag);
        this.manager = manager;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void execute() {

        try {
            List<SelveVelMode$Playlist> result = manager.getAppService()
                    .getPlaylists(key);
            callback.result = result;
        } catch (Exception e) {
            callback.result = null;
        }

    }

}
