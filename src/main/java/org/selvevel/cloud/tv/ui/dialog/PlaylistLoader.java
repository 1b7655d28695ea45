/*
 * Controller that fetches a play list through MovieApi for MovieOtherTileDialog and maps the
 * wait-dialog calls onto that dialog's progress bar. loadPlaylist shows the progress bar and
 * passes a PlaylistReadyTask to fetchPlaylistsBy. On success, that task hides the bar and fills
 * the list. For failed getplayList calls, onError2 hides the bar, finishes the activity with a
 * result code chosen by exception type, and applies the exit animation.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.IOException;

import jsonrpc.api.connection.RpcException;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.AbstractController;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.MovieApi;

final class PlaylistLoader
        extends AbstractController {
    final MovieOtherTileDialog dialog;
    /**
     * Service client created with this controller passed in. pause() binds the controller to it
     * again.
     */
    MovieApi playlistLoader;

    public PlaylistLoader(MovieOtherTileDialog dialog, FragmentActivity activity, Handler handler) {
        super(activity, handler);
        this.dialog = dialog;
        this.playlistLoader = ServiceHolder.getMovieService(this.activity.getApplicationContext(), this);
    }

    // Requests the play list for the given id and shows the progress bar meanwhile.
    static void loadPlaylist(PlaylistLoader loader, String id) {
        // A null id does nothing: no request is sent and the progress bar is left as it was.
        if (id != null) {
            loader.showWaitDialog();
            loader.playlistLoader.fetchPlaylistsBy(new PlaylistReadyTask(loader), id);
        }
    }

    @Override
    public final void init() {

    }

    @Override
    public final void pause() {
        super.pause();
        if (this.playlistLoader != null) {
            // A null client is skipped.
            this.playlistLoader.bindListener(this);
        }
    }

    @Override
    public final void resume() {
        super.resume();
    }

    @Override
    public final void onError2(Exception e, String cmd) {
        // Errors from any other command are ignored here.
        if ("getplayList".equals(cmd)) {
            this.dismissWaitDialog();
            // The result code tells the caller which kind of failure happened.
            if ((e instanceof NetworkException)) {
                this.activity.setResult(1, null);
                this.activity.finish();
            } else {
                if ((e instanceof RpcException)) {
                    this.activity.setResult(2, null);
                    this.activity.finish();
                } else {
                    // The checks run in order, so an exception matching several types gets the
                    // first matching code: network 1, RPC 2, IO 3. Any other type leaves the
                    // activity running with no result set.
                    if ((e instanceof IOException)) {
                        this.activity.setResult(3, null);
                        this.activity.finish();
                    }
                }
            }
            // Applied on every getplayList error, with no enter animation and this exit animation.
            this.activity.overridePendingTransition(0, R.anim.movie_other_title_dialog_anim_out);
        }
    }

    @Override
    public final void showWaitDialog() {
        // The dialog's progress bar stands in for the base controller's wait dialog.
        this.dialog.progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public final void dismissWaitDialog() {
        this.dialog.progressBar.setVisibility(View.GONE);
    }
}
