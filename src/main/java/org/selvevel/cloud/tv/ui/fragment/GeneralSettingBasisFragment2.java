/*
 * Basic settings page handled by GeneralSettingBasisController. onCreate builds the controller,
 * hands it this fragment and calls init. onActivityCreated binds the inflated layout, and resume
 * and pause are forwarded to the controller. Each time the fragment is shown again after being
 * hidden, the controller reloads its data. setActive switches the list's focus from outside.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.GeneralSettingBasisController;
import renterix.me.vms.lib.util.LogUtil;

/**
 * 基本设置
 */
public class GeneralSettingBasisFragment2 extends FocusAwareFragment {
    private GeneralSettingBasisController controller;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info("GeneralSettingBasisFragment onCreate");
        controller = new GeneralSettingBasisController(getActivity(), new Handler());
        // The fragment is handed over before init runs.
        controller.setFragment(this);
        controller.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_basis, container, false);
        LogUtil.info("GeneralSettingBasisFragment onCreateView");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is set in onCreateView, which runs before this callback, so the controller
        // receives a non-null view here.
        controller.initViews(rootView);
        LogUtil.info("GeneralSettingBasisFragment onActivityCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != controller) {
            controller.resume();
        }
        LogUtil.info("GeneralSettingBasisFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != controller) {
            controller.pause();
        }
        LogUtil.info("GeneralSettingBasisFragment onPause");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data is refreshed only when the fragment becomes visible; hiding it just logs.
        if (!hidden) {
            if (null != controller) {
                controller.updateData();
            }
            LogUtil.info("GeneralSettingBasisFragment updateData");
        }
        LogUtil.info("GeneralSettingBasisFragment onHiddenChanged hidden "+hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.info("GeneralSettingBasisFragment onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info("GeneralSettingBasisFragment onDestroy");
    }

    @Override
    public final void setActive(boolean active) {
        // The controller exists only after onCreate, and there is no null check here, so this
        // relies on being called after onCreate.
        controller.setListFocus(active);
    }
}
