/*
 * Builds the display settings list of output mode, zoom and refresh, reading current values from
 * the display client and a stored preference. The constructor picks a name/value pair of resource
 * arrays by device type and builds two lookup maps. initItems then creates the adapter with row
 * labels, loadData refills it and posts SettingUpdateTask, and onItemChosen opens the editor for
 * the chosen row. A failed set-up sets isFinishOnSelect, and those later methods then do nothing.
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
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ChoiceAdapter;
import org.selvevel.cloud.tv.ui.fragment.ArcProgressFragment;
import org.selvevel.cloud.tv.ui.fragment.ControllerFragment;
import renterix.me.vms.lib.util.UiUtils;

/**
 * Shows the output mode, zoom and refresh rows for HiDisplayClient.
 */
@SuppressLint("UseSparseArrays")
public final class DisplaySettingController extends AbstractListController {
	/**
	 * Parallel arrays: modeNames[i] is the label for output value modeValues[i].
	 */
	private String[] modeNames = null;
	private int[] modeValues = null;
	/**
	 * Filled by buildMaps; when a key repeats, the later array entry overwrites the earlier one.
	 */
	private HashMap<String, Integer> modeValueMap = new HashMap<String, Integer>();
	private HashMap<Integer, String> modeNameMap = new HashMap<Integer, String>();
	/**
	 * Field initializers run after the superclass constructor returns, so activity is read as that
	 * constructor left it. The order matches the rows and the positions handled in onItemChosen.
	 */
	private String[] optionLabels = new String[] {
			UiUtils.getString3(activity,
					R.string.setting_title_ratio_type),
			UiUtils.getString3(activity,
					R.string.setting_title_zoom),
			UiUtils.getString3(activity,
					R.string.setting_title_refresh), };
	private com.selnelor.display.proxy.HiDisplayClient displayDevice = null;

	/**
	 * Goes from value to name through modeNameMap, then returns the first index holding an equal
	 * name. An unknown value returns 0, so the first mode is shown.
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
	 * The loop is bounded by modeValues.length, so modeNames needs at least that many entries.
	 */
	private void buildMaps() {
		for (int i = 0; i < modeValues.length; i++) {
			modeValueMap.put(modeNames[i], modeValues[i]);
			modeNameMap.put(modeValues[i], modeNames[i]);
		}
	}

	public DisplaySettingController(FragmentActivity context, Handler handler) {
		super(context, handler);
		try {
			// A missing class, or any exception that leaves the mode arrays unset, sets
			// isFinishOnSelect and turns every later method into a no-op.
			Class.forName("com.selnelor.display.proxy.HiDisplayClient");
			displayDevice = new com.selnelor.display.proxy.HiDisplayClient();
			// A device type of 1 or lower uses the hisi_display arrays; higher types use the
			// hisi_general arrays.
			if (displayDevice.getDisplayDeviceType() <= 1) {
				modeNames = activity.getResources().getStringArray(R.array.hisi_display_output_mode);
				modeValues = activity.getResources().getIntArray(R.array.hisi_display_output_value);
			} else {
				modeNames = activity.getResources().getStringArray(R.array.hisi_general_display_output_mode);
				modeValues = activity.getResources().getIntArray(R.array.hisi_general_display_output_value);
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
			int mode = displayDevice.getDisplayStatus();
			// An unknown status falls back to index 0, so the first mode name is shown.
			strs.add(modeNames[positionOfValue(mode)]);

			Rect rect = new Rect();

			rect = displayDevice.getDisplayRect();

			// With a null rect no zoom value is added, and the list holds two values instead of
			// three.
			if (rect != null) {
				int left = rect.left;
				// Converts the rect's left inset into a zoom percentage. 0 gives 100% and 200
				// gives 66%, where the formula alone would give 67. Any other inset uses integer
				// 100 - left/6, so 60 gives 90% and 90 gives 85%.
				if (left == 0) {
					left = 100;
				} else if (left == 200) {
					left = 66;
				} else {
					left = 100 - left / 6;
				}
				strs.add(left + "%");
			}

			// display_frequency, read as 0 when unset, picks the refresh label: 0 gives
			// setting_model_0 and any other value gives setting_model_1.
			if (PreferenceStore.getInt("display_frequency", 0) == 0) {
				strs.add(activity.getResources().getString(R.string.setting_model_0));
			} else {
				strs.add(activity.getResources().getString(R.string.setting_model_1));
			}
			// get adapter and refresh it
			adapter.setItems(strs, true);
			// SettingUpdateTask runs later on the handler and shrinks whichever row view is
			// selected at that point.
			handler.post(new SettingUpdateTask(this));
		}
	}

	@Override
	public void initItems() {
		if (!isFinishOnSelect) {
			ArrayList<String> strs = new ArrayList<String>();
			int mode = displayDevice.getDisplayStatus();
			// Builds the same values as loadData, but for a new adapter.
			strs.add(modeNames[positionOfValue(mode)]);

			Rect rect = new Rect();

			rect = displayDevice.getDisplayRect();
			if (rect != null) {
				int left = rect.left;
				if (left == 0) {
					left = 100;
				} else if (left == 200) {
					left = 66;
				} else {
					left = 100 - left / 6;
				}
				strs.add(left + "%");
			}
			if (PreferenceStore.getInt("display_frequency", 0) == 0) {
				strs.add(activity.getResources().getString(R.string.setting_model_0));
			} else {
				strs.add(activity.getResources().getString(R.string.setting_model_1));
			}

			// Unlike loadData, this creates a ChoiceAdapter carrying optionLabels and attaches it
			// to the list; loadData then reuses the adapter field.
			adapter = new ChoiceAdapter(activity, optionLabels);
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

			// Position 0 opens the output-mode fragment with show.type 1 under tag OUTMODLE.
			// Position 1 starts FragmentManagerActivity for a result, request code 0, to host
			// ArcProgressFragment. Position 2 opens the fragment with show.type 0 and
			// loadData.type 20 under tag FRAME. Any other position does nothing.
			switch (position) {
			case 0:
				argment.putInt("show.type", 1);
				fragment.setArguments(argment);
				showFragment(fragment, "OUTMODLE");
				break;

			case 1:
				Intent intent = new Intent(activity, FragmentManagerActivity.class);
				intent.putExtra("fragment_name", ArcProgressFragment.class.getName());
				activity.startActivityForResult(intent, 0);
				break;

			case 2:
				argment.putInt("show.type", 0);
				argment.putInt("loadData.type", 20);
				fragment.setArguments(argment);
				showFragment(fragment, "FRAME");
				break;
			default:
				break;
			}
		}
	}
}
