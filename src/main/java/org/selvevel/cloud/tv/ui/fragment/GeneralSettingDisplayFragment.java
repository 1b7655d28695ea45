/*
 * Display settings page whose controller is chosen by the channel string from ChannelUtil.
 * "yingbaYB3Foot" gets DisplaySettingController, "yingbaYB2Foot" gets
 * SimpleDisplaySettingController, and any other value gets GeneralSettingDisplayController. All
 * three are held as AbstractListController, so the lifecycle code is the same whichever one is
 * built. The controller's data is reloaded whenever the fragment is shown again or an activity
 * result arrives.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.AbstractListController;
import org.selvevel.cloud.tv.controller.DisplaySettingController;
import org.selvevel.cloud.tv.controller.GeneralSettingDisplayController;
import org.selvevel.cloud.tv.controller.SimpleDisplaySettingController;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;

/**
 * 显示设置
 */
public class GeneralSettingDisplayFragment extends FocusAwareFragment {

    private View rootView;

    /**
     * Typed as the shared base class so resume, pause, loadData and setListFocused work with any
     * of the three controllers.
     */
    private AbstractListController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channel = ChannelUtil.getChannel(getActivity());
        // Calling equals on the constant means a null channel falls through to the general
        // controller.
        if ("yingbaYB3Foot".equals(channel)) {
            controller = new DisplaySettingController(getActivity(), new Handler());
        } else if ("yingbaYB2Foot".equals(channel)) {
            controller = new SimpleDisplaySettingController(getActivity(), new Handler());
        } else {
            controller = new GeneralSettingDisplayController(getActivity(), new Handler());
        }
        // The fragment is handed over before init runs.
        controller.setCurrentFragment(this);
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_display, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        controller.initView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != controller) {
            controller.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != controller) {
            controller.pause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reloads the data, whatever the request and result codes are.
        updateData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateData();
        }
        LogUtil.info("GeneralSettingDisplayFragment onHiddenChanged hidden " + hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared by onActivityResult and onHiddenChanged; the log line is written even when the
     * controller is null.
     */
    private void updateData() {
        if (null != controller) {
            controller.loadData();
        }
        LogUtil.info("GeneralSettingDisplayFragment updateData");
    }

    @Override
    public final void setActive(boolean active) {
        // There is no null check, so this relies on onCreate having already built the controller.
        controller.setListFocused(active);
    }
}
