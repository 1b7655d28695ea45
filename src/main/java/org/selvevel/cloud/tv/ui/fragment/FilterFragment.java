/*
 * Movie filter screen. The layout is inflated in onCreateView. Once the activity exists, the title
 * bar is bound and titled from two joined strings, and the FilterController binds the rest of the
 * view. The controller is initialised in onCreate and follows the fragment through resume, pause
 * and release.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.FilterController;

public class FilterFragment extends TitleBarFragment {

    private FilterController controller;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes options menu items, so the host calls its menu
        // callbacks.
        setHasOptionsMenu(true);

        controller = new FilterController(getActivity(), new Handler());
        controller.init();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title bar is bound here, not in onCreateView, so titleText stays null until the
        // activity is created.
        bindViews(rootView);
        String filter = getActivity().getResources().getString(R.string.movies)
                + " > "
                + getActivity().getResources().getString(R.string.meu_filter);
        titleText.setText(filter);

        controller.bindViews(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter, container,
                false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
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

    @Override
    public final void performAction() {
        // The controller closes the filter before the activity finishes, while the fragment is
        // still attached.
        if (controller != null) {
            controller.closeFilter();
        }
        getActivity().finish();
    }
}
