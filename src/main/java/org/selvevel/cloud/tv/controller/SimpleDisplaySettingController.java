/*
 * Two-row display settings list, output mode and zoom, backed by the display manager client. The
 * constructor checks that the client class exists, picks resource arrays by device type and builds
 * lookup maps. initItems creates the adapter, loadData refills it and posts
 * SimpleSettingUpdateTask, and onItemChosen opens an editor for a row. A failed set-up sets
 * isFinishOnSelect, and those methods then return at once.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ChoiceAdapter;
import org.selvevel.cloud.tv.ui.fragment.ControllerFragment;
import org.selvevel.cloud.tv.ui.fragment.DisplayDetailFragment;

@SuppressLint("UseSparseArrays")
public final class SimpleDisplaySettingController extends AbstractListController {

	/**
	 * Parallel arrays paired by index: modeNames[i] labels modeValues[i].
	 */
	private String[] modeNames = null;
	private int[] modeValues = null;
	private HashMap<String, Integer> modeValueMap = new HashMap<String, Integer>();
	private HashMap<Integer, String> modeNameMap = new HashMap<Integer, String>();
	private com.melrovo.binder.DisplayManagerClient displayDevice = null;

	
	/**
	 * Returns the first index whose name matches the value's name, or 0 when the value is unknown.
	 */
	int positionOfValue(final int value) {
		String modeName = modeNameMap.get(value);
		if (modeName != null) {
			for (int i = 0; i < modeValues.length; i++) {
				if (modeName.equals(modeNames[i])) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Bounded by modeValues.length, so modeNames needs at least as many entries.
	 */
	private void buildMaps() {
		for (int i = 0; i < modeValues.length; i++) {
			modeValueMap.put(modeNames[i], modeValues[i]);
			modeNameMap.put(modeValues[i], modeNames[i]);
		}
	}

	public SimpleDisplaySettingController(FragmentActivity context, Handler handler) {
		super(context, handler);
		try {
			// Probes for the class first. ClassNotFoundException, or any exception that leaves the
			// mode arrays unset, sets isFinishOnSelect, which makes every later method do nothing.
			Class.forName("com.melrovo.binder.DisplayManagerClient");
			displayDevice = new com.melrovo.binder.DisplayManagerClient();
			// Type 1 or lower uses the hi379x arrays; higher types use the general arrays.
			if (displayDevice.getDisplayDeviceType() <= 1) {
				modeNames = activity.getResources().getStringArray(R.array.hi379x_display_output_mode);
				modeValues = activity.getResources().getIntArray(R.array.hi379x_display_output_value);
			} else {
				modeNames = activity.getResources().getStringArray(
						R.array.general_display_output_mode);
				modeValues = activity.getResources().getIntArray(
						R.array.general_display_output_value);
			}
			buildMaps();
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof ClassNotFoundException || modeNames == null || modeValues == null) {
				isFinishOnSelect = true;
			}
		}
		
	}

	@Override
	public void loadData() {
		if (!isFinishOnSelect) {
			ArrayList<String> strs = new ArrayList<String>();
			int mode = displayDevice.getStatus();
			// An unknown status shows modeNames[0].
			strs.add(modeNames[positionOfValue(mode)]);

			Rect rect = new Rect();

			rect = displayDevice.getDisplayRect();

			// Left inset to zoom percent: 0 gives 100%, 200 gives 66%, and otherwise integer 100 -
			// left/6, so 30 gives 95%.
			int left = rect.left;
			if (left == 0) {
				left = 100;
			} else if (left == 200) {
				left = 66;
			} else {
				left = 100 - left / 6;
			}
			strs.add(left + "%");
			// get adapter and refresh it
			adapter.setItems(strs, true);
			// SimpleSettingUpdateTask runs later on the handler and shrinks the row view selected
			// at that point.
			handler.post(new SimpleSettingUpdateTask(this));
		}
	}

	@Override
	public void initItems() {
		if (!isFinishOnSelect) {
			ArrayList<String> strs = new ArrayList<String>();
			int mode = displayDevice.getStatus();
			strs.add(modeNames[positionOfValue(mode)]);

			Rect rect = new Rect();

			rect = displayDevice.getDisplayRect();

			int left = rect.left;
			if (left == 0) {
				left = 100;
			} else if (left == 200) {
				left = 66;
			} else {
				left = 100 - left / 6;
			}

			strs.add(left + "%");
			// The adapter is built without row labels, unlike the three-row settings controller.
			adapter = new ChoiceAdapter(activity);
			adapter.setItems(strs, false);
			listView.setAdapter(adapter);
			effectBridge.setVisibleWidget(true);
		}
		
	}

	@Override
	public void onItemChosen(int position) {
		if (!isFinishOnSelect) {
			Bundle argment = new Bundle();
			ControllerFragment fragment = new ControllerFragment();

			// Position 0 opens the output-mode fragment under tag OUTMODLE. Position 1 starts
			// FragmentManagerActivity with request code 0 to host DisplayDetailFragment. Other
			// positions do nothing.
			switch (position) {
			case 0:
				argment.putInt("show.type", 1);
				fragment.setArguments(argment);
				showFragment(fragment, "OUTMODLE");
				break;

			case 1:

				Intent intent = new Intent(activity, FragmentManagerActivity.class);
				intent.putExtra("fragment_name", DisplayDetailFragment.class.getName());
				activity.startActivityForResult(intent, 0);
			default:
				break;
			}
		}
	}
}
