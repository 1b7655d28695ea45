/*
 * Fills and drives the second-level settings list from the player settings object: display modes,
 * play control, subtitles, chapters, audio streams, 3D formats and quality levels. Each show
 * method clears selection and checks, then builds a label list and marks the active entry as
 * checked. It then reattaches the adapter to the wheel, scrolls to that entry and stores it in
 * selectedIndex, which getCurrentItem reads. setMediaPlayerSetting must come before any method
 * that queries the player, and loadSubtitleData before showSubtitleMenu, which shows the cached
 * subtitle labels. A five-second auto-hide timer restarts on every key while visible.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.player.controller.ICorePlayerSetting;

import renterix.me.vms.lib.util.ListUtil;
import renterix.me.vms.lib.util.LogUtil;

public class MediaSettingDetailController extends BaseMediaController {
	private ICorePlayerSetting playerSetting;
	private List<String> subtitleNames = new ArrayList<String>();
	/**
	 * The single auto-hide task; hide and each key cancel it, and show and each key while visible
	 * post it again.
	 */
	private Runnable hideRunnable = new MediaSettingDetailRefreshTask(this);

	public MediaSettingDetailController(Context context) {
		super(context);
		this.mode = 2;
	}

	public MediaSettingDetailController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void initViews(View mediaControlView) {
		super.initViews(mediaControlView);
		// Restyles the inherited views for this list: its own selection image, a width from the
		// dimension resource with zero right margin, the black_60 background and no right arrow.
		this.leftArrow.setImageResource(R.drawable.bg_play_menu_select_item_two);
		FrameLayout.LayoutParams leftArrowLayoutParams = (FrameLayout.LayoutParams) this.leftArrow
				.getLayoutParams();
		leftArrowLayoutParams.rightMargin = 0;
		leftArrowLayoutParams.width = context.getResources()
				.getDimensionPixelSize(R.dimen.media_setting_left_arrow_width);
		this.leftArrow.setLayoutParams(leftArrowLayoutParams);
		this.container
				.setBackgroundResource(R.color.black_60);
		this.rightArrow.setVisibility(View.GONE);
	}

	@Override
	public final void show(int timeout) {
		super.show(timeout);
		// Posts the auto-hide without cancelling one that is already pending.
		handler.postDelayed(hideRunnable, 5000L);
	}

	/**
	 * 手动控制隐藏
	 * */
	@Override
	public final void hide() {
		// Cancelling first stops the timer from firing after an explicit hide.
		handler.removeCallbacks(hideRunnable);
		super.hide();
	}

	public final void release() {
		// After this the subtitle cache is null, so clearSubtitleData and loadSubtitleData must
		// not be called again.
		handler.removeCallbacksAndMessages(null);
		playerSetting = null;
		subtitleNames.clear();
		subtitleNames = null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		handler.removeCallbacks(hideRunnable);
		// Starts true so that a key arriving while hidden is reported as consumed without reaching
		// the base class.
		boolean keyDown = true;
		if (visible) {
			handler.postDelayed(hideRunnable, 5000L);
			int keyCode = event.getKeyCode();
			keyDown = event.getAction() == KeyEvent.ACTION_DOWN;
			// Every key is passed on; UP and DOWN on ACTION_DOWN first move the selection through
			// setOnKeyDown, so held-key repeats move it too, unlike the top menu.
			if ( keyCode != KeyEvent.KEYCODE_DPAD_UP
					&& keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
				return super.dispatchKeyEvent(event);
			}
			else {
				if (keyDown) {
					setOnKeyDown(keyCode, adapter, adapter.getData()
							.size());
				}
				return super.dispatchKeyEvent(event);
			}
		}
		return keyDown;
	}

	public void setMediaPlayerSetting(ICorePlayerSetting setting) {
		playerSetting = setting;
	}

	public final void setPlayState(boolean hasWide, int position) {
		adapter.clearSelection();
		adapter.clearChecked();
		// The first entry of the play control array is replaced by the wide or letterbox label;
		// hasWide true puts aspect_wide at index 0.
		List<String> aspect = ListUtil.newArrayList(context.getResources().getStringArray(R.array.player_menu_play_control));
		String aspectWide = context.getResources().getString(R.string.aspect_wide);
		String aspectLetter = context.getResources().getString(R.string.aspect_letterbox);
		aspect.remove(0);
		aspect.add(0, hasWide ? aspectWide : aspectLetter);
		adapter.setData(aspect, false);
		wheelView.setAdapter(adapter);
		// No checked entry is set here; only the selection moves to position.
		selectedIndex = position;
		wheelView.setFinalY(0);
		wheelView.setSelection(position);
		adapter.setSelectedPosition(selectedIndex);
	}

	/**
	 * Re-syncs the current list to the player's display mode without rebuilding it, using the
	 * display mode directly as a list index.
	 */
	public final void initWindow() {
		int displayMode = playerSetting.getDisplayMode();
		adapter.setCheckedPosition(displayMode);
		adapter.notifyDataSetChanged();
		wheelView.setFinalY(0);
		wheelView.setSelection(displayMode);
		selectedIndex = displayMode;
		adapter.setSelectedPosition(selectedIndex);
	}

	/**
	 * Display mode values double as indexes into player_menu_play_mode.
	 */
	public final void showDisplayModeMenu() {
		adapter.clearSelection();
		adapter.clearChecked();
		int checkItem = playerSetting.getDisplayMode();
		ArrayList<String> aspects = ListUtil.newArrayList(context.getResources().getStringArray(R.array.player_menu_play_mode));
		adapter.setCheckedPosition(checkItem);
		adapter.setData(aspects, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(checkItem);
		selectedIndex = checkItem;
		adapter.setSelectedPosition(selectedIndex);
	}

	public final void clearSubtitleData() {
		subtitleNames.clear();
	}

	public final void loadSubtitleData() {
		int subtitleCount = playerSetting.getSubtitleCount(false);
		// The cache counts as valid only when it holds the player_menu_subtile entries plus one
		// label per stream, checked as count plus three. For example, 2 streams expect 5 entries;
		// any other size triggers a rebuild.
		if (subtitleNames.size() == 0 || subtitleNames.size() != subtitleCount + 3) {
			if (subtitleNames.size() != subtitleCount + 3) {
				clearSubtitleData();
			}
			LogUtil.info("MediaSettingDetailController initLocalSubitleData subtitle count" +  subtitleCount);
			List<String> subtitleList = ListUtil.newArrayList(context.getResources().getStringArray(R.array.player_menu_subtile));
			String subtitleName = null;
			for (int i = 0; i < subtitleCount; i++) {
				subtitleName = playerSetting.getSubtitleName(i);
				// A missing name becomes a numbered placeholder: stream index 0 gives Unknown 001,
				// 9 gives Unknown 010 and 99 gives Unknown 100.
				if (!TextUtils.isEmpty(subtitleName)) {
					subtitleList.add(subtitleName);
				} else {
					// pad the 1-based number to three digits
					if (i >= 99) {
						subtitleList.add("Unknown " + (i + 1));
					} else if (i >= 9) {
						subtitleList.add("Unknown 0" + (i + 1));
					} else {
						subtitleList.add("Unknown 00" + (i + 1));
					}
				}
				LogUtil.info("MediaSettingDetailController initLocalSubitleData sutitle name" +  subtitleName);
			}
			subtitleNames.addAll(subtitleList);
		}
	}

	public final void showSubtitleMenu() {
		adapter.clearSelection();
		adapter.clearChecked();
		// 1.获取字幕状态，可见与不可见，个数
		boolean isSubtitleVisible = playerSetting.getSubtitleVisible();
		int subtitleCount = playerSetting.getSubtitleCount(false);
		int current = playerSetting.getCurrentSubtitle(-1);
		// Stream indexes are offset by three to skip the fixed entries, and entry 2 is checked
		// when subtitles are hidden or absent; current stream 1, for example, checks entry 4.
		adapter.setCheckedPosition(isSubtitleVisible && subtitleCount > 0 ? current + 3 : 2);
		adapter.setData(subtitleNames, false);
		wheelView.setAdapter(adapter);
		if (isSubtitleVisible && subtitleCount > 0) {
			wheelView.setFinalY(0);
			wheelView.setSelection(current + 3);
			selectedIndex = current + 3;
		} else {
			wheelView.setFinalY(0);
			wheelView.setSelection(2);
			selectedIndex = 2;
		}
		adapter.setSelectedPosition(selectedIndex);
	}

	public final void showChapterMenu() {
		adapter.clearSelection();
		adapter.clearChecked();
		int chapterCount = playerSetting.getChapterCount();
		int currentChapter = playerSetting.getCurrentChapter();
		// Chapter labels reuse the mode 2 menu string followed by a 1-based number, so the third
		// chapter gets the suffix 3.
		String chapterString = context.getString(R.string.media_menu_mode_2);
		List<String> chapters = new ArrayList<String>();
		for (int i = 0; i < chapterCount; i++) {
			chapters.add(chapterString + " " + (i + 1));
		}
		// getCurrentChapter is treated as 1-based, so chapter 1 maps to index 0.
		adapter.setCheckedPosition(currentChapter - 1);
		adapter.setData(chapters, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(currentChapter - 1);
		selectedIndex = currentChapter - 1;
		adapter.setSelectedPosition(selectedIndex);
	}

	public final void showAudioMenu() {
		adapter.clearSelection();
		adapter.clearChecked();
		int audioCount = playerSetting.getAudioStreamCount();
		int audioIndex = playerSetting.getCurrentAudioStream(-1);
		LogUtil.info( "local audio current" + audioIndex);
		List<String> audios = new ArrayList<String>();
		for (int i = 0; i < audioCount; i++) {
			String subtitleName = playerSetting.getAudioSreamName(i);
			if (!TextUtils.isEmpty(subtitleName)) {
				audios.add(subtitleName);
			} else {
				// pad the 1-based number to three digits
				if (i >= 99) {
					audios.add("Unknown " + (i + 1));
				} else if (i >= 9) {
					audios.add("Unknown 0" + (i + 1));
				} else {
					audios.add("Unknown 00" + (i + 1));
				}
			}
			LogUtil.info( "local audio " + subtitleName);
		}
		// With no streams, a single placeholder label is shown and index 0 is checked, whatever
		// the player reported.
		if (audioCount == 0) {
			audios.add(context.getResources().getString(R.string.no_audio_track));
			audioIndex = 0;
		}
		adapter.setCheckedPosition(audioIndex);
		adapter.setData(audios, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(audioIndex);
		selectedIndex = audioIndex;
		adapter.setSelectedPosition(selectedIndex);
	}

	public final void showVideoFormat3DMenu() { //3D视频
		adapter.clearSelection();
		adapter.clearChecked();
		int user3DMode = playerSetting.getUser3DMode();
		LogUtil.info("MediaSettingDetailController showVideoFormat3D mode" + user3DMode);
		// Only user 3D modes 0, 4 and 8 map to list entries 0, 1 and 2; any other mode falls back
		// to entry 0.
		int formatIndex = 0;
		switch (user3DMode) {
		case 0:
			formatIndex = 0;
			break;
		case 4:
			formatIndex = 1;
			break;
		case 8:
			formatIndex = 2;
			break;
		}
		List<String> videoFormatList = new ArrayList<String>();
		videoFormatList.add(getResources().getString(R.string.video_format_1));
		videoFormatList.add(getResources().getString(R.string.video_format_2));
		videoFormatList.add(getResources().getString(R.string.video_format_3));
		adapter.setCheckedPosition(formatIndex);
		adapter.setData(videoFormatList, false);
		wheelView.setAdapter(adapter);
		// This menu passes the index to setFinalY, where the other menus pass 0.
		wheelView.setFinalY(formatIndex);
		wheelView.setSelection(formatIndex);
		selectedIndex = formatIndex;
		adapter.setSelectedPosition(selectedIndex);
	}

	public final int getSubtitleCount() {
		return playerSetting.getSubtitleCount(false);
	}

	@Override
	public final String getCurrentItem() {
		// selectedIndex must lie inside the current list; an out-of-range index makes get throw
		// IndexOutOfBoundsException.
		List<String> item = adapter.getData();
		return item.get(selectedIndex);
	}

	public void setParentSelectString(int position) {
		adapter.setParentSelectPosition(position);
	}

	public void setCheckedPosition(int checkItem) {
		adapter.setCheckedPosition(checkItem);
	}

	/**
	 * Shows the quality list and checks the entry matching the current rate and bit rate.
	 */
	public final void showVideoQualityMenu(List<String> list, String rate, String defaultBitRate, String bitRate) {
		// Works on a copy, so the caller's list keeps its labels when the auto entry gets a rate
		// suffix.
		List<String> temp = new ArrayList<String>(list.size());
		temp.addAll(list);
		adapter.clearSelection();
		adapter.clearChecked();

		int index = 0;
		if ("original".equals(rate)) {
			// The original rate always checks entry 1 without inspecting the list.
			index = 1;
		} else if ("auto".equals(rate)) {
			int auto = 0;
			// Fallback used when defaultBitRate is null or not an integer.
			int defaultRate = 4000;
			try {
				defaultRate = Integer.parseInt(defaultBitRate);
			} catch (NumberFormatException e) {
			}
			// Adding 500 before the integer division rounds to the nearest whole Mbps: 1600
			// becomes 2100 and shows 2Mbps, and the 4000 fallback shows 4Mbps.
			defaultRate = defaultRate + 500;
			String text = temp.get(auto);

			// Sums below 1000 stay in Kbps and show the shifted value, so 300 shows as 800Kbps.
			if (defaultRate >= 1000) {
				temp.set(auto, text + " " + defaultRate/1000+ "Mbps");
			} else {
				temp.set(auto, text + " " + defaultRate + "Kbps");
			}

		} else {
			String format = rate;
			String bitrate;
			// Rate keys become resolution labels, and any other rate is used verbatim.
			if ("fullhd".equals(rate)) {
				format = "1080P";
			} else if ("hd".equals(rate)) {
				format = "720P";
			} else if ("sd".equals(rate)) {
				format = "480P";
			}
			// A bitRate of 1500 is special-cased to 1.5; other values must parse as integers here
			// and are shown in whole Mbps, so 3000 gives 3.
			if ("1500".equals(bitRate)) {
				bitrate = "1.5";
			} else {
				bitrate = String.valueOf((Integer.parseInt(bitRate)) / 1000);
			}
			String result = format + " " + bitrate + "Mbps";
			// The composed label, such as 720P 3Mbps, must equal a list entry exactly; when
			// nothing matches, entry 0 stays checked.
			for (int i = 0; i < temp.size(); i++) {
				if (temp.get(i).equals(result)) {
					index = i;
					break;
				}
			}
		}
		adapter.setCheckedPosition(index);
		adapter.setData(temp, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(index);
		selectedIndex = index;
		adapter.setSelectedPosition(selectedIndex);
	}
}
