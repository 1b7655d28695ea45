/*
 * Posted to the UI thread by MediaLibraryTask; it fetches a flag and passes it on through
 * MediaLibraryResultTask.
 */
package org.selvevel.cloud.tv.controller;

final class MediaLibraryRefreshRunnable implements Runnable {
    final MediaLibraryTask task;

    MediaLibraryRefreshRunnable(MediaLibraryTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.controller.vmsClient.fetchFlag(new MediaLibraryResultTask(this));
    }
}
