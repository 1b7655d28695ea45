/*
 * Lists the current HDMI output mode and the stored screen-size percentage, and opens the matching
 * editor when a row is chosen. The constructor checks that the platform's SystemWriteManager class
 * exists. If it does not, isFinishOnSelect is set, and initItems, onItemChosen and loadData then
 * do nothing. Otherwise readCurrentMode turns the mode read from the display sysfs file into an
 * index shared by two parallel arrays.
 */
package org.selvevel.cloud.tv.controller;

import android.app.SystemWriteManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

import org.selvevel.cloud.tv.settings.DisplayScaleManager;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SysUtils;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ChoiceAdapter;
import org.selvevel.cloud.tv.ui.fragment.ControllerFragment;
import org.selvevel.cloud.tv.ui.fragment.DisplayScaleFragment;

public final class GeneralSettingDisplayController extends
		AbstractListController {

	/**
	 * Parallel to modeLabels: each index pairs a sysfs mode string with its shown label, so both
	 * arrays must keep the same order and length.
	 */
	private static final String[] modeValues = {"1080p", "1080p50hz", "1080p24hz", "1080i", "1080i50hz",
		"720p", "720p50hz"};
	private static final String[] modeLabels = {"HDMI 1080P 60Hz", "HDMI 1080P 50Hz", "HDMI 1080P 24Hz", "HDMI 1080i 60Hz", "HDMI 1080i 50Hz",
		"HDMI 720P 60Hz", "HDMI 720P 50Hz"};


	private SystemWriteManager systemWriteManager;
	private DisplayScaleManager config;

	public GeneralSettingDisplayController(FragmentActivity activity,
			Handler handler) {
		super(activity, handler);
		try {
			Class.forName("android.app.SystemWriteManager");
			systemWriteManager = (SystemWriteManager) this.activity.getSystemService("system_write");
			config = new DisplayScaleManager(this.activity);
			
		}catch(Exception e){
			e.printStackTrace();
			if(e instanceof ClassNotFoundException){
				// Only a missing class disables the controller. Any other exception is printed and
				// leaves the flag false.
				isFinishOnSelect = true;
			}
		}
	}

	@Override
	public final void initItems() {
		if(!isFinishOnSelect){
			int index = readCurrentMode();
			config.load();
			// 加载设置项
			ArrayList<String> list = new ArrayList<String>();
			list.add(modeLabels[index]);
			// Screen size defaults to 100 when unset and is shown as "100%".
			list.add(PreferenceStore.getInt("system_screen_size", 100) + "%");
			adapter = new ChoiceAdapter(activity);
			adapter.setItems(list, false);
			listView.setAdapter(adapter);
			effectBridge.setVisibleWidget(true);
		}
	}

	/**
	 * Returns the index of the exact match, so "720p" gives 5 and the label HDMI 720P 60Hz. An
	 * unmatched mode falls back to 0.
	 */
	private int readCurrentMode() {
		String currentMode = SysUtils.readSysFile2(systemWriteManager, "/sys/class/display/mode");
		int index = 0;
		for (int i = 0; i < modeValues.length; i++) {
			if (currentMode.equals(modeValues[i])) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	@Override
	public final void onItemChosen(int position){
		if(!isFinishOnSelect){
			Bundle bundle = new Bundle();
			ControllerFragment f = new ControllerFragment();
			Intent intent = null;
			// Row 0 opens the output-mode page in this activity. Row 1 starts a separate activity,
			// and the fragment_name extra tells it which fragment to host.
			switch (position) {
			case 0:
				bundle.putInt("show.type", 1);
				f.setArguments(bundle);
				showFragment(f, "OUTMODLE");
				break;
			case 1:
				intent = new Intent(activity,FragmentManagerActivity.class);
				intent.putExtra("fragment_name", DisplayScaleFragment.class.getName());
				activity.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public final void loadData(){
		if(!isFinishOnSelect){
			int index = readCurrentMode();
			config.load();
			ArrayList<String> list = new ArrayList<String>();
			list.add(modeLabels[index]);
			list.add(PreferenceStore.getInt("system_screen_size", 100) + "%");
			adapter.setItems(list, true);
			// Posted so the selected row is read only after the adapter holds the new items.
			handler.post(new DisplayUpdateRunnable(this));
		}
	}
}
