/*
 * Makes the splash activity's progress bar visible; SplashInitTask posts it through timerHandler
 * so the view change runs on that handler's thread.
 */
package org.selvevel.cloud.tv.ui.activity;

final class ShowSplashViewTask implements Runnable {
    final SplashInitTask splashTask;

    ShowSplashViewTask(SplashInitTask splashTask) {
        this.splashTask = splashTask;
    }

    @Override
    public final void run() {
        splashTask.activity.progressBar.setVisibility(0);
    }
}
