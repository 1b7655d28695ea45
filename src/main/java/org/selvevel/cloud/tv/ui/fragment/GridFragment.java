/*
 * Grid of videos driven by CompositeVideoController. The controller is assigned before
 * super.onCreate, so it is already set when BaseFragment's onCreate runs. Loading starts in
 * onActivityCreated, using the inherited extBundle and libraryId fields. performAction asks the
 * controller to load more.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;

import org.selvevel.cloud.tv.controller.CompositeVideoController;

public class GridFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        controller = new CompositeVideoController(getActivity(),
                new Handler());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleResult(extBundle, libraryId);
    }
    
    @Override
    public final void handleResult(final Bundle extBundle, final int libraryId){
        controller.loadData(extBundle, libraryId);
    }
    
    @Override 
    public final void performAction(){
        controller.onLoadMore();
    }
}
