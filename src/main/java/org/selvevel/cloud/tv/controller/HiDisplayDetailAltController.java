/*
 * Lists the display client's output modes and switches to the one the user clicks. The constructor
 * loads a resource-array pair by device type, builds the lookup maps and reads the current mode.
 * onSelectionChanged fills the list with a title row followed by the mode names. A click stores
 * pendingMode, applies it and schedules timeoutTask. DisplayModeAltDialogListener,
 * DisplayDetailAltRefreshTask and DisplayFormatAltReceiver read and write currentMode,
 * pendingMode, currentIndex and timeoutTask directly.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.SystemProperties;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.PopupCallback;
import renterix.me.vms.lib.util.ListUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

/**
 * Same flow as HiDisplayDetailController, using the hisi arrays and the HiDisplayClient calls. Row 0
 * is a title, so row N is mode index N - 1.
 */
@SuppressLint("UseSparseArrays")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public final class HiDisplayDetailAltController extends SelectController {
	/**
	 * Registered in resume and matched by DisplayFormatAltReceiver.
	 */
	private final String formatChangedAction = "com.selnelor.intent.action.ACTION_FORMAT_CHANGED";
	/**
	 * Delay in milliseconds between a click and timeoutTask running, 15 seconds.
	 */
	private final int timeoutMillis = 15000;
	private HashMap<String, Integer> modeValueMap = new HashMap<String, Integer>();
	private HashMap<Integer, String> modeNameMap = new HashMap<Integer, String>();
	private String productName = null;
	/**
	 * Set only in the constructor's device-type 1-or-lower branch; for higher types it stays true
	 * and clicks are not remapped.
	 */
	private Boolean hiResSupported = true; // false when the product name does not start with Hi379
	private String[] modeNames = null;
	private int[] modeValues = null;
	/**
	 * Index of currentMode in modeNames; its list row is one higher because of the title row.
	 */
	int currentIndex = 0;
	private int modeCount = 0;
	/**
	 * Last known output value, stored by the constructor, the format receiver or a dialog cancel.
	 */
	int currentMode = 0;
	/**
	 * Value from the latest click, set before the currentMode comparison.
	 */
	int pendingMode = 0;

	private DisplayFormatAltReceiver formatReceiver;
	/**
	 * Cancelled by the dialog listener and by onScrollIdle; when it runs, it applies currentMode
	 * again.
	 */
	Runnable timeoutTask = new DisplayDetailAltRefreshTask(this);

	com.selnelor.display.proxy.HiDisplayClient displayDevice = new com.selnelor.display.proxy.HiDisplayClient();

	/**
	 * Bounded by modeCount: goes from value to name, then to the first matching index, and returns
	 * 0 when the value is unknown.
	 */
	int positionOfValue(final int value) {
		String modeName = modeNameMap.get(value);
		if (modeName != null) {
			for (int i = 0; i < modeCount; i++) {
				if (modeName.equals(modeNames[i])) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Row position passed to the latest onSelectionChanged call.
	 */
	public int selectedPosition3;

	private void buildMaps() {
		for (int i = 0; i < modeCount; i++) {
			modeValueMap.put(modeNames[i], modeValues[i]);
			modeNameMap.put(modeValues[i], modeNames[i]);
		}
	}

	public HiDisplayDetailAltController(FragmentActivity context, Handler handler) {
		super(context, handler);
		
		LogUtil.info("HiGeneralDisplayDetailController getDisplayDeviceType" + displayDevice.getDisplayDeviceType());
		// Type 1 or lower uses the hisi_display arrays and checks the ro.product.device prefix;
		// higher types use the hisi_general arrays.
		if (displayDevice.getDisplayDeviceType() <= 1){
			modeNames = activity.getResources().getStringArray(R.array.hisi_display_output_mode);
			modeValues = activity.getResources().getIntArray(R.array.hisi_display_output_value);
			productName = SystemProperties.get("ro.product.device");
			LogUtil.info("HiGeneralDisplayDetailController mProduc_name" + productName);
			if (!productName.startsWith("Hi379")) {
				hiResSupported = false;
			}
			LogUtil.info("HiGeneralDisplayDetailController m_bHires" + hiResSupported);
		} else{
			modeNames = activity.getResources().getStringArray(R.array.hisi_general_display_output_mode);
			modeValues = activity.getResources().getIntArray(R.array.hisi_general_display_output_value);
		}

		// modeCount bounds buildMaps and positionOfValue, so it has to be set before buildMaps
		// runs.
		modeCount = modeValues.length;

		buildMaps();
		// Read after the maps exist, because positionOfValue depends on modeNameMap.
		currentMode = displayDevice.getDisplayStatus();
        currentIndex = positionOfValue(currentMode);
	}

	@Override
	public void onPageResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onSelectionChanged(int position) {
		selectedPosition3 = position;
		// Rows are the title followed by every mode name, so n modes give n + 1 rows.
		List<String> strs = ListUtil.newArrayList(modeNames);
		
		List<String> labels = new ArrayList<String>(strs);
		labels.add(
				0,
				UiUtils.getString3(activity,
						R.string.setting_title_ratio_type));
		// Adding 1 skips the title row, so currentIndex 0 highlights row 1.
		adapter.setSelectedPosition(currentIndex + 1);
		// set list items
		
		adapter.setItems(labels, true);
		listView.requestFocus();
	}

	@Override
	public void onItemClicked(View view, int position) {
		// Converts a row to a mode index: row 1 becomes index 0. Without hi-res support, row 1
		// becomes index 2 and row 2 becomes the last index, for example 9 with ten modes.
		int mOutputModePosition = position - 1;
		// without hi-res support the first two entries map to other modes
		if (!hiResSupported && mOutputModePosition == 0) {
			mOutputModePosition = 2;
		}
		if (!hiResSupported && mOutputModePosition == 1) {
			mOutputModePosition = modeCount - 1;
		}
		LogUtil.info("HiGeneralDisplayDetailController mOutputModePosition" + mOutputModePosition);
		// The value is found through the name, so with repeated names the value stored last for
		// that name wins.
		pendingMode = modeValueMap.get(modeNames[mOutputModePosition]);
		
		// Clicking the current mode changes nothing and schedules nothing.
		if (currentMode != pendingMode) {
			adapter.setSelectedPosition(mOutputModePosition + 1);
			adapter.notifyDataSetChanged();
			// A 0 from getDisplayParam shows a confirm toast answered by
			// DisplayModeAltDialogListener. Either way, timeoutTask runs after 15000 ms unless
			// that listener or onScrollIdle cancels it.
			if (displayDevice.getDisplayParam(pendingMode) == 0) {
				PopupCallback callback = new DisplayModeAltDialogListener(this);
				showConfirmToast(R.string.display_mode_change,
						R.string.message_dialog_tittle_reset_device, callback);
				handler.postDelayed(timeoutTask, timeoutMillis);

			} else {
				handler.postDelayed(timeoutTask, timeoutMillis);
			}

		}

	}

	@Override
	public void init() {
		super.init();

	}

	@Override
	public void resume() {
		super.resume();

		// Each resume creates and registers a new receiver, so pause has to unregister it before
		// the next resume.
		IntentFilter filter = new IntentFilter();
		formatReceiver = new DisplayFormatAltReceiver(this);
		filter.addAction(formatChangedAction);
		activity.registerReceiver(formatReceiver, filter);

	}

	@Override
	public void pause() {
		super.pause();
		if (formatReceiver != null) {
			activity.unregisterReceiver(formatReceiver);
		}
	}

	@Override
	public void onScrollIdle() {
		super.onScrollIdle();
		// Cancels the delayed refresh scheduled by a click once scrolling settles.
		if (handler != null && timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
		}
	}
}
