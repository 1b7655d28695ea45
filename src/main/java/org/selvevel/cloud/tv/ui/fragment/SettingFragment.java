/*
 * Builds the settings menu: a grid of titles from the settings_titles array with a skin entry
 * added, plus a highlight view that follows the focused cell. Several fields are shared with the
 * focus, selection and click listeners that are attached at the end of onActivityCreated. These
 * are the grid, highlight, effect bridge, focusedView, animDuration and fileBrowserFallback. Key
 * handling only tunes animDuration, which sets the duration of the enlarge animation and of the
 * highlight move, and it always returns false.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.IconListAdapter;
import org.selvevel.cloud.tv.ui.adapter.IconViewHolder;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;

public class SettingFragment extends TitleBarFragment {
	private View contentView;
	ItemZoomGridView settingGrid;
	protected MainUpView upRectView;
	protected OpenEffectBridge effectBridge;
	private IconListAdapter menuAdapter;
	/**
	 * Cell whose divider is currently enlarged, or null when none is; listeners null it after
	 * clearFocusAnimation.
	 */
	protected View focusedView;
	boolean fileBrowserFallback;
	/**
	 * 0 until the first key-down reaches handleKeyEvent.
	 */
	int animDuration = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragmnet_setting, container,
				false);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// Views are looked up here, after onCreateView has stored contentView.
		bindViews(contentView);
		titleText.setText(getActivity().getResources().getString(
				R.string.settings));
		this.upRectView = ((MainUpView) contentView
				.findViewById(R.id.settings_upview));
		this.effectBridge = this.upRectView
				.getEffectBridge();
		this.upRectView.setDrawUpRectPadding(new Rect(0, 0, 0, 0));
		if (this.upRectView != null) {
			this.upRectView.setUpRectDrawable(getActivity().getResources()
					.getDrawable(R.drawable.setting_up_rectangle));
			this.upRectView.invalidate();
		}
		this.settingGrid = ((ItemZoomGridView) contentView
				.findViewById(R.id.settings_list));
		this.settingGrid.setType(ItemZoomGridView.TYPE_FOUR);
		this.settingGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
		this.menuAdapter = new IconListAdapter(getActivity());
		this.settingGrid.requestFocus();
		this.settingGrid.setSelection(0);
		List<String> listTitle = new ArrayList<String>();
		String[] settingList = getActivity().getResources().getStringArray(
				R.array.settings_titles);
		// entries 2 and 3 of the title array are left out
		for (int i = 0; i < settingList.length; i++) {
			if (i != 2 && i != 3) {
				listTitle.add(settingList[i]);
			}
		}
		// Needs at least five titles in the array, since two are dropped and index 3 must exist.
		// Example: titles a,b,c,d,e,f become a,b,e,f, then a,b,e,skin,f.
		listTitle.add(3, getActivity().getResources().getString(R.string.skin));
		this.menuAdapter.setItems(listTitle, false);
		this.settingGrid.setAdapter(this.menuAdapter);

		this.settingGrid.setOnFocusChangeListener(new SettingFocusListener(this));
		this.settingGrid.setOnItemSelectedListener(new SettingSelectedListener(this));
		this.settingGrid.setOnItemClickListener(new SettingClickListener(this));
	}

	/**
	 * Shrinks the divider from 1.2 back to 1.0 with a fixed duration of 250; it leaves focusedView
	 * set, so callers clear it themselves.
	 */
	protected final void clearFocusAnimation() {
		if ((this.focusedView != null) && (this.focusedView.getTag() != null))
			AnimationUtil.scaleView(
					((IconViewHolder) this.focusedView.getTag()).divider, 1.2F,
					1.0F, 1.2F, 1.0F, 250L);
	}

	/**
	 * Grows the divider from 1.0 to 1.2 over animDuration and records the view as focusedView even
	 * when it has no tag.
	 */
	protected final void enlargeFocusAnimation(View paramView) {
		LogUtil.info("SettingFragment doEnlargeAnimation");
		if ((paramView != null) && (paramView.getTag() != null))
			AnimationUtil.scaleView(
					((IconViewHolder) paramView.getTag()).divider, 1.0F, 1.2F,
					1.0F, 1.2F, this.animDuration);
		this.focusedView = paramView;
	}

	@Override
	public final boolean handleKeyEvent(int paramInt, KeyEvent paramKeyEvent) {
		LogUtil.info("SettingFragment  keyCode=" + paramInt);
		boolean b = false;
		int j;
		// j is 1 for a key-down and 0 for any other action.
		if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			j = 1;
		} else {
			j = 0;
		}
		int count = paramKeyEvent.getRepeatCount();
		LogUtil.info("SettingFragment count" + count);
		// a held key speeds up the focus animation
		if ((count == 0) && (j != 0)) {
			// A first press gives 150, auto-repeats of a held key give 100, and key-ups leave the
			// value unchanged.
			this.animDuration = 150;
			LogUtil.info("SettingFragment  count=" + this.animDuration);
		}
		if ((count > 0) && (j != 0)) {
			this.animDuration = 100;
			LogUtil.info("SettingFragment  count=" + this.animDuration);
		}
		// Always false, whatever the key.
		return b;
	}

	@Override
	public final void performAction() {
		getActivity().finish();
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
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
