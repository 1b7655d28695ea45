/*
 * Stores the fetched media libraries on the controller and appends list entries for libraries not
 * yet shown. It then always posts the flag fetch that leads to loadTagOrder.
 */
package org.selvevel.cloud.tv.controller;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;

import org.selvevel.cloud.tv.domain.MediaKey;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;

final class MediaLibraryTask extends ApiTask<List<SelveVelMode$MediaLibrary>> {
    final HomeMovieBarController controller;

    MediaLibraryTask(HomeMovieBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        LogUtil.info("HomeMoviebarController getMediaLibraries");
        // Stored even when null or empty; TagsOrderTask later matches tags against this list.
        this.controller.mediaLibraries = (List) this.result;
        if (this.result == null || ((List) this.result).size() <= 0 || this.controller.listAdapter == null) {
            LogUtil.info("HomeMoviebarController getMediaLibraries is null");
        } else {
            List<MediaKey> cacheKeys = this.controller.listAdapter.getItems();
            List<MediaKey> newLableKeys = new ArrayList<MediaKey>();
            for (SelveVelMode$MediaLibrary lable : this.result) {
                // Only enabled libraries whose type is not 1 get an entry: path is the name,
                // startPos the type, endPos 2.
                if (lable.enabled && lable.type != 1) {
                    MediaKey key = new MediaKey();
                    key.path = lable.name;
                    key.startPos = lable.type;
                    key.endPos = 2;
                    newLableKeys.add(key);
                }
            }
            // The containsAll and removeAll checks depend on how MediaKey defines equality; only
            // keys not already present are appended at the end, and the adapter is refreshed.
            if (!cacheKeys.containsAll(newLableKeys)) {
                newLableKeys.removeAll(cacheKeys);
                cacheKeys.addAll(this.controller.listAdapter.getItems().size(), newLableKeys);
                this.controller.listAdapter.setItems(cacheKeys, true);
            }
        }
        // Posted whatever the outcome, so the tag order still loads when no libraries came back.
        this.controller.activity.runOnUiThread(new MediaLibraryRefreshRunnable(this));
    }
}
