/*
 * Shows popular stars in a PopularStarView built in code, with no layout inflation. The controller
 * is assigned before super.onCreate. onCreateView hands the view to the controller to set up its
 * grid listeners, and the first load starts once the activity exists.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.controller.PopularStarController;
import org.selvevel.cloud.tv.ui.view.PopularStarView;

public class PopularStarFragment extends BaseFragment {

	public PopularStarView starView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		controller = new PopularStarController(this.getActivity(), new Handler());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = new PopularStarView(this.getActivity());
		((PopularStarController) controller)
				.setupGridListeners((PopularStarView) rootView);
		starView = (PopularStarView) rootView;
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handleResult(extBundle, libraryId);
	}

	/**
	 * Does nothing until onCreateView has set starView.
	 */
	public final void refreshStars() {
		if (starView != null) {
			starView.refresh();
		}
	}

	@Override
	public final void handleResult(Bundle bundle, int requestType) {
		// Each handleResult call, including the first one from onActivityCreated, runs refreshData
		// before loadData.
		controller.refreshData();
		controller.loadData(bundle, requestType);
	}

	@Override
	public final void performAction() {
		controller.onLoadMore();
	}
}
