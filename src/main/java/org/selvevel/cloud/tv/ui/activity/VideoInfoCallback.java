/*
 * Saves the returned page's videos into activity.privVideoList; a null result leaves the previous
 * list in place rather than clearing it.
 */
package org.selvevel.cloud.tv.ui.activity;

import jsonrpc.api.result.PrivateVideoPage;
import renterix.me.vms.lib.rpc.callback.ApiTask;

final class VideoInfoCallback extends ApiTask<PrivateVideoPage> {
    final VideoPlayerActivity activity;

    VideoInfoCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (result != null) {
            activity.privVideoList = result.videos;
        }
    }
}
