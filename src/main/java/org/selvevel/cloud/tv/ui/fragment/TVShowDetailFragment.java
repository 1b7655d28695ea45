/*
 * TV show detail screen built on HeaderFragment. onCreate creates a TvShowDetailsController, gives
 * it the library id from the activity intent and initialises it. onCreateView builds a
 * CustomTVShowDetailView in code. onActivityCreated binds the header, sets the breadcrumb and show
 * name, then hands the view and title to the controller and loads the show's info. Results from
 * started activities become toasts, chosen by result code.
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
import org.selvevel.cloud.tv.controller.TvShowDetailsController;
import org.selvevel.cloud.tv.ui.view.CustomTVShowDetailView;

public class TVShowDetailFragment extends HeaderFragment {
    private TvShowDetailsController controller;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new TvShowDetailsController(getActivity(), new Handler());

        Intent intent = getActivity().getIntent();
        // Defaults to 1 when the intent has no library.id extra.
        int library_id = intent.getIntExtra("library.id", 1);
        controller.setLibraryId(library_id);
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = new CustomTVShowDetailView(getActivity());
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The custom view must contain back_button, or bindViews throws when it sets the click
        // listener.
        bindViews(rootView);
        String tvShowName = getActivity().getIntent().getStringExtra("name");
        String breadcrumb = getString(R.string.title_tvshows) + " > ";
        breadcrumbView.setText(breadcrumb);
        // A missing name extra passes null, which TextView shows as empty text.
        titleView.setText(tvShowName);

        controller.bindViews(rootView);
        controller.setTitleView(titleView);
        controller.loadTvShowInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empties the image loader's memory cache before the controller resumes, as BaseFragment
        // also does.
        ImageLoader.getInstance().clearMemoryCache();

        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * Clears the controller's state before closing; the inherited performAction only finishes.
     */
    public final void closeScreen() {
        if (controller != null) {
            controller.clearState();
        }
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 show the same message, and 99 and 3 each show their own. Any other code,
        // including RESULT_OK (-1) and RESULT_CANCELED (0), shows nothing.
        if (resultCode == 99) {
            if (controller != null) {
                controller.showToast(R.string.no_add_station);
            }
        } else if (resultCode == 1) {
            if (controller != null) {
                controller.showToast(R.string.ADDSTATIONLIST);
            }
        } else if (resultCode == 2) {
            if (controller != null) {
                controller.showToast(R.string.ADDSTATIONLIST);
            }
        } else if (resultCode == 3) {
            if (controller != null) {
                controller.showToast(R.string.reset_success);
            }

        }
    }
}
