/*
 * Shows a server-disconnected screen and watches the connection through a DisconnectController.
 * From onActivityCreated until onDestroy, the app-wide serverErrorShown flag is true. Monitoring
 * starts once the activity is created and is stopped through a static call in onStop. isConnected
 * reports the controller's static connection state.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.DisconnectController;
import renterix.me.vms.lib.util.LogUtil;

public class DisconnectServerFragment extends ExitFragment {

    private DisconnectController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info("DisConnectServerFragment onCreate");
        controller = new DisconnectController(getActivity(), new Handler());
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_disconnect_server,
                container, false);
        // Views are bound here, before startMonitor runs in onActivityCreated.
        controller.bindViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VMTVApp.getInstance().serverErrorShown = true;
        controller.startMonitor();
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
        if (controller != null) {
            // stopMonitor is static; the instance only decides whether the call is made.
            DisconnectController.stopMonitor();
        }
    }

    @Override
    public void onDestroy() {
        // The flag is cleared first, before the controller is released and before super.onDestroy.
        VMTVApp.getInstance().serverErrorShown = false;
        if (controller != null) {
            controller.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean isConnected() {
        // Returns false when onCreate has not yet created the controller, whatever the server
        // state.
        return controller != null && DisconnectController.isServerConnected();
    }
}
