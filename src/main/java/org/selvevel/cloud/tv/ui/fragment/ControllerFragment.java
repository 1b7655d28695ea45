/*
 * Picks one SelectController from the "show.type" argument in onCreate and then forwards the
 * fragment's lifecycle to it. Type 0 gives the settings controller and type 2 the audio output
 * controller. Type 1 gives one of three display controllers, picked by the device channel string.
 * The chosen controller binds to the inflated layout in onCreateView and receives the
 * "loadData.type" argument through onSelectionChanged once the activity exists. After that it gets
 * activity results, pause, resume and, on destroy, onScrollIdle.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.AudioOutputController;
import org.selvevel.cloud.tv.controller.HdmiOutputController;
import org.selvevel.cloud.tv.controller.HiDisplayDetailAltController;
import org.selvevel.cloud.tv.controller.HiDisplayDetailController;
import org.selvevel.cloud.tv.controller.SelectController;
import org.selvevel.cloud.tv.controller.SettingsController;
import renterix.me.vms.lib.util.ChannelUtil;

public final class ControllerFragment extends Fragment {
	private SelectController controller;
	private int loadDataType;

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Bundle.getInt returns 0 for a missing key, so arguments without "show.type" select the
		// settings controller; getArguments() itself must not be null.
		int showType = getArguments().getInt("show.type");
		loadDataType = getArguments().getInt("loadData.type");
		switch (showType) {
		case 0:
			controller = new SettingsController(getActivity(), new Handler());
			break;
		case 1:
			// the controller depends on the device channel
			String channel = ChannelUtil.getChannel(getActivity());
			// The constant is the receiver, so a null channel matches neither name and falls
			// through to HdmiOutputController.
			if ("yingbaYB3Foot".equals(channel)) {
				controller = new HiDisplayDetailAltController(getActivity(),
						new Handler());
			} else if ("yingbaYB2Foot".equals(channel)) {
				controller = new HiDisplayDetailController(getActivity(),
						new Handler());
			} else {
				controller = new HdmiOutputController(getActivity(),
						new Handler());
			}
			break;
		case 2:
			controller = new AudioOutputController(getActivity(), new Handler());
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = paramLayoutInflater.inflate(
				R.layout.viewpager_settings, paramViewGroup, false);
		// Needs a controller chosen in onCreate, and only show.type 0, 1 or 2 chooses one.
		controller.initView(localView);
		return localView;
	}

	@Override
	public final void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		if (controller != null) {
			// Runs after onCreateView, so the controller's views are bound before it loads data
			// for loadDataType.
			controller.onSelectionChanged(loadDataType);
		}
	}

	@Override
	public final void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		if (controller != null) {
			controller.onPageResult(paramInt1, paramInt2, paramIntent);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (controller != null) {
			controller.pause();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (controller != null) {
			controller.resume();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.onScrollIdle();
		}
	}
}
