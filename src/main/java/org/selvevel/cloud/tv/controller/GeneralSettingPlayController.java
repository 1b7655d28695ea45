/*
 * Runs the playback settings list: it builds one summary line per setting from PreferenceStore,
 * shows them in a ListView through AudioOutAdapter, and opens a detail fragment when a row is
 * clicked. The focus, selection and click listeners share this controller's listView, mainUpView,
 * selectedPosition, enlargedItemView and audioOutType, and call enlargeItem and resetSelectedItem
 * to keep one row highlighted. setMainFragment must be called before bindView, because building
 * the rows reads the locale through the main fragment and showFragment hides it.
 */
package org.selvevel.cloud.tv.controller;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.AudioOutAdapter;
import org.selvevel.cloud.tv.ui.adapter.AudioOutViewHolder;
import org.selvevel.cloud.tv.ui.fragment.GeneralSettingBasisFragment;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;

public final class GeneralSettingPlayController extends AbstractController {
	private AudioOutAdapter adapter;
	
	protected MainUpView mainUpView;
	protected OpenEffectBridge effectBridge;
	public ListView listView;
	
	/**
	 * Last row selected while the list had focus; -1 until the first such selection, and only
	 * logged here.
	 */
	int selectedPosition = -1;
	/**
	 * The row currently drawn as highlighted, or null; the listeners restore it before
	 * highlighting another.
	 */
	View enlargedItemView;
	/**
	 * Stored audio output type index; 0 means the pass-through row is left out, which the click
	 * listener uses to shift positions.
	 */
	int audioOutType;
	private GeneralSettingBasisFragment mainFragment;
	public final void setMainFragment(GeneralSettingBasisFragment mainFragment) {
		this.mainFragment = mainFragment;
	}
	
	/**
	 * Stays true until refreshState2(true) activates the list; enlargeItem only animates when it
	 * is false.
	 */
	private boolean isLeft = true;
	
	public GeneralSettingPlayController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}
	
	@Override
	public final void init() {
		
	}

	@Override
	public final void onError2(Exception e, String funcName) {
		
	}
	
	public final void bindView(View root) {
		listView = (ListView) root.findViewById(R.id.list);
		mainUpView = (MainUpView) root.findViewById(R.id.mainUpView);
		effectBridge = mainUpView.getEffectBridge();
		effectBridge.setTranDurAnimTime(250);
		int drawPadding = (int) activity.getResources().getDimension(R.dimen.maintup_pad);
		mainUpView.setDrawUpRectPadding(new Rect(0, drawPadding, 0, drawPadding));
		// Row order: output type, pass-through (only when the type is not 0), audio language,
		// subtitle language, external subtitles, subtitle encoding, the order the click listener
		// maps positions to.
		List<String> datas = new ArrayList<String>();
		String[] typearr = activity.getResources().getStringArray(R.array.audio_out_types);
		audioOutType = PreferenceStore.getInt("audio_out_type", 1);
		// Each stored index picks its label from a string array, so stored values must lie within
		// the matching array's range.
		datas.add(typearr[audioOutType]);
		
		if (audioOutType == 0) {
			// With type 0 pass-through is forced off in storage, so it cannot stay on while its
			// row is hidden.
			PreferenceStore.putInt("pasthrough", 0);
		} else {
			datas.add(PreferenceStore.getInt("pasthrough", 0) == 0 ? activity.getResources().getString(R.string.turnOff) : activity
					.getResources().getString(R.string.turnOn));
		}
		String[] langarr = activity.getResources().getStringArray(R.array.audio_langs);
		datas.add(langarr[PreferenceStore.getInt("audio_lang", 0)]);
		langarr = activity.getResources().getStringArray(R.array.subtitle_langs);
		datas.add(langarr[PreferenceStore.getInt("sub_lang", 0)]);
		datas.add(PreferenceStore.getBoolean("prefered_external_subtile", true) ? activity.getResources().getString(R.string.turnOn) : activity
				.getResources().getString(R.string.turnOff));
		langarr = activity.getResources().getStringArray(R.array.sub_encodings);
		// With no stored encoding, index 7 is used for a zh_CN locale and 0 otherwise;
		// isChineseLocale is evaluated either way, so mainFragment must already be set.
		datas.add(langarr[PreferenceStore.getInt("sub_char", isChineseLocale() ? 7 : 0)]);
		adapter = new AudioOutAdapter(activity);
		adapter.setItems(datas,false);
		listView.setAdapter(adapter);
		effectBridge.setVisibleWidget(true);
		listView.setOnFocusChangeListener(new GeneralListFocusListener(this));
		listView.setOnItemSelectedListener(new GeneralListItemSelectedListener(this));
		listView.setOnItemClickListener(new GeneralListItemClickListener(this));
		// Loading the focus drawable can run out of memory; the error is logged, a collection is
		// requested, and binding finishes without the frame drawable.
		try {
			if (mainUpView != null) {
				mainUpView.setUpRectDrawable(activity.getResources().getDrawable(R.drawable.focus_item));
				mainUpView.invalidate();
			}
		} catch (OutOfMemoryError e2) {
			e2.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("AbstractController setViewResource e " + e2.getMessage());
		}
	}

	/**
	 * Joins language and country with an underscore, so only an exact zh_CN matches; zh_TW, or zh
	 * with no country ("zh_"), returns false.
	 */
	private boolean isChineseLocale() {
		Configuration config = mainFragment.getResources().getConfiguration();
		String locale = config.locale.getLanguage() + "_" + config.locale.getCountry();
		if ("zh_CN".equals(locale)) {
			return true;
		}
		return false;
	}

	/**
	 * Runs the colour and alpha animations on the highlighted row's two texts and two icons
	 * without clearing enlargedItemView; callers null that field themselves where needed. Does
	 * nothing without a highlighted row or its view holder tag.
	 */
	protected final void resetSelectedItem() {
		if (enlargedItemView == null || enlargedItemView.getTag() == null) {
			return;
		}

		AudioOutViewHolder itemholder = (AudioOutViewHolder) enlargedItemView.getTag();
		TextView text1 = itemholder.subtitleText;
		TextView text2 = itemholder.titleText;
		ImageView imageView1 = itemholder.leftIcon;
		ImageView imageView2 = itemholder.rightIcon;
		AnimationUtil.colorTogetherNoSpeed(text1, text2);
		AnimationUtil.alphaTogetherNoSpeed(imageView1, 0.0f, 1.0f, imageView2, 1.0f, 0.0f);
	}
	
	/**
	 * Rebuilds the rows from current preferences in the same order as bindView and updates
	 * audioOutType, so a type change also changes the row count and the click mapping. The
	 * selected row is restyled through a posted BackEnlargeRunnable after the current message
	 * finishes.
	 */
	public final void refreshAudioSettings() {
		List<String> datas = new ArrayList<String>();
		String[] typearr = activity.getResources().getStringArray(R.array.audio_out_types);
		audioOutType = PreferenceStore.getInt("audio_out_type", 1);
		datas.add(typearr[audioOutType]);
		if (audioOutType == 0) {
			PreferenceStore.putInt("pasthrough", 0);
		} else {
			datas.add(PreferenceStore.getInt("pasthrough", 0) == 0 ? activity.getResources().getString(R.string.turnOff) : activity
					.getResources().getString(R.string.turnOn));
		}
		String[] langarr = activity.getResources().getStringArray(R.array.audio_langs);
		datas.add(langarr[PreferenceStore.getInt("audio_lang", 0)]);
		langarr = activity.getResources().getStringArray(R.array.subtitle_langs);
		datas.add(langarr[PreferenceStore.getInt("sub_lang", 0)]);
		datas.add(PreferenceStore.getBoolean("prefered_external_subtile", true) ? activity.getResources().getString(R.string.turnOn) : activity
				.getResources().getString(R.string.turnOff));
		langarr = activity.getResources().getStringArray(R.array.sub_encodings);
		datas.add(langarr[PreferenceStore.getInt("sub_char", isChineseLocale() ? 7 : 0)]);
		adapter.setItems(datas, true);
		handler.post(new BackEnlargeRunnable(this));
	}
	
	/**
	 * Sets the resting look at once, without animation: both texts black, left icon hidden, right
	 * icon opaque. The view is then recorded as enlargedItemView even when it is null or untagged.
	 */
	protected final void resetItemAppearance(View view) {
		LogUtil.info("GeneralSettingplayController doBackEnlargeAnimation");
		if (view != null && view.getTag() != null) {
			AudioOutViewHolder itemHolder = (AudioOutViewHolder) view.getTag();
			TextView text1 = itemHolder.subtitleText;
			TextView text2 = itemHolder.titleText;
			ImageView imageView1 = itemHolder.leftIcon;
			ImageView imageView2 = itemHolder.rightIcon;
			LogUtil.info("GeneralSettingplayController doBackEnlargeAnimation   isLeft  " + isLeft);
			
			if (text1 != null) {
				text1.setTextColor(Color.BLACK);
			}
			if (text2 != null) {
				text2.setTextColor(Color.BLACK);
			}
			if (imageView1 != null) {
				imageView1.setAlpha(0.0f);
			}
			if (imageView2 != null) {
				imageView2.setAlpha(1f);
			}
		}
		
		enlargedItemView = view;
	}
	
	/**
	 * Records itemView as the highlighted row; the colour and icon animation runs only when isLeft
	 * is false, and rows without a view holder tag are recorded but not animated.
	 */
	protected final void enlargeItem(View itemView) {
		LogUtil.info("GeneralSettingplayController doEnlargeAnimation");
		if (itemView != null && itemView.getTag() != null) {
			AudioOutViewHolder itemHolder = (AudioOutViewHolder) itemView.getTag();
			
			TextView text1 = itemHolder.subtitleText;
			TextView text2 = itemHolder.titleText;
			ImageView imageView1 = itemHolder.leftIcon;
			ImageView imageView2 = itemHolder.rightIcon;
			
			LogUtil.info("GeneralSettingplayController setOnItemSelectedListener  selectedPosition " + selectedPosition);
			
			LogUtil.info("GeneralSettingplayController doEnlargeAnimation   isLeft==" + isLeft);
			if (!isLeft) {
				LogUtil.info("GeneralSettingplayController doEnlargeAnimation  isLeft == false");
				AnimationUtil.colorTogether(text1, text2);
				AnimationUtil.alphaTogetherDecelerate(imageView1, 1.0f, 0.0f, imageView2, 0.0f, 1.0f);
			}
		}
		enlargedItemView = itemView;
	}

	/**
	 * Hides the main settings fragment and adds the detail fragment to the same container on the
	 * back stack, so back pops it and shows the main fragment again; executePendingTransactions
	 * applies this at once instead of later.
	 */
	void showFragment(Fragment f, String tag) {
		FragmentTransaction mTransaction = activity.getSupportFragmentManager().beginTransaction();
		mTransaction.hide(mainFragment);
		mTransaction.add(R.id.main_fragment, f, tag);
		mTransaction.addToBackStack(null);
		mTransaction.commit();
		activity.getSupportFragmentManager().executePendingTransactions();
	}

	/**
	 * true gives the list focus, moves the border to the selected row and hides the effect widget;
	 * false undoes the highlight and shows the widget again. isLeft is cleared before
	 * requestFocus, so any enlargeItem call triggered by the focus change already animates.
	 */
	public final void refreshState2(boolean mflag) {
		if (mflag) {
			isLeft = false;
			listView.requestFocus();
			effectBridge.MoveBorder(listView.getSelectedView());
			effectBridge.setVisibleWidget(false);
		} else {
			resetSelectedItem();
			isLeft = true;
			effectBridge.setVisibleWidget(true);
		}
		LogUtil.info("GeneralSettingplayController refreshState()  isLeft " + isLeft);
	}
}
