/*
 * Every other Api interface in this package extends this one, so each implementation also binds a
 * TaskExecutor, fetches playlists by parameters or by URL, and provides release.
 */
package renterix.me.vms.lib.rpc.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Playlist;

import renterix.me.vms.lib.manager.TaskExecutor;

public interface BaseApi {

    void bindListener(TaskExecutor runner);

    void fetchPlaylists(final ApiTask<List<SelveVelMode$Playlist>> task, final String baseurl, final String deviceId, int fw, String pn);

    void fetchPlaylistsBy(final ApiTask<List<SelveVelMode$Playlist>> task, final String urls);

    void release();
}
