/*
 * Remote server connection form backed by ServerConnectController. onCreate reads the optional
 * from_page_type argument and hands it to setPageIndex, and onCreateView inflates the form and
 * finds its heading. onActivityCreated either shows a three-level breadcrumb for type 1 or hides
 * the header and lowers the heading, then calls initViews. A host and port entered on an edit
 * screen return through onActivityResult, chosen by result code.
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
import org.selvevel.cloud.tv.controller.ServerConnectController;

/**
 * 远程连接
 */
public class OptionFragment extends TitleBarFragment {

	private View rootView;
	private TextView titleView;
	private ServerConnectController controller;
	
	/**
	 * Stays 1 without arguments. With arguments but no key, getInt returns 0, which selects the
	 * header-hiding layout.
	 */
	private int pageType = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (null != getArguments()) {
            pageType = getArguments().getInt("from_page_type");
        }
        controller = new ServerConnectController(getActivity(), new Handler());
        controller.init();
        controller.setPageIndex(pageType);
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        bindViews(rootView);
        // Any type other than 1 hides the header, and the hi_123 dimension becomes the heading's
        // top margin. The cast requires LinearLayout.LayoutParams on the heading.
        if (pageType != 1) {
        	headerLayout.setVisibility(View.GONE);
			final LinearLayout.LayoutParams lp = 
					(LinearLayout.LayoutParams)titleView.getLayoutParams();
			lp.topMargin = getResources().getDimensionPixelSize(R.dimen.hi_123);
			titleView.setLayoutParams(lp);
		} else if (pageType == 1) {
        	titleText.setText(getActivity().getResources().getString(R.string.option_remote_server) 
        			+ " > " + getActivity().getResources().getString(R.string.menu_renterix_server) 
        			+ " > " + getActivity().getResources().getString(R.string.option_server_connect));
        }
        // initViews runs after the header layout is chosen, whatever the page type.
        controller.initViews(rootView);
	}
	    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_server_connect_fragment, container, false);
        titleView = (TextView) rootView.findViewById(R.id.account_title);
        return rootView;
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Result code 0 carries the host and 1 the port, both in edit_text_return_text. Since 0
    	// equals Activity.RESULT_CANCELED, a cancelled screen that still returns an Intent also
    	// reaches case 0. A null Intent or any other code changes nothing.
    	switch(resultCode) {
    		case 0:
    			if (null != data) {
					final String host = data.getStringExtra("edit_text_return_text");
					controller.setServerHost(host);
    			}
    			break;
    		case 1:
    			if (null != data) {
    				final String port = data.getStringExtra("edit_text_return_text");
    				controller.setServerPort(port);
    			}
    			break;
    		default :
    			break;
    	}
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.pause();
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
	public final void performAction() {
		if (null != controller) {
			controller.dismissToast();
		}
		getActivity().finish();
	}
}
