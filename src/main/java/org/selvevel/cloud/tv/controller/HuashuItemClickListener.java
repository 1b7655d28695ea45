/*
 * Opens the detail screen for a clicked Huashu grid item. It stops pending image loads, takes the
 * movie at the clicked index from the controller's adapter, and starts FragmentManagerActivity
 * with the MovieDetailFragment class name. The movie's fields and the controller's huashu flag go
 * along as extras.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel$MovieDetail;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;

final class HuashuItemClickListener implements
		AdapterView.OnItemClickListener {

	final HuashuMovieBarController huashuController;

	HuashuItemClickListener(HuashuMovieBarController controller) {
		huashuController = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> av, View view, int index,
			long arg3) {
		// The shared loader is stopped first, so grid thumbnails are not still being fetched while
		// the next screen starts.
		ImageLoader.getInstance()
				.stop();
		VideoModel$MovieDetail movie = (VideoModel$MovieDetail) huashuController.huashuAdapter
				.getItem(index);
		Intent intent = new Intent(huashuController.activity,
				FragmentManagerActivity.class);
		intent.putExtra("fragment_name", MovieDetailFragment.class.getName());
		intent.putExtra("movie_file",
				movie.file);
		intent.putExtra("movie_meta",
				movie.meta);
		intent.putExtra("movie_name",
				movie.title);
		intent.putExtra("movie_thumnail",
				movie.thumbnail);
		// idFile is unboxed here, so a movie with a null idFile throws before the activity starts.
		intent.putExtra("movie_idfile",
				movie.idFile.intValue());
		intent.putExtra("backcolor",
				movie.color);
		intent.putExtra("huashuflag",
				huashuController.huashuFlag);
		huashuController.activity.startActivity(intent);
	}

}
