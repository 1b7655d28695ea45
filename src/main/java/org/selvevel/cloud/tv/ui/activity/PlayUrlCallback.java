package org.selvevel.cloud.tv.ui.activity;


import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$PlayUrl;

final class PlayUrlCallback extends ApiTask<SelveVelMode$PlayUrl> {
    final VideoPlayerActivity activity;
    final String url;
    final String type;
    PlayUrlCallback(VideoPlayerActivity activity, String url, String type) {
        this.activity = activity;
        this.url = url;
        this.type = type;
    }

    @Override
    public final void run() {
        // A null result plays url with the given type.
        if (result != null) {
            String path = result.path;
            LogUtil.info(VideoPlayerActivity.TAG + "loadFile fetchPlayUrl path " + path);
            if (path != null && path.startsWith("m1905://")) {
                activity.load1905Url(path);
            } else {
                activity.loadVideoUrl(url, type);
            }
        } else {
            activity.loadVideoUrl(url, type);
        }
    }
}
