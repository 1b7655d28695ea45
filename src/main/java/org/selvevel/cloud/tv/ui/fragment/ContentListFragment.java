/*
 * Delegates all list work to a HistoryRecordController. The controller is assigned before
 * super.onCreate runs. The first load, using extBundle and libraryId, starts once the activity
 * exists, and performAction asks the controller for more items.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;

import org.selvevel.cloud.tv.controller.HistoryRecordController;

public class ContentListFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		controller = new HistoryRecordController(this.getActivity(),
				new Handler());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handleResult(extBundle, libraryId);
	}

	@Override
	public final void handleResult(Bundle bundle, int requestType) {
		controller.loadData(bundle, requestType);
	}

	@Override
	public final void performAction() {
		controller.onLoadMore();
	}
}
