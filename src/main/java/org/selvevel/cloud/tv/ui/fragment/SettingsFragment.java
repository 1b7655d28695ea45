/*
 * Network speed test screen. A TestNetSpeedController is initialised in onCreate, and the title
 * bar is bound and titled in onCreateView. Once the activity exists, the controller takes the
 * views and starts the test. Pause, resume and destroy are forwarded to it.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.TestNetSpeedController;
import renterix.me.vms.lib.util.LogUtil;

public class SettingsFragment extends TitleBarFragment {
    private TestNetSpeedController controller;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new TestNetSpeedController(getActivity(), new Handler());
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_speed, container, false);
        bindViews(rootView);
        titleText.setText(R.string.test_speed);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (controller != null) {
            controller.initViews(rootView);
            // initViews runs first, so the test starts with the controller's views already in
            // place.
            controller.startTestSpeed2();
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
        LogUtil.info("VDMTestUtils  onDestroy");
        if (controller != null) {
            controller.onDestroy();
        }
    }

    @Override
    public final void performAction() {
        // The back action is handed to the controller's onBackPressed instead of finishing the
        // activity directly.
        controller.onBackPressed();
    }
}
