/*
 * Receives a list of playlist names from an API call. When the list is non-empty, it resets
 * playController's pending index to -1 and hands over the names. A null or empty list changes
 * nothing.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.List;

import renterix.me.vms.lib.rpc.callback.ApiTask;

final class StringListCallback extends ApiTask<List<String>> {
    final VideoPlayerActivity activity;

    StringListCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (result != null && result.size() > 0) {
            activity.playController.pendingIndex = -1;
            activity.playController.setPlaylistNames(result);
        }
    }
}
