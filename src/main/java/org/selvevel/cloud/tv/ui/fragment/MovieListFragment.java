/*
 * Shows a grid of videos driven by a VideoGridController that is created and initialised in
 * onCreate. The title and the filter come from the host activity's intent. The "movie_type" extra
 * is both the title and the filter value, and the extra under VideoGridController.selectNumKey
 * picks the filter mode. The grid is set up on the inflated view and filtered once the activity
 * exists, and the controller follows pause, resume and destroy.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.VideoGridController;
import renterix.me.vms.lib.util.LogUtil;

public class MovieListFragment extends TitleBarFragment{
	private VideoGridController movieController;
	private View rootView;
	private String movieType;
	private String gridType;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		movieController = new VideoGridController(getActivity(), new Handler());
		movieController.init();
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			movieType = intent
					.getStringExtra("movie_type");
			gridType = intent.getStringExtra(VideoGridController.selectNumKey);
			LogUtil.info("SelectMoviesFragment onCreate movieTYpe is "+movieType+" grid "+gridType);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.fragmnet_movie_list,container,false);
		bindViews(rootView);
		titleText.setText(movieType);
		if (movieController != null){
			movieController.setupGridView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		if (this.movieController != null) {
			this.movieController.initViews();
			// Only the strings "1" and "2" apply a filter, as mode 1 or 2; a missing extra or any
			// other value leaves applyFilter uncalled.
			if ("1".equals(gridType)) {
				this.movieController.applyFilter(movieType, 1);
			} else if ("2".equals(gridType)) {
				this.movieController.applyFilter(movieType, 2);
			}
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		if (this.movieController != null) {
			this.movieController.pause();
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		if (this.movieController != null) {
			this.movieController.resume();
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if (this.movieController != null) {
			this.movieController.destroy();
		}
	}

	@Override
	public final void performAction() {
	     // The controller's toast is dismissed before the host activity finishes.
	     if (this.movieController != null)
	       this.movieController.dismissToast();
		getActivity().finish();
	}
}
