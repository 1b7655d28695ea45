/*
 * Lists media servers through MediaServerController. onCreate reads the optional from_page_type
 * argument and passes it to the controller with setMode. onCreateView builds a MediaServerView:
 * type 1 gets a heading and a breadcrumb, while any other type hides the header and pushes the
 * heading down instead. onActivityCreated binds the controller to that view and calls loadServers,
 * and a server returned through onActivityResult updates its entry.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.MediaServerController;
import org.selvevel.cloud.tv.ui.view.MediaServerView;
import renterix.me.server.model.ServerInfo;

/**
 * 媒体服务器列表
 */
public class MediaServerFragment extends TitleBarFragment {

	private View rootView;
	private TextView titleView;
	private MediaServerController controller;
	/**
	 * Stays 1 when there are no arguments. If arguments exist but lack the key, Bundle.getInt
	 * returns 0, which takes the header-hiding branch.
	 */
	private int pageType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new MediaServerController(getActivity(), new Handler());
		// The page type is read before setMode, so the controller receives the final value.
		if (null != getArguments()) {
			pageType = getArguments().getInt("from_page_type");
		}
		controller.init();
		controller.setMode(pageType);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (null != controller) {
			controller.bindViews(rootView);
			controller.loadServers();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built in code rather than inflated, and the heading is looked up inside it.
		rootView = new MediaServerView(getActivity());
		titleView = (TextView) rootView.findViewById(R.id.title);
        bindViews(rootView);
        if (pageType == 1) {
        	titleView.setText(getString(R.string.media_choose_server));

        	titleText.setText(getActivity().getResources().getString(R.string.option_remote_server) 
        			+ " > " + getActivity().getResources().getString(R.string.menu_renterix_server));
        } else {
        	// For any type other than 1, the header is hidden and the hi_123 dimension becomes the
        	// heading's top margin. The cast requires the heading's layout params to be
        	// LinearLayout.LayoutParams.
        	headerLayout.setVisibility(View.GONE);
			final LinearLayout.LayoutParams lp = 
					(LinearLayout.LayoutParams)titleView.getLayoutParams();
			lp.topMargin = getResources().getDimensionPixelSize(R.dimen.hi_123);
			titleView.setLayoutParams(lp);
		}
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (controller != null) {
			controller.pause();
			controller.requestListFocus();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (controller != null) {
			controller.resume();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (controller != null) {
			controller.noOp();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.unregisterObserver();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is handled. It carries a ServerInfo in the extra.server extra, and
		// the controller updates its entry when both the info and the controller are present.
		switch(resultCode) {
			case 1:
				final ServerInfo info = (ServerInfo) data.getSerializableExtra("extra.server");
				if (null != controller && null != info) {
					controller.updateServerEntry(info);
				}
				break;
			default :
				break;
		}
	}
	
    @Override
    public final void performAction() {
		// The controller's data and client are cleared before the hosting activity finishes.
		if (null != controller) {
			controller.finishAndClearData();
		}
        if (controller != null) {
            controller.clearClient();
        }
        getActivity().finish();
    }
}
