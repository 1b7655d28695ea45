/*
 * Skin settings page driven by a SkinController that is created, initialised and asked for skins
 * in onCreate, before any view exists. onCreateView only inflates the layout. onActivityCreated
 * then binds the controller and title bar to it and sets the title to the settings and skin
 * strings joined by " > ". Resume clears the image loader's memory cache before resuming the
 * controller, and pause and destroy are forwarded.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.SkinController;
import renterix.me.vms.lib.util.LogUtil;

public class SkinFragment extends TitleBarFragment {
	protected View rootView;
	protected SkinController skinController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skinController = new SkinController(getActivity(), new Handler());
		skinController.init();
		skinController.requestSkins();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView is set by onCreateView, which runs before onActivityCreated.
		skinController.bindViews(rootView);
		bindViews(rootView);
		titleText.setText(getActivity().getResources().getString(
				R.string.settings)
				+ " > "
				+ getActivity().getResources().getString(R.string.skin));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.viewpager_skin, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Drops the bitmaps held in the shared Universal Image Loader memory cache on each resume.
		ImageLoader.getInstance().clearMemoryCache();
		if (skinController != null) {
			skinController.resume();
		}
	}

	@Override
	public final boolean handleKeyEvent(int paramInt, KeyEvent paramKeyEvent) {
		LogUtil.info("SkinFragment  keyCode=" + paramInt);
		// Only logs; always returns false.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (skinController != null) {
			skinController.pause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (skinController != null) {
			SkinController.doNothing();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (skinController != null) {
			skinController.destroy();
		}
	}

	@Override
	public final void performAction() {
		getActivity().finish();
	}
}
