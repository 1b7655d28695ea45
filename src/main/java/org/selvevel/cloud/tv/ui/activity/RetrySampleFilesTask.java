/*
 * Retries playback by calling startPlayUrl with the playFile captured by SampleFilesCallback,
 * which posts this task after 3000 ms when that file was null.
 */
package org.selvevel.cloud.tv.ui.activity;

final class RetrySampleFilesTask implements Runnable {
    final SampleFilesCallback task;

    RetrySampleFilesTask(SampleFilesCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.startPlayUrl(task.playFile);
    }
}
