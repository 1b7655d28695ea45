/*
 * Shows a hidden menu page driven by IntroController and watches for two secret key sequences.
 * Four key-5 presses, each within a second of the last, unlock a launch of the factory test app,
 * which the next key-5 press performs. On one channel, key 0 does the same for a file browser
 * screen. Each press restarts a one-second reset task, and onStop removes both tasks.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.IntroController;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import renterix.me.vms.lib.util.ChannelUtil;

public class HiddenMenuFragment extends EmptyFragment {
	private View rootView;
	private LinearLayout contentLayout;
	private IntroController presenter;

	private boolean factoryUnlocked;
	private FactoryTapResetTask factoryResetTask;
	private FileBrowserTapResetTask fileBrowserResetTask;
	int factoryTapCount;

	private Handler handler;
	private int pageType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new IntroController(getActivity(), new Handler());
		presenter.init();
		Bundle bundle = getArguments();
		handler = new Handler();
		if (bundle != null) {
			// getInt returns 0 when the key is absent, so a bundle without from_page_type selects
			// the headerless layout, while no bundle keeps pageType 1.
			pageType = getArguments().getInt("from_page_type");
		}
		deviceModel = ChannelUtil.getChannel(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		presenter.bindView(rootView);
		// Page type 0 hides the inherited header and gives the content a px30 top margin instead.
		if (pageType == 0) {
			headerLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout
					.getLayoutParams();
			layoutParams.topMargin = getResources().getDimensionPixelSize(
					R.dimen.px30);
			contentLayout.setLayoutParams(layoutParams);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.hidden_menu_page, container,
				false);
		contentLayout  = (LinearLayout) rootView
				.findViewById(R.id.intro_content_layout);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (presenter != null) {
			presenter.pause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		handler.removeCallbacks(factoryResetTask);
		handler.removeCallbacks(fileBrowserResetTask);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			presenter.resume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.release();
		}
	}

	private String deviceModel;

	@Override
	public final boolean handleKeyEvent(int i, KeyEvent event) {
		boolean flag = true;
		boolean retValue = true;
		if (event.getAction() == 0)
			flag = true;
		else
			flag = false;
		// Key codes 12 and 7 are KEYCODE_5 and KEYCODE_0, and only key-down events count.
		if ((i == 12) && flag) {
			if (!factoryUnlocked) {
				factoryTapCount++;
				// The reset task later zeroes only the count, not factoryUnlocked, so after four
				// quick presses the fifth launches however much later it comes.
				if (factoryTapCount == 4) {
					factoryUnlocked = true;
				}
				if (handler != null) {
					// Removing the pending task before reposting it restarts the one-second
					// window; the task object is made once and reused.
					if (factoryResetTask != null)
						handler.removeCallbacks(factoryResetTask);
					else
						factoryResetTask = new FactoryTapResetTask(this);
					handler.postDelayed(factoryResetTask, 1000);
				}
			} else {

				// Launching clears both the count and the unlock flag, so the whole sequence is
				// needed again next time.
				if (handler != null && factoryResetTask != null)
					handler.removeCallbacks(factoryResetTask);
				factoryTapCount = 0;
				factoryUnlocked = false;

				try {
					Intent inte = new Intent();
					PackageManager packageManager = getActivity()
							.getPackageManager();
					// Any exception while finding or starting the factory test app is caught and
					// shown as a toast.
					inte = packageManager
							.getLaunchIntentForPackage("com.android.factorytest");
					getActivity().startActivity(inte);

				} catch (Exception e) {
					e.printStackTrace();

					AppHelper.showToast(getActivity(),
							R.string.settings_wechat_record_starterrevideoerr);
				}

			}

		} else if ((i == 7) && flag && "yingbaYB3Foot".equals(deviceModel)) {
			// Works like the factory sequence but only when the channel read in onCreate matches
			// the constant, and it opens FileBrowserFragment inside FragmentManagerActivity.
			if (!fileBrowserUnlocked) {
				fileBrowserTapCount++;
				if (fileBrowserTapCount == 4) {
					fileBrowserUnlocked = true;
				}
				if (handler != null) {
					if (fileBrowserResetTask != null)
						handler.removeCallbacks(fileBrowserResetTask);
					else
						fileBrowserResetTask = new FileBrowserTapResetTask(this);
					handler.postDelayed(fileBrowserResetTask, 1000);
				}
			} else {

				if (handler != null && fileBrowserResetTask != null)
					handler.removeCallbacks(fileBrowserResetTask);
				fileBrowserTapCount = 0;
				fileBrowserUnlocked = false;
				Intent intent = new Intent(getActivity(),
						FragmentManagerActivity.class);
				intent.putExtra("fragment_name", FileBrowserFragment.class
						.getName());
				getActivity().startActivity(intent);

			}

		} else {
			retValue = false;
		}

		// True only for handled key-down presses; key-up and all other keys are left to the
		// caller.
		return retValue;
	}

	private boolean fileBrowserUnlocked;
	int fileBrowserTapCount;
}
