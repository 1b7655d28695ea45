/*
 * Opens the screen for a clicked grid item. It stops pending image loads, takes the movie at the
 * clicked index and starts FragmentManagerActivity. MovieDetailFragment is chosen for movies, and
 * PlayerFragment for entries whose tvShow flag is true. Both flags sent with the intent are read
 * from the controller's listener at click time.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel$MovieDetail;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;
import org.selvevel.cloud.tv.ui.fragment.PlayerFragment;

final class MovieItemClickListener2 implements
		AdapterView.OnItemClickListener {

	final MovieBarMovieController movieController;

	MovieItemClickListener2(MovieBarMovieController controller) {
		movieController = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> av, View view, int index,
			long arg3) {
		ImageLoader.getInstance()
				.stop();
		VideoModel$MovieDetail movie = (VideoModel$MovieDetail) movieController.movieAdapter
				.getItem(index);
		Intent intent = new Intent(movieController.activity,
				FragmentManagerActivity.class);
		boolean isHuashu = movieController.listener.isPlaying();
		boolean is3d = movieController.listener.isPaused();

		// A null tvShow counts as a movie.
		if (movie.tvShow == null || !movie.tvShow
				.booleanValue()) {
			intent.putExtra("fragment_name",
					MovieDetailFragment.class.getName());
			intent.putExtra("movie_file", movie.file);
			intent.putExtra("movie_meta", movie.meta);
			intent.putExtra("movie_name", movie.title);
			intent.putExtra("movie_thumnail", movie.thumbnail);
			// idFile is unboxed for the detail screen, so it must not be null on this path.
			intent.putExtra("movie_idfile", movie.idFile.intValue());
			intent.putExtra("backcolor", movie.color);
			intent.putExtra("huashuflag", isHuashu);
			movieController.activity.startActivity(intent);

		} else {
			intent.putExtra("fragment_name", PlayerFragment.class.getName());
			intent.putExtra("movie_title", movie.title);
			// Here idFile is passed as the Integer object, which resolves to the Serializable
			// overload, so the receiver finds a Serializable extra rather than an int.
			intent.putExtra("file_count", movie.idFile);
			intent.putExtra("idlibrary_key", 0);
			intent.putExtra("huashuflag", isHuashu);
			intent.putExtra("is3d", is3d);
			movieController.activity.startActivity(intent);
		}
		
	}

}
