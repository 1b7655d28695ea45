/*
 * Hosts the general settings page and hands its work to a GeneralSettingPlayController. onCreate
 * builds and initialises the controller, onActivityCreated binds it to the inflated view, and it
 * resumes and pauses with the fragment. Showing the fragment again refreshes its audio settings,
 * and setActive passes the active flag on to refreshState2.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.GeneralSettingPlayController;
import renterix.me.vms.lib.util.LogUtil;

public class GeneralSettingBasisFragment extends FocusAwareFragment {
	private GeneralSettingPlayController controller;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The new Handler is tied to the thread running onCreate.
		controller = new GeneralSettingPlayController(getActivity(), new Handler());
		controller.setMainFragment(this);
		controller.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_setting_general_switch,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs the rootView that onCreateView inflated, which runs between onCreate and this
		// call.
		controller.bindView(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (controller != null) {
			controller.resume();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden) {
			if (controller != null) {
				controller.refreshAudioSettings();
			}
		    LogUtil.info("GeneralSettingBasisFragment updateData");
		}
		LogUtil.info("GeneralSettingBasisFragment onHiddenChanged hidden " + hidden);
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
			GeneralSettingPlayController current = controller;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			GeneralSettingPlayController current = controller;
		}
	}

	@Override
	public final void setActive(final boolean active) {
	    // There is no null check, so this must not be called before onCreate has created the
	    // controller.
	    controller.refreshState2(active);
	}
}
