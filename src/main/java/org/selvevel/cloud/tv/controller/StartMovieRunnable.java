/*
 * Opens the movie detail screen in FragmentManagerActivity for one movie. The id, time, flags and
 * the controller's weixinUrl go in as extras. startMovieDetail queues it on the UI thread.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;

final class StartMovieRunnable implements Runnable {
    private final ClientStateController controller;
    private final int movieId;
    private final long movieTime;
    private final boolean isByMovie;
    /**
     * Always false, since the constructor takes no parameter for it.
     */
    private final boolean isAuto;
    private final boolean isPlay3d;

    StartMovieRunnable(ClientStateController controller, int movieId, long movieTime, boolean isByMovie, boolean isPlay3d) {
        this.controller = controller;
        this.movieId = movieId;
        this.movieTime = movieTime;
        this.isByMovie = isByMovie;
        this.isAuto = false;
        this.isPlay3d = isPlay3d;
    }

    @Override
    public final void run() {
        // Closes any pending self-watch dialog first so it doesn't stay over the new screen.
        if (controller.pendingDialog != null) {
            controller.pendingDialog.dismiss();
            controller.pendingDialog = null;
        }

        // Locks home before launching; handleState unlocks it on back-home, duration serve,
        // toclean and cleaning.
        VMTVApp.getInstance().homeLocked = true;

        Intent intent = new Intent(controller.activity, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", MovieDetailFragment.class.getName());
        intent.putExtra("movie_idfile", movieId);
        intent.putExtra("mvovie.time", movieTime);
        intent.putExtra("movie_isbyMovie", isByMovie);
        intent.putExtra("movie_auto", isAuto);
        intent.putExtra("movie_play3d", isPlay3d);
        // Read when the runnable runs, so a wxurl parsed after queuing is still passed.
        intent.putExtra("movie.weixinurl", controller.weixinUrl);
        controller.activity.startActivity(intent);
    }
}
