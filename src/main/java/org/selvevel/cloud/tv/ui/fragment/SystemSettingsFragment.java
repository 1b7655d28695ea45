/*
 * Shows the device-name settings page through a DeviceNameController. The controller is created
 * and initialised in onCreate, bound to the inflated view, resumed and paused with the fragment,
 * and released in onDestroy.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.DeviceNameController;

public class SystemSettingsFragment extends EmptyFragment {
	private DeviceNameController presenter;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		presenter = new DeviceNameController(getActivity(), new Handler());
		presenter.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.setting_device_name,
				container, false);
		// Binds here in onCreateView rather than onActivityCreated, calling bindViews before the
		// inherited headerLayout is hidden.
		bindViews(rootView);
		headerLayout.setVisibility(View.GONE);
		presenter.bindView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			presenter.resume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (presenter != null) {
			presenter.pause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.release();
		}
	}
}
