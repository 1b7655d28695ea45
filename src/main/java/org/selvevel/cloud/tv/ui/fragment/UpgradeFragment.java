/*
 * Runs the app update screen. onCreate builds and initialises an ApkUpdateController.
 * onActivityCreated reads the version, size and changelog from the launching intent. It then gives
 * the controller the inflated view and the title bar's back button, and starts the download with
 * those values. onDestroy removes the controller from VMTVApp's listeners.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.ApkUpdateController;

public class UpgradeFragment extends TitleBarFragment {

	private View rootView;
	private ApkUpdateController controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		controller = new ApkUpdateController(this.getActivity(),
				new Handler());
		controller.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_main_upgrade, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		// The back button starts hidden and is then given to the controller as its action button.
		backButton.setVisibility(View.GONE);
		Intent intent = this.getActivity().getIntent();
		String version = intent
				.getStringExtra("key_sdk_version");
		// Size falls back to 0 when the extra is missing; the version and changelog strings are
		// null in that case.
		long size = intent.getLongExtra("key_sdk_size", 0L);
		String log = intent.getStringExtra("key_sdk_changelog");
		titleText.setText(this.getActivity().getResources()
				.getString(R.string.upgrade_title));
		controller.bindViews(rootView);
		controller.setActionButton(backButton);
		controller.startDownload(version, size, log);
	}

	@Override
	public void onResume() {
		super.onResume();
		controller.pause();
	}

	@Override
	public void onPause() {
		super.onPause();
		controller.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ApkUpdateController controller = this.controller;
		// Unregisters the controller from the application instance once the fragment is destroyed.
		VMTVApp.getInstance().removeListener(controller);
	}

	@Override
	public final void performAction() {
		controller.finishIfError();
	}
}
