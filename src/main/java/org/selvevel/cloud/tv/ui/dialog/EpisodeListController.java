/*
 * Controller for TVShowEpisodeDialog. It gets a TvShowApi client from ServiceHolder at
 * construction. playSelected shows the dialog's loading bar, loads the episodes of
 * dialog.seasonPosition from the app's cached episodes into the adapter, and posts
 * EpisodeFocusTask 200 ms later. That task focuses the first row and hides the bar again. Here the
 * wait dialog is just loadingBar's visibility.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.AbstractController;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.TvShowApi;

final class EpisodeListController extends AbstractController {

    private TvShowApi playbackClient;
    final TVShowEpisodeDialog dialog;

    public EpisodeListController(TVShowEpisodeDialog dialog,FragmentActivity activity, Handler msgHandler) {
        super(activity, msgHandler);
        this.dialog = dialog;
        playbackClient = ServiceHolder.getVideoService(activity.getApplicationContext(), this);
    }

    @Override
    public void init() {

    }

    @Override
    public void pause() {
        super.pause();
        if (playbackClient != null) {
            playbackClient.bindListener(this);
        }
    }

    public void playSelected(){
        showWaitDialog();
        // The season index must be valid for VMTVApp's episode list, because get throws otherwise.
        dialog.adapter.setEpisodes(VMTVApp.getInstance().episodes.get(dialog.seasonPosition).episodes);
        dialog.adapter.notifyDataSetChanged();
        // The delay gives the RecyclerView time to lay out new children before the focus task
        // looks for them.
        handler.postDelayed(new EpisodeFocusTask(this), 200);
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void onError2(Exception e, String action) {

    }

    @Override
    public void showWaitDialog() {
        dialog.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissWaitDialog() {
        dialog.loadingBar.setVisibility(View.GONE);
    }
}
