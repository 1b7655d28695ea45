package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.b.a.b.f_2;

import jsonrpc.api.call.model.VideoModel$MovieDetail;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailFragment;

/**
 * Always opens the detail fragment. There is no direct-to-player branch here. The huashu flag
 * comes from the controller.
 */
final class HuashuItemClickListener implements
		AdapterView.OnItemClickListener {

	final HuashuMovieBarController huashuController;

	HuashuItemClickListener(HuashuMovieBarController controller) {
		huashuController = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> av, View view, int index,
			long arg3) {
		f_2.a()
				.d();
		VideoModel$MovieDetail movie = (VideoModel$MovieDetail) huashuController.huashuAdapter
				.getItem(index);
		Intent intent = new Intent(huashuController.activity,
				FragmentManagerActivity.class);
		intent.putExtra("fragment_name", MovieDetailFragment.class.getName());
		intent.putExtra("movie_file",
				movie.F);
		intent.putExtra("movie_meta",
				movie.R);
		intent.putExtra("movie_name",
				movie.K);
		intent.putExtra("movie_thumnail",
				movie.d);
		intent.putExtra("movie_idfile",
				movie.I.intValue());
		intent.putExtra("backcolor",
				movie.i);
		intent.putExtra("huashuflag",
				huashuController.huashuFlag);
		huashuController.activity.startActivity(intent);
	}

}
