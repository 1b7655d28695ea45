/*
 * Movie detail screen driven by MovieDetailController. onCreateView inflates the layout.
 * onActivityCreated binds the header views, sets a breadcrumb ending in " > " and a title from the
 * movie_name intent extra, then binds the controller and passes that title view to initData.
 * Result codes from launched screens become toast messages, and handleBack and canExit use
 * isByMovie to decide between finishing the activity and hiding the Weixin code.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.MovieDetailController;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.util.LogUtil;

public class MovieDetailFragment extends HeaderFragment {

	private View rootView ;
	private MovieDetailController controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new MovieDetailController(getActivity(),
				new Handler());
		controller.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_movie_detail_fragment,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Header views are bound before breadcrumbView and titleView are written below.
		bindViews(rootView);
		final Activity activity = getActivity();
		final String movieName = activity.getIntent().getStringExtra(
				"movie_name");

		StringBuilder breadcrumbRootTextBuilder = new StringBuilder(
				getString(R.string.menu_item_title_movie)).append(" > ");
		breadcrumbView.setText(breadcrumbRootTextBuilder.toString());

		titleView.setText(movieName);

		// The controller binds after the title text is set, so initData receives a title view that
		// already shows the movie name.
		controller.bindViews(rootView);
		controller.initData(titleView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ImageLoader.getInstance().clearMemoryCache();
		if (controller != null) {
			controller.resume();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 99 shows a password error, 1 and 2 a play error, and 3 an unsupported-format
		// message; any other code shows nothing.
		if (resultCode == 99) {
			if (controller != null) {
				controller.showToast(R.string.found_password_error);
			}
		} else if (resultCode == 1) {
			if (controller != null) {
				controller.showToast(R.string.renterix_play_error);
			}
		} else if (resultCode == 2) {
			if (controller != null) {
				controller.showToast(R.string.renterix_play_error);
			}
		} else if (resultCode == 3) {
			if (controller != null) {
				controller.showToast(R.string.movie_format_not_support);
			}
		}
	}
	
	/**
	 * Dismisses any toast first. When the controller is not in isByMovie mode the activity
	 * finishes; otherwise hideWeixinCode is called. After that, if the stored cmd preference is
	 * playing, isByMovie holds and the playctrl preference is true, the activity finishes as well.
	 */
	public final void handleBack() {
		if (controller != null) {
			controller.dismissToast();
		}
		if (null == controller || !controller.isByMovie()) {
			getActivity().finish();
		}
        if (null == controller || controller.isByMovie()) {
        	controller.hideWeixinCode();
        }

		// cmd defaults to free when nothing is stored, so the branch below needs playing to have
		// been written to the preference store.
		String cmd = PreferenceStore.getString("cmd", "free");
		LogUtil.info("MovieDetailsFragment cmd " + cmd);
		VDMLog.writeLog(1, "movieDetail back  cmd " + cmd);
		if ("playing".equals(cmd) && controller.isByMovie()) {
			boolean isCtrl = PreferenceStore.getBoolean("playctrl", false);
			LogUtil.info("MovieDetailsFragment isPlayCtrl " + isCtrl);
			VDMLog.writeLog(1, "movieDetail back  isPlayCtrl " + isCtrl);
			if (isCtrl) {
				getActivity().finish();
			}
		}
	}
	
	 @Override
	    public void onPause() {
	        super.onPause();

	        if (controller != null) {
	            controller.pause();
	        }
	    }
	 
	    @Override
	    public void onStop() {
	        super.onStop();
	        if (controller != null) {
	            // onStop calls only emptyStatic; image recycling waits until onDestroy.
	            controller.emptyStatic();
	        }
	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        
	        if (null != controller) {
	            controller.recycleImages();
	        }
	    }
	    
	    /**
	     * Returns false while the controller is not in isByMovie mode. In isByMovie mode it
	     * returns whatever isWeixinShowing reports.
	     */
	    public final boolean canExit() {
	    	if ((null != controller) && !controller.isByMovie()) {
	    		return false;
	    	}
	    	return controller.isWeixinShowing();
	    }
}
