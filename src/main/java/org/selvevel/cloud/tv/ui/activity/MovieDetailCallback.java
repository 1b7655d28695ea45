/*
 * Stores the fetched MoviePage in activity.apiClient, which PlaybackDialogListener.onItemSelected
 * reads by index. It refreshes securityDialog with it when that dialog exists; a null result is
 * stored as is.
 */
package org.selvevel.cloud.tv.ui.activity;

import jsonrpc.api.result.MoviePage;
import renterix.me.vms.lib.rpc.callback.ApiTask;

final class MovieDetailCallback extends ApiTask<MoviePage> {
    final VideoPlayerActivity activity;

    MovieDetailCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.apiClient = result;
        if (activity.securityDialog != null) {
            activity.securityDialog.updateData(activity.apiClient);
        }
    }
}
