/*
 * Opens the clicked grid movie in FragmentManagerActivity, naming the target fragment class in the
 * "fragment_name" extra. TV show entries go to the player fragment with the title and file id.
 * Other entries go to the detail fragment with the file, metadata, name, thumbnail, file id and
 * color.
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

final class MovieItemClickListener implements AdapterView.OnItemClickListener {
	final FilterMovieBarController controller;
	
	MovieItemClickListener(FilterMovieBarController controller) {
		this.controller = controller;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Image loading still in progress is stopped before the new screen opens.
		ImageLoader.getInstance().stop();
		// The click position indexes the adapter's list directly.
		VideoModel$MovieDetail movie = (VideoModel$MovieDetail) controller.movieAdapter.getItem(position);
		Intent intent = new Intent(controller.activity, FragmentManagerActivity.class);
		// A null tvShow is handled the same as false.
		if ((movie.tvShow != null) && movie.tvShow) {
			intent.putExtra("fragment_name",
					PlayerFragment.class.getName());
			intent.putExtra("movie_title", movie.title);
			// For shows, idFile is sent under the file_count key, and the library key is always 0.
			intent.putExtra("file_count", movie.idFile);
			intent.putExtra("idlibrary_key", 0);
			controller.activity.startActivity(intent);

		} else {
			intent.putExtra("fragment_name",
					MovieDetailFragment.class.getName());
			intent.putExtra("movie_file", movie.file);

			intent.putExtra("movie_meta", movie.meta);
			intent.putExtra("movie_name", movie.title);
			intent.putExtra("movie_thumnail", movie.thumbnail);
			intent.putExtra("movie_idfile", movie.idFile.intValue());

			intent.putExtra("backcolor", movie.color);
			controller.activity.startActivity(intent);
		}
	}
}
