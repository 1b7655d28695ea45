/*
 * Shows cast and plot details in a CustomCastAndPlotView built in code rather than inflated. A
 * private CastAndPlotController is initialised in onCreate, bound to that view once the activity
 * exists and told to update the casts, then paused, resumed and released with the fragment.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.controller.CastAndPlotController;
import org.selvevel.cloud.tv.ui.view.CustomCastAndPlotView;

public class CastAndPlotFragment extends TitleBarFragment {

    private CastAndPlotController controller;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller = new CastAndPlotController(getActivity(), new Handler());
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = new CustomCastAndPlotView(getActivity());
        // Binds the title bar widgets inside the custom view so titleText can be set on the next
        // line. The view must contain header_home_icon, or setting its click listener throws.
        bindViews(rootView);

        titleText.setText("");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (controller != null) {
            controller.bindViews(rootView);
            // The views are bound first so updateCasts has widgets to fill.
            controller.updateCasts();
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
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.resume();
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
        // The back action closes the whole host activity.
        getActivity().finish();
    }

}
