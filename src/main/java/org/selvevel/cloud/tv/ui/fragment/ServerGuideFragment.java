/*
 * Shows a ServerGuideView built in code rather than inflated from a layout, with headerLayout
 * hidden. A ServerListController created in onCreate binds to that view in onCreateView and loads
 * the server list once the activity exists. It unregisters its observer when the fragment is
 * destroyed.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.controller.ServerListController;
import org.selvevel.cloud.tv.ui.view.ServerGuideView;

public class ServerGuideFragment extends EmptyFragment {
	private View rootView;
	private ServerListController serverController;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		serverController = new ServerListController(getActivity(), new Handler());
		serverController.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		rootView = new ServerGuideView(getActivity());
		bindViews(rootView);
		// GONE removes the header from the layout entirely, not just from sight.
		headerLayout.setVisibility(View.GONE);
		serverController.initViews(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		if (this.serverController != null) {
			// Runs after initViews, so the list has views to fill.
			this.serverController.updateServerList();
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		serverController.pause();
	}

	@Override
	public void onPause(){
		super.onPause();
		serverController.resume();
	}

	@Override
	public void onStop(){
		super.onStop();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if (this.serverController != null) {
			this.serverController.unregisterObserver();
		}
	}

}
