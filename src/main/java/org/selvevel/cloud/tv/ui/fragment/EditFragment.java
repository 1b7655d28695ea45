/*
 * Feedback screen. onCreate creates and initialises a FeedbackController. onCreateView inflates
 * the feedback layout and binds the controller to it, and onActivityCreated sets the title bar
 * breadcrumb. Text entered on an edit screen returns through onActivityResult, where the result
 * code decides whether it becomes the account or the email. performAction dismisses any controller
 * toast and finishes the hosting activity.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.FeedbackController;

public class EditFragment extends TitleBarFragment {

	private FeedbackController controller;
	private View rootView ;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The controller must exist before onCreateView, because onCreateView calls its bindViews.
        controller = new FeedbackController(getActivity(), new Handler());
        controller.init();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();

        // rootView was set by onCreateView, which the fragment lifecycle runs before
        // onActivityCreated.
        bindViews(rootView);
        titleText.setText(activity.getResources().getString(R.string.option_remote_server) 
    			+ " > " + activity.getResources().getString(R.string.menu_feedback));
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_feedback_fragment,
				container, false);
		controller.bindViews(rootView);
		return rootView;
	}
    
    @Override
    public void onResume() {
        super.onResume();
        
    }

    @Override
    public void onPause() {
        super.onPause();
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Dispatch uses resultCode, not requestCode. Code 6 carries an account and code 7 an
    	// email, both in the edit_text_return_text extra. A null Intent or any other code changes
    	// nothing.
    	switch(resultCode) {
    		case 6:
    			if (null != data) {
					final String account = data.getStringExtra("edit_text_return_text");
					controller.setAccount(account);
    			}
    			break;
    		case 7:
    			if (null != data) {
    				final String email = data.getStringExtra("edit_text_return_text");
    				controller.setEmail(email);
    			}
    			break;
    		default :
    			break;
    	}
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public final void performAction() {
		if (null != controller) {
			controller.dismissToast();
		}
		getActivity().finish();
    }
}
