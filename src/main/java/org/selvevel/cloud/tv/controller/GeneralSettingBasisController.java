/*
 * Drives the basic general-settings list shown inside its fragment. initViews builds the rows from
 * stored preferences and wires the listener classes, which call back into enlargeItem, shrinkItem
 * and restoreItemAnimation to style the focused row. selectedView remembers the row last styled so
 * it can be reverted, and isLeft holds back the enlarge animation until setListFocus(true) gives
 * the list focus. updateData rebuilds the same rows and posts SelectedEnlargeRunnable to restyle
 * the selected row afterwards. A row click reaches openItemPage, which opens a detail
 * ControllerFragment over this one through showFragment.
 */
package org.selvevel.cloud.tv.controller;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.SettingsAdapter;
import org.selvevel.cloud.tv.ui.adapter.SettingsViewHolder;
import org.selvevel.cloud.tv.ui.fragment.ControllerFragment;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingBasisFragment2;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;

public final class GeneralSettingBasisController extends AbstractController {

	/**
	 * Fragment that showFragment hides when a detail page opens, so setFragment must be called
	 * before any row is clicked.
	 */
	private GeneralSettingBasisFragment2 fragment;
	private SettingsAdapter adapter;
	ListView listView;
	/**
	 * Row last styled by enlargeItem or shrinkItem. restoreItemAnimation reverts this row, and the
	 * listeners set it to null once it has been reverted.
	 */
	View selectedView;
	protected MainUpView upView;
	protected OpenEffectBridge effectBridge;
	/**
	 * True while focus is outside the list. enlargeItem only animates when this is false, which
	 * happens after setListFocus(true).
	 */
	private boolean isLeft = true;
	/**
	 * Set by ListItemSelectedListener only for selections made while the list has focus, and -1
	 * until then. Here it is only logged.
	 */
	int selectedPosition = -1;


	public GeneralSettingBasisController(FragmentActivity activity,
			Handler handler) {
		super(activity, handler);
	}


	public final void setFragment(GeneralSettingBasisFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void init() {
	}

	public final void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.general_basis_setting_list);
		upView = (MainUpView) view.findViewById(R.id.general_basis_up_view);
		effectBridge = upView.getEffectBridge();
		// The highlight moves between rows with a transition time of 250 passed to the effect
		// bridge.
		effectBridge.setTranDurAnimTime(250);
		int v = (int)activity.getResources().getDimension(R.dimen.main_up_padding_top);
		// One dimension serves as both top and bottom padding of the highlight rectangle.
		upView.setDrawUpRectPadding(new Rect(0,v, 0,v));

		// 加载设置项
		ArrayList<String> list = new ArrayList<String>();
		list.add(PreferenceStore.getString("current_device_name", ""));
		boolean display = PreferenceStore.getBoolean(
				"is_display_poster_background", true);
		list.add(display ? activity.getResources().getString(
				R.string.chooser_show_background_on) : activity.getResources()
				.getString(R.string.chooser_show_background_off));
		// Only one channel name gets a third output-mode row. Every other channel shows just the
		// device-name and poster-background rows.
		if("yingbaYBFoot".equals(ChannelUtil.getChannelName(activity))){
			String[] outputModeOptions = activity.getResources().getStringArray(R.array.output_mode_options);
			int output = PreferenceStore.getInt("general_output_mode", 0);
			// A stored -1 shows an empty label. Any other stored value must be a valid index into
			// the options array, so 0 picks the first option.
			list.add(output == -1 ? "":outputModeOptions[output]);
		}
		adapter = new SettingsAdapter(activity);
		adapter.setItems(list, false);
		listView.setAdapter(adapter);
		effectBridge.setVisibleWidget(true);
		
		listView.setOnFocusChangeListener(new ListFocusChangeListener(this));

		listView.setOnItemSelectedListener(new ListItemSelectedListener(this));
		listView.setOnItemClickListener(new ListItemClickListener2(this));
		// Loading the highlight drawable can run out of memory. The error is logged and a garbage
		// collection requested, so setup finishes without the drawable.
		try {
			if (upView != null) {
				upView.setUpRectDrawable(activity.getResources().getDrawable(R.drawable.vms_home_setupview));
				upView.invalidate();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("AbstractController setViewResource e " + e.getMessage());
		}
	}

	@Override
	public final void onError2(Exception e, String msg) {
	}


	/**
	 * Rebuilds the rows in the same order and under the same rules as initViews, keeping positions
	 * aligned with openItemPage. It needs the adapter, so initViews must have run first.
	 */
	public final void updateData() {
		ArrayList<String> list = new ArrayList<String>();

		list.add(PreferenceStore.getString("current_device_name", ""));

		boolean display = PreferenceStore.getBoolean(
				"is_display_poster_background", true);
		list.add(display ? activity.getResources().getString(
				R.string.chooser_show_background_on) : activity.getResources()
				.getString(R.string.chooser_show_background_off));
		if("yingbaYBFoot".equals(ChannelUtil.getChannelName(activity))){
			String[] outputModeOptions = activity.getResources().getStringArray(R.array.output_mode_options);
			int output = PreferenceStore.getInt("general_output_mode", 0);
			list.add(output == -1 ? "":outputModeOptions[output]);
		}
		adapter.setItems(list, true);
		// Posted instead of run inline, so the selected row is looked up only after the list has
		// taken the new items.
		handler.post(new SelectedEnlargeRunnable(this));
	}

	/**
	 * Animates only when the list owns focus (isLeft false) and the row carries a
	 * SettingsViewHolder tag. In every case, including a null view, it records the view as
	 * selectedView.
	 */
	protected final void enlargeItem(View view) {
		LogUtil.info("GeneralSettingBasisController doEnlargeAnimation");
		if (view != null && view.getTag() != null) {
			SettingsViewHolder viewHolder = (SettingsViewHolder) view.getTag();
			TextView text_view1 = viewHolder.subtitleText;
			TextView text_view2 = viewHolder.titleText;
			ImageView image_view1 = viewHolder.leftIcon;
			ImageView image_view2 = viewHolder.rightIcon;
			LogUtil.info("GeneralSettingBasisController setOnItemSelectedListener  selectedPosition " +selectedPosition);
			LogUtil.info("GeneralSettingBasisController doEnlargeAnimation   isLeft  " + isLeft);

			if (!isLeft) {
				LogUtil.info("GeneralSettingBasisController doEnlargeAnimation  isLeft   false");
				AnimationUtil.colorTogether(text_view1, text_view2);
				AnimationUtil.alphaTogetherDecelerate(image_view1, 1.0f, 0.0f, image_view2, 0.0f,
						1.0f);
			}
		}
		selectedView = view;
	}

	/**
	 * 列表退出动画
	 */
	protected final void restoreItemAnimation() {
		// Reverts the text colours and icon alphas of the remembered row with the no-speed
		// variants, fading the left icon in and the right one out. Callers clear selectedView
		// themselves where needed.
		if (selectedView != null && selectedView.getTag() != null) {
			SettingsViewHolder viewHolder = (SettingsViewHolder) selectedView
					.getTag();
			TextView text_view1 = viewHolder.subtitleText;
			TextView text_view2 = viewHolder.titleText;
			ImageView image_view1 = viewHolder.leftIcon;
			ImageView image_view2 = viewHolder.rightIcon;
			AnimationUtil.colorTogetherNoSpeed(text_view1, text_view2);
			AnimationUtil.alphaTogetherNoSpeed(image_view1, 0.0f, 1.0f, image_view2, 1.0f, 0.0f);
		}
	}


	/**
	 * Sets the row's styling at once instead of animating: both texts black, left icon hidden,
	 * right icon fully shown. It skips any view the holder lacks and records the row as
	 * selectedView.
	 */
	protected final void shrinkItem(View view) {
		LogUtil.info("GeneralSettingBasisController doBackEnlargeAnimation");
		if (view != null && view.getTag() != null) {
			SettingsViewHolder viewHolder = (SettingsViewHolder) view.getTag();
			TextView text_view1 = viewHolder.subtitleText;
			TextView text_view2 = viewHolder.titleText;
			ImageView image_view1 = viewHolder.leftIcon;
			ImageView image_view2 = viewHolder.rightIcon;
			LogUtil.info("GeneralSettingBasisController setOnItemSelectedListener  selectedPosition " +selectedPosition);
			LogUtil.info("GeneralSettingBasisController doBackEnlargeAnimation   isLeft  " + isLeft);

			if (text_view1 != null) {
				text_view1.setTextColor(Color.BLACK);
				LogUtil.info("GeneralSettingBasisController doBackEnlargeAnimation   text_view1 != null");

			} else {
				LogUtil.info("GeneralSettingBasisController doBackEnlargeAnimation   text_view1 == null");
			}
			if (text_view2 != null) {
				text_view2.setTextColor(Color.BLACK);
			}
			if (image_view1 != null) {
				image_view1.setAlpha(0.0f);
			}
			if (image_view2 != null) {
				image_view2.setAlpha(1.0f);
			}
		}
		selectedView = view;
	}

	/**
	 * Maps a clicked row to a detail page chosen by loadData.type. For three channel names,
	 * position 2 becomes 3, so a click there opens SELECTDEVICE_1905 with type 3. Positions
	 * outside 0 to 3 open nothing.
	 */
	void openItemPage(int position) {

		String mChannelName = ChannelUtil.getChannelName(activity);
		if("yingbaVDFoot".equals(mChannelName)||"yingbaYB2Foot".equals(mChannelName)||"yingbaYB3Foot".equals(mChannelName)){
			if(position == 2){
				position = 3;
			}
		}
		ControllerFragment f = new ControllerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("show.type", 0);
		switch (position) {
		case 0:
			bundle.putInt("loadData.type", 0);
			f.setArguments(bundle);
			showFragment(f, "SELECTDEVICE");
			break;
		case 1:
			bundle.putInt("loadData.type", 1);
			f.setArguments(bundle);
			showFragment(f, "DISPAYBG");
			break;
		case 2:
			bundle.putInt("loadData.type", 2);
			f.setArguments(bundle);
			showFragment(f, "OUTMODLE");
			break;
		case 3:  // 1905
			bundle.putInt("loadData.type", 3);
			f.setArguments(bundle);
			showFragment(f, "SELECTDEVICE_1905");
			break;
		default:
			break;
		}
	}

	/**
	 * Hides this list's fragment instead of replacing it and adds the change to the back stack, so
	 * Back brings the list back. executePendingTransactions applies the change before returning.
	 */
	private void showFragment(Fragment f, String name) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.hide(fragment);
		ft.add(R.id.fragment_container, f, name);
		ft.addToBackStack(null);
		ft.commit();
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	/**
	 * With true, the border jumps to the selected row and the widget is hidden. With false, the
	 * last row is reverted and isLeft is set back to true, so enlargeItem stops animating.
	 */
	public final void setListFocus(boolean hasFocus) {
		if (hasFocus) {
			isLeft = false;
			listView.requestFocus();
			effectBridge.MoveBorder(listView.getSelectedView());
			effectBridge.setVisibleWidget(false);
		} else {
			restoreItemAnimation();
			isLeft = true;
			effectBridge.setVisibleWidget(true);
		}
	}

}
