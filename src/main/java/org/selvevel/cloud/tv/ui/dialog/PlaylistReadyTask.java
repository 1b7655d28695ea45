/*
 * Success callback for the play list request. It hides the progress bar. If the result is
 * non-empty, it stores the result on the dialog, adds it to playController, attaches that adapter
 * and schedules ChildFocusTask after 200 ms.
 */
package org.selvevel.cloud.tv.ui.dialog;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$Playlist;
import renterix.me.vms.lib.rpc.callback.ApiTask;

final class PlaylistReadyTask
        extends ApiTask<List<SelveVelMode$Playlist>> {
    final PlaylistLoader owner;

    PlaylistReadyTask(PlaylistLoader o) {
        this.owner = o;

    }

    @Override
    public void run() {
        owner.dismissWaitDialog();
        // A null or empty result leaves the list as it was; only the progress bar is hidden.
        if (this.result != null && this.result.size() > 0) {
            owner.dialog.playlists = this.result;
            owner.dialog.playController.addItems(this.result);
            owner.dialog.recyclerView.setAdapter(owner.dialog.playController);
            owner.dialog.playController.notifyDataSetChanged();
            owner.handler.postDelayed(new ChildFocusTask(this), 200);
        }
    }
}
