/*
 * Drives the left-hand settings tab list and the fragment shown beside it. initViews builds the
 * tabs, shows the first tab's fragment and wires the tab listeners. showFragmentForPosition maps a
 * tab position to a fragment class, and replaceFragment swaps that fragment in and keeps it as
 * currentFragment. refreshLeftFocus and refreshFragmentFocusability move focus between the tab
 * list and that fragment. They do this by changing which container lets its children take focus,
 * updating the adapter state and activating or deactivating currentFragment.
 */
package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.GeneralSettingAdapter;
import org.selvevel.cloud.tv.ui.fragment.FocusAwareFragment;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingBasisFragment;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingBasisFragment2;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingDisplayFragment;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;

public final class SettingTabController extends AbstractController {

	public FrameLayout focusContainer;

	private FrameLayout fragmentContainer;
	
	/**
	 * Set by replaceFragment and null until a position from 0 to 2 has been shown.
	 */
	public FocusAwareFragment currentFragment;
	private String skinName;

	ListView listView;
	protected MainUpView upView;
	protected OpenEffectBridge effectBridge;
	/**
	 * False between a tab selection and the delayed TabSelectRunnable that shows its fragment.
	 */
	public boolean isSettled = true;

	GeneralSettingAdapter adapter;
	
	int pendingPosition = 0;
	
	/**
	 * A single shared instance, so each new selection can cancel the pending one with
	 * removeCallbacks.
	 */
	Runnable selectRunnable = new TabSelectRunnable(this);

	public SettingTabController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	final public void init() {}
	
	final public void initViews(Activity activity) {
		
		skinName = PreferenceStore.getString(
				"current.skin",
				"org.renterix.skin.bule");
		listView = (ListView) activity
				.findViewById(R.id.device_settings_list);

		fragmentContainer = (FrameLayout) activity
				.findViewById(R.id.fragment_container);
		focusContainer = (FrameLayout) activity
				.findViewById(R.id.left_settings);
		upView = (MainUpView) activity.findViewById(R.id.setting_up_v);
		effectBridge = upView.getEffectBridge();
		effectBridge.setTranDurAnimTime(250);
		upView.setDrawUpRectPadding(new Rect(0,0,0,0));
		// 加载设置项
		ArrayList<String> list = new ArrayList<String>();
		String mChannelName = ChannelUtil.getChannelName(this.activity);
		list.add(this.activity.getResources().getString(R.string.settings_general));
		// With the display tab the order is general, display, about. Without it the tabs are
		// general and about.
		if("yingbaYBFoot".equals(mChannelName)||"yingbaYB2Foot".equals(mChannelName)||"yingbaYB3Foot".equals(mChannelName)){
			list.add(this.activity.getResources().getString(R.string.setting_the_display));
		}
		list.add(this.activity.getResources().getString(R.string.settings_about));
		adapter = new GeneralSettingAdapter(this.activity);
		adapter.setItems(list, true);
		listView.setAdapter(adapter);
		listView.setFocusable(true);
		listView.requestFocus();
		// Shows the selected tab's fragment, or tab 0 when nothing is selected yet, before the
		// listeners are attached.
		refreshLeftFocus(false);
		listView.setOnItemClickListener(new TabItemClickListener(this));
		listView.setOnItemSelectedListener(new TabItemSelectedListener(this));
		listView.setOnFocusChangeListener(new TabFocusChangeListener(this));

		String skin = skinName;
		try{
		if(upView != null){  
			upView.setUpRectDrawable(this.activity.getResources().getDrawable(R.drawable.vms_home_setupview_item));
			upView.invalidate();
		}
	   } catch (OutOfMemoryError e) {  
		   e.printStackTrace();  
		   Runtime.getRuntime().gc();  
		   LogUtil.error("AbstractController setViewResource e " + e.getMessage());
	  } 
	}
	
	@Override
	public final void onError2(Exception e, String msg) {}

	/**
	 * An unset selection (-1) counts as tab 0, whose fragment is shown and selected before the
	 * border moves onto it. Passing true also deactivates currentFragment, which must already
	 * exist.
	 */
	public final void refreshLeftFocus(boolean descendantFocusabilityAfter) {
		int selectedItemPosition = listView.getSelectedItemPosition();
		if (selectedItemPosition == -1) {
			selectedItemPosition = 0;
		}
		showFragmentForPosition(selectedItemPosition);
		LogUtil.info("AbstractControllerrefreshLeftFocus selectedItemPosition " + selectedItemPosition);
		if (focusContainer != null) {
			focusContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		if (listView != null) {
			listView.requestFocus();
			listView.setSelection(selectedItemPosition);
		}
		if (adapter != null) {
			adapter.setState(true, selectedItemPosition);
		}
		effectBridge.MoveBorder(listView.getSelectedView());
		effectBridge.setVisibleWidget(false);
		if (descendantFocusabilityAfter) {
			currentFragment.setActive(false);
		}
	}

	/**
	 * Blocks focus for the tab list's children and allows it in the fragment container. The
	 * fragment is activated only when focusContainer exists, that is after initViews.
	 */
	public final void refreshFragmentFocusability() {
		effectBridge.setVisibleWidget(true);
		int selectedItemPosition = listView.getSelectedItemPosition();
		LogUtil.info("AbstractControllerrefreshFragmentFocusability selectedItemPosition " + selectedItemPosition);
		if (adapter != null) {
			adapter.setState(false, selectedItemPosition);
		}
		if (focusContainer != null) {
			focusContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			currentFragment.setActive(true);
		}
	}

	void showFragmentForPosition(int selectedItemPosition) {
		// This channel has no display item, so the later items shift by one
		String mChannelName = ChannelUtil.getChannelName(activity);
		// For that channel, tab 1 becomes 2 and shows GeneralSettingBasisFragment, while tab 0
		// stays 0.
		if ("yingbaVDFoot".equals(mChannelName)&&selectedItemPosition>0) {
			selectedItemPosition+=1;
		} 
		switch (selectedItemPosition) {
		case 0:
			replaceFragment(GeneralSettingBasisFragment2.class.getName());
			break;
		case 1:
			replaceFragment(GeneralSettingDisplayFragment.class.getName());
			break;
		case 2:
			replaceFragment(GeneralSettingBasisFragment.class.getName());
			break;
		// Any other position leaves the shown fragment and currentFragment unchanged.
		default:
			break;
		}
	}

	/**
	 * The named class must extend FocusAwareFragment or the cast fails. commitAllowingStateLoss
	 * allows the swap after the activity state was saved, and executePendingTransactions attaches
	 * the fragment before returning.
	 */
	private void replaceFragment(String cls) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		currentFragment = (FocusAwareFragment) Fragment.instantiate(activity, cls);
		ft.replace(R.id.fragment_container, currentFragment).commitAllowingStateLoss();
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	/**
	 * Returns false when initViews has not run yet.
	 */
	public final boolean hasListFocus() {
		return listView == null ? false : listView.isFocused();
	}

	@Override
	public final void pause() {
		super.pause();
	}
}
