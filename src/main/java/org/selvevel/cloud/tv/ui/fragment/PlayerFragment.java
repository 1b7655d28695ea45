/*
 * Lists a movie's files through HuashuMovieBarController. onCreate reads the movie_title,
 * file_count, idlibrary_key, huashuflag and is3d extras from the launching intent and passes all
 * but the title to setLoadArgs. onCreateView inflates the list layout and shows the title in the
 * title bar. onActivityCreated binds the controller and calls loadMovies. Resume and pause are
 * forwarded to the controller, and performAction finishes the activity.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.HuashuMovieBarController;

public class PlayerFragment extends TitleBarFragment {

    private HuashuMovieBarController controller;
    private View rootView;
    private String movieTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new HuashuMovieBarController(getActivity(),
                new Handler());
        controller.init();
        Intent intent = getActivity().getIntent();
        // Without an intent, setLoadArgs is skipped and movieTitle stays null, so the title bar is
        // given null.
        if (null != intent) {
            movieTitle = intent.getStringExtra("movie_title");
            // Defaults when an extra is missing: a count of 0, a library id of -1 and false for
            // both flags.
            int count = intent.getIntExtra("file_count", 0);
            int id = intent.getIntExtra("idlibrary_key", -1);
            boolean huashu = intent.getBooleanExtra("huashuflag", false);
            boolean is3d = intent.getBooleanExtra("is3d", false);
            controller.setLoadArgs(count, id, huashu, is3d);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_movie_bar_fragment, container, false);
        bindViews(rootView);
        titleText.setText(movieTitle);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller binds only once rootView exists, and loading starts after binding.
        controller.bindViews(rootView);
        controller.loadMovies();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image loader's memory cache is cleared on every resume, before the controller
        // resumes.
        ImageLoader.getInstance().clearMemoryCache();
        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void performAction() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
