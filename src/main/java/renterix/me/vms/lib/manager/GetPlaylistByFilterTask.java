/*
 * Queued command that fetches playlists filtered by language, scope, type and tag through the
 * manager's getAppService and stores the list on the callback task. Unlike most tasks here,
 * execute declares no exceptions: any failure becomes a null result.
 */
package renterix.me.vms.lib.manager;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Playlist;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.ErrorCallback;

final class GetPlaylistByFilterTask extends
        ApiCommand<List<SelveVelMode$Playlist>> {

    final BaseManager manager;
    final String language;
    final String scope;
    final int type;
    final String tag;
    final String keyword;
    final ApiTask callback;

    GetPlaylistByFilterTask(BaseManager manager,
                            ErrorCallback errorCallback, ApiTask userCallback, String threadTag, ApiTask callback,
                            String language, String scope, int type, String tag) {
        super(errorCallback, userCallback, threadTag);
        this.manager = manager;
        this.callback = callback;
        this.language = language;
        this.scope = scope;
        this.type = type;
        this.tag = tag;
        this.keyword = null;
    }

    @Override
    public final void execute() {
        try {
            List<SelveVelMode$Playlist> result = manager
                    .getAppService().getPlaylistsByFilter(language, scope, type, tag);
            callback.result = result;
        } catch (Exception e) {
            callback.result = null;
        }
    }

}
