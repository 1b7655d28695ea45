/*
 * Last step of the media library refresh: the fetched flag, which must be non-null because it is
 * unboxed, goes to loadTagOrder.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.rpc.callback.ApiTask;

final class MediaLibraryResultTask extends ApiTask<Boolean> {
    final MediaLibraryRefreshRunnable runnable;

    MediaLibraryResultTask(MediaLibraryRefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.task.controller.loadTagOrder(this.result.booleanValue());
    }
}
