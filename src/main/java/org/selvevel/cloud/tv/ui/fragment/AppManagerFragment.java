/*
 * Shows the app list screen. It creates an AppManagerController, lets BaseFragment read the
 * arguments and initialise it, and inflates fragment_apps. Once the activity exists, it asks the
 * controller to load data for the extra bundle and library id from the arguments. Loading more
 * items is passed straight to the controller.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.AppManagerController;
import renterix.me.vms.lib.util.LogUtil;

public class AppManagerFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The controller must exist before the base class initialises it
        controller = new AppManagerController(getActivity(), new Handler());
        super.onCreate(savedInstanceState);
        LogUtil.info("AppManagerFragment:onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apps, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after super, which has already bound the controller to rootView, so data loads
        // into bound views. With no arguments, extBundle is null and libraryId is 1.
        handleResult(extBundle, libraryId);
    }

    @Override
    public final void handleResult(Bundle extBundle, int keyId) {
        if (controller != null) {
            controller.loadData(extBundle, keyId);
        }
    }

    @Override
    public final void performAction() {
        // The controller is always assigned in onCreate before any action can reach this screen.
        controller.onLoadMore();
    }
}
