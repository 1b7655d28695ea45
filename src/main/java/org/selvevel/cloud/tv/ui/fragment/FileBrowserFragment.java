/*
 * File server browser. onCreateView inflates fragment_file_server, sets the header to a breadcrumb
 * built from two string resources and has the FileBrowserController set up its recycler view. Data
 * loads once the activity exists. Lifecycle events go to the controller, the back action closes
 * the activity, and the Menu key asks the controller to confirm an unmount.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.FileBrowserController;
import renterix.me.vms.lib.util.LogUtil;

public class FileBrowserFragment extends TitleBarFragment {
    private View rootView;
    private FileBrowserController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // It must be created here, because onCreateView calls setupRecyclerView on it.
        controller = new FileBrowserController(getActivity(), new Handler());
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_file_server,
                container, false);

        TextView titlebar = (TextView) rootView.findViewById(R.id.header_title);
        // Joins the two resource strings with " > ".
        titlebar.setText(getActivity().getResources().getString(R.string.movies)
                + " > " + getActivity().getResources().getString(R.string.nfs));

        // The recycler view is set up before loadData runs in onActivityCreated, so loaded items
        // have a list to go into.
        controller.setupRecyclerView(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        controller.loadData();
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
    public void onStop() {
        super.onStop();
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
        getActivity().finish();
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        LogUtil.info("FileBrowserFragment     keyCode=="
                + (keyCode));
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (controller != null) {
                    controller.confirmUnmount();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
