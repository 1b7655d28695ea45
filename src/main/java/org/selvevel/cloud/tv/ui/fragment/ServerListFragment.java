/*
 * Account selection for a server, backed by ServerLoginController. onCreate passes the server ip
 * and port from the launching intent, and the optional from_page_type argument, to the controller.
 * onCreateView inflates the list layout and finds its heading and content area. onActivityCreated
 * arranges the header by page type and then calls initViews. A username and password entered on an
 * edit screen return through onActivityResult.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.ServerLoginController;

/**
 * 访问账户选择
 */
public class ServerListFragment extends EmptyFragment {

	private View rootView;
	private TextView titleView;
	private RelativeLayout contentLayout;
	private ServerLoginController controller;
	
	/**
	 * Stays 1 without arguments. With arguments but no key, getInt returns 0, which selects both
	 * the header-hiding layout and the EmptyFragment back path.
	 */
	private int pageType = 1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        final Intent intent = getActivity().getIntent();
        // The controller is created and initialised before it receives the server address and page
        // type.
        controller = new ServerLoginController(getActivity(), new Handler());
        controller.init();
        if (null != intent) {
            // getStringExtra returns null for a missing extra, so setServerAddress can receive nulls.
            final String serverIp = intent.getStringExtra("intent_key_server_ip");
            final String serverPort = intent.getStringExtra("intent_key_server_port");
            controller.setServerAddress(serverIp, serverPort);
        }
        // setPageType is called only when arguments exist, so without them the controller never
        // receives the default value of 1.
        if (null != getArguments()){
        	pageType = getArguments().getInt("from_page_type");
        	controller.setPageType(pageType);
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
        bindViews(rootView);
        // Types 0 and 5 hide the header and the heading and shift the content down by hi_123, with
        // the cast requiring LinearLayout.LayoutParams. Types 1, 2 and 4 show the account
        // breadcrumb. Any other type leaves the header as inflated.
        if (pageType == 0 || pageType == 5) {
        	headerLayout.setVisibility(View.GONE);
        	
        	titleView.setVisibility(View.GONE);
			final LinearLayout.LayoutParams lp = 
					(LinearLayout.LayoutParams)contentLayout.getLayoutParams();
			lp.topMargin = getResources().getDimensionPixelSize(R.dimen.hi_123);
			contentLayout.setLayoutParams(lp);
		} else if (pageType == 1 || pageType == 4 || pageType == 2) {
			titleText.setText(getActivity().getResources().getString(R.string.option_remote_server) 
					+ " > " + getActivity().getResources().getString(R.string.menu_account));
		}
        // initViews runs after the layout choice, whatever the page type.
        controller.initViews(rootView);
	}
	    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_list_option_fragment, container, false);
        titleView = (TextView) rootView.findViewById(R.id.account_title);
        // Both views are looked up here because onActivityCreated changes their visibility and
        // layout params.
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content);
        return rootView;
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Result code 3 carries the username and 4 the password, both in edit_text_return_text.
    	// requestCode is not checked, and a null Intent or any other code changes nothing.
    	switch(resultCode) {
    		case 3:
    			if (null != data) {
					final String username = data.getStringExtra("edit_text_return_text");
					controller.setUsername(username);
    			}
    			break;
    		case 4:
    			if (null != data) {
    				final String password = data.getStringExtra("edit_text_return_text");
    				controller.setPassword(password);
    			}
    			break;
    		default :
    			break;
    	}
        super.onActivityResult(requestCode, resultCode, data);
    }
    
	@Override
	public final void performAction() {
		// dismissToast runs in every case. Only type 0 defers to EmptyFragment's back handling; every
		// other type finishes the activity.
		if (null != controller) {
			controller.dismissToast();
		}
		if (pageType == 0) {
			super.performAction();
		} else {
			getActivity().finish();
		}
	}
}
