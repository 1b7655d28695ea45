/*
 * Tutorial screen whose content is loaded by LiveFragmentController. onCreate creates the
 * controller; onCreateView inflates the layout and sets the title; onActivityCreated binds the
 * controller to that layout and calls loadLives. onResume, onStop and onDestroy forward to the
 * controller's resume, resetState and destroy, and performAction finishes the activity.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.LiveFragmentController;

public class InfoFragment extends TitleBarFragment {

    private LiveFragmentController controller;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new LiveFragmentController(getActivity(),
                new Handler());
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_info_fragment, container, false);
        // bindViews has to come before titleText is used on the next line.
        bindViews(rootView);
        titleText.setText(getActivity().getResources().getString(
                R.string.option_my_tutorial));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until the activity is created; rootView must already have been set by
        // onCreateView.
        controller.bindViews(rootView);
        controller.loadLives();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (controller != null) {
            controller.resetState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.destroy();
        }
    }

    @Override
    public final void performAction() {
        getActivity().finish();
    }
    
}
