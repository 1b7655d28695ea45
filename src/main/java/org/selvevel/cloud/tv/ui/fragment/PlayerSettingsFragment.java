/*
 * Shows the player, audio and subtitle settings and saves each change to PreferenceStore as soon
 * as it is made. onCreate reads every stored value. onActivityCreated binds the rows, then feeds
 * each stored list value through the same onOptionNSelected callback that handles a wheel choice,
 * so display and storage share one path. A click on a row either opens a WheelOptionsDialog or
 * flips a radio and stores the result. The passthrough mode follows the audio output type, and the
 * five audio format rows appear only while passthrough is on. Turning on DTS-HD or TrueHD can also
 * change the general output mode and run a root shell command.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.NoopStarController;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.dialog.ConfirmPopupWindow;
import org.selvevel.cloud.tv.ui.dialog.WheelOptionsCallback;
import org.selvevel.cloud.tv.ui.dialog.WheelOptionsDialog;
import renterix.me.vms.lib.util.LogUtil;

public final class PlayerSettingsFragment extends TitleBarFragment implements
		OnClickListener, WheelOptionsCallback {

	/**
	 * Each int setting is a position into its string array resource (player_type, video_vms_type,
	 * audio_out_type, audio_lang_type, subtitle_lang_type, subtitle_charset_type). Each one is
	 * written back under its preference key whenever it is applied.
	 */
	private int playerType = 0;
	private int vmsType = 0;
	private int audioOutType = 0;
	private int audioLang = 0;
	private int subLang = 0;
	private NoopStarController playerController;
	private int subChar = 0;
	/**
	 * Holds 0 while passthrough is off. Otherwise it holds the audio output type (1 or 2) that was
	 * active when passthrough was turned on. It is stored under the key "pasthrough".
	 */
	private int passthroughMode = 0;
	private RelativeLayout playerTypeRow;
	private RelativeLayout vmsTypeRow;
	private RelativeLayout audioOutRow;
	private RelativeLayout passthroughRow;
	private RelativeLayout audioLangRow;
	private RelativeLayout subLangRow;
	private RelativeLayout subCharRow;
	/**
	 * Mirrors the passthrough switch for the click toggle in onClick. onActivityCreated sets it
	 * from passthroughMode.
	 */
	private boolean passthroughEnabled;

	private RadioButton dtsRadio;
	private RadioButton dolbyDigitalRadio;
	private RadioButton dtsHdRadio;
	private RadioButton trueHdRadio;
	private RadioButton eac3Radio;

	private RelativeLayout dtsRow;
	private RelativeLayout dolbyDigitalRow;
	private RelativeLayout dtsHdRow;
	private RelativeLayout trueHdRow;
	private RelativeLayout eac3Row;

	/**
	 * These are loaded in onCreate and copied onto the radios in onActivityCreated. After that,
	 * clicks flip the radios and preferences directly, and only resetDefaultAudioFormats changes
	 * these fields.
	 */
	private boolean dtsEnabled;
	private boolean dolbyDigitalEnabled;
	private boolean dtsHdEnabled;
	private boolean trueHdEnabled;
	private boolean eac3Enabled;
	private boolean preferExternalSubtitle;
	private RelativeLayout externalSubtitleRow;
	private RadioButton externalSubtitleRadio;

	private TextView playerTypeText;
	private TextView vmsTypeText;
	private TextView audioOutText;
	private TextView audioLangText;
	private TextView subLangText;
	private TextView subCharText;

	private RadioButton passthroughSwitch;

	private View rootView;

	protected View contentView;

	/**
	 * Holds the most recent wheel dialog. Each row click replaces it, and onOption1Selected
	 * dismisses it after an output type is chosen.
	 */
	public WheelOptionsDialog optionDialog;
	/**
	 * Created lazily by showLoading and reused for the life of the fragment.
	 */
	private ConfirmPopupWindow loadingDialog;

	@Override
	public final void performAction() {
		// Dismisses any loading popup before the host activity is finished.
		hideLoading();
		this.getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Defaults apply only when a key has never been stored. Audio output type falls back to 1.
		// DTS, Dolby Digital, EAC3 and the external subtitle preference fall back to true, and
		// DTS-HD and TrueHD to false.
		playerType = PreferenceStore.getInt("player_type", 0);
		vmsType = PreferenceStore.getInt("video_vms_type", 0);
		audioOutType = PreferenceStore.getInt("audio_out_type",
				1);
		audioLang = PreferenceStore.getInt("audio_lang", 0);
		subLang = PreferenceStore.getInt("sub_lang", 0);
		// The subtitle charset default depends on the device locale, joined as language_country.
		// For example, zh_CN gives a default of 7, while en_US gives 0.
		Locale locale = getResources().getConfiguration().locale;
		String lang = locale.getLanguage() + "_" + locale.getCountry();
		subChar = PreferenceStore.getInt("sub_char",
				"zh_CN".equals(lang) ? 7 : 0);
		passthroughMode = PreferenceStore.getInt("pasthrough", 0);

		dtsEnabled = PreferenceStore.getBoolean("dts", true);
		dolbyDigitalEnabled = PreferenceStore.getBoolean(
				"dolby_digital", true);
		dtsHdEnabled = PreferenceStore.getBoolean("dtshd", false);
		trueHdEnabled = PreferenceStore.getBoolean("truehd", false);
		eac3Enabled = PreferenceStore.getBoolean("easc3", true);
		preferExternalSubtitle = PreferenceStore.getBoolean(
				"prefered_external_subtile", true);

		// Created once per fragment; onResume and onPause drive it.
		playerController = new NoopStarController(this.getActivity(), new Handler());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so rootView is already inflated and every findViewById below
		// searches it.
		super.onActivityCreated(savedInstanceState);

		bindViews(rootView);
		titleText.setText(getResources().getString(R.string.title_activity_settings)
				+ " > " + getResources().getString(R.string.player_setting_title));
		playerTypeText = (TextView) rootView.findViewById(R.id.player_type_text);
		vmsTypeText = (TextView) rootView.findViewById(R.id.vms_type_text);
		audioOutText = (TextView) rootView.findViewById(R.id.audio_out_type_text);
		audioLangText = (TextView) rootView.findViewById(R.id.audio_lang_text);
		subLangText = (TextView) rootView.findViewById(R.id.sub_lang_text);
		subCharText = (TextView) rootView.findViewById(R.id.sub_char_text);
		vmsTypeRow = (RelativeLayout) rootView.findViewById(R.id.vms_type);
		playerTypeRow = (RelativeLayout) rootView.findViewById(R.id.player_type);
		audioOutRow = (RelativeLayout) rootView.findViewById(R.id.audio_out_type);
		passthroughRow = (RelativeLayout) rootView.findViewById(R.id.pasthrough);
		passthroughSwitch = (RadioButton) rootView
				.findViewById(R.id.pasthrough_switch);
		externalSubtitleRow = (RelativeLayout) rootView
				.findViewById(R.id.external_subtitle);
		externalSubtitleRadio = (RadioButton) rootView
				.findViewById(R.id.external_subtitle_check);
		dtsRow = (RelativeLayout) rootView.findViewById(R.id.dts);
		dolbyDigitalRow = (RelativeLayout) rootView.findViewById(R.id.dolby_digital);
		dtsHdRow = (RelativeLayout) rootView.findViewById(R.id.dts_hd);
		trueHdRow = (RelativeLayout) rootView.findViewById(R.id.true_hd);
		eac3Row = (RelativeLayout) rootView.findViewById(R.id.easc3);

		dtsRadio = (RadioButton) rootView.findViewById(R.id.dts_switch);
		dolbyDigitalRadio = (RadioButton) rootView.findViewById(R.id.dolby_digital_switch);
		dtsHdRadio = (RadioButton) rootView.findViewById(R.id.dts_hd_switch);
		trueHdRadio = (RadioButton) rootView.findViewById(R.id.true_hd_switch);
		eac3Radio = (RadioButton) rootView.findViewById(R.id.easc3_switch);

		audioLangRow = (RelativeLayout) rootView.findViewById(R.id.audio_lang_type);
		subLangRow = (RelativeLayout) rootView.findViewById(R.id.sub_lang_type);
		subCharRow = (RelativeLayout) rootView.findViewById(R.id.sub_char_type);
		playerTypeRow.setOnClickListener(this);
		vmsTypeRow.setOnClickListener(this);
		audioOutRow.setOnClickListener(this);
		passthroughRow.setOnClickListener(this);
		externalSubtitleRow.setOnClickListener(this);

		dtsRow.setOnClickListener(this);
		dolbyDigitalRow.setOnClickListener(this);
		dtsHdRow.setOnClickListener(this);
		trueHdRow.setOnClickListener(this);
		eac3Row.setOnClickListener(this);

		subCharRow.setOnClickListener(this);
		audioLangRow.setOnClickListener(this);
		subLangRow.setOnClickListener(this);

		// The switch must be set here, before onOption1Selected below reads its checked state.
		// When the mode is 0, hiding the rows also runs resetDefaultAudioFormats, which rewrites
		// the five format preferences and fields. The radio updates further down therefore show
		// those defaults, not the values onCreate loaded.
		if (passthroughMode == 0) {
			passthroughEnabled = false;
			passthroughSwitch.setChecked(false);
			setAdvancedRowsVisibility(View.GONE);
		} else {
			passthroughEnabled = true;
			passthroughSwitch.setChecked(true);
			setAdvancedRowsVisibility(View.VISIBLE);
		}

		// Replays each stored value through its selection callback to fill the text views, and
		// each callback stores the value again. onOption1Selected gets a position equal to
		// audioOutType, so it skips its format reset, but it still re-derives passthroughMode from
		// the switch and decides which format rows are visible.
		onOption5Selected(playerType);
		onOption0Selected(vmsType);
		onOption1Selected(audioOutType);
		onOption2Selected(audioLang);
		onOption3Selected(subLang);
		onOption4Selected(subChar);
		contentView = rootView.findViewById(R.id.player_layout);

		// Each radio is set only when the layout supplied it.
		if (dtsRadio != null) {
			dtsRadio.setChecked(dtsEnabled);
		}

		if (dtsHdRadio != null) {
			dtsHdRadio.setChecked(dtsHdEnabled);
		}

		if (trueHdRadio != null) {
			trueHdRadio.setChecked(trueHdEnabled);
		}

		if (dolbyDigitalRadio != null) {
			dolbyDigitalRadio.setChecked(dolbyDigitalEnabled);
		}

		if (eac3Radio != null) {
			eac3Radio.setChecked(eac3Enabled);
		}

		if (externalSubtitleRadio != null) {
			externalSubtitleRadio.setChecked(preferExternalSubtitle);
		}
	}

	@Override
	public final void goBack() {
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_main_player_setting,
				container, false);
		return rootView;
	}

	/**
	 * Applies one visibility to whichever of the five format rows the layout contains. Hiding with
	 * GONE through this method also restores the default formats, while VISIBLE leaves them as
	 * they are.
	 */
	private void setAdvancedRowsVisibility(int visibility) {
		if (dtsRow != null) {
			dtsRow.setVisibility(visibility);
		}
		if (dolbyDigitalRow != null) {
			dolbyDigitalRow.setVisibility(visibility);
		}
		if (dtsHdRow != null) {
			dtsHdRow.setVisibility(visibility);
		}
		if (trueHdRow != null) {
			trueHdRow.setVisibility(visibility);
		}
		if (eac3Row != null) {
			eac3Row.setVisibility(visibility);
		}

		if (View.GONE == visibility) {
			resetDefaultAudioFormats();
		}
	}

	/**
	 * Turns DTS, Dolby Digital and EAC3 on and DTS-HD and TrueHD off. For each format it updates
	 * the field, the preference and the radio together. A format whose radio is absent from the
	 * layout keeps its stored value.
	 */
	private void resetDefaultAudioFormats() {
		if (dtsRadio != null) {
			dtsEnabled = true;
			PreferenceStore.putBoolean("dts", dtsEnabled);
			dtsRadio.setChecked(dtsEnabled);
		}
		if (dtsHdRadio != null) {
			dtsHdEnabled = false;
			PreferenceStore.putBoolean("dtshd", dtsHdEnabled);
			dtsHdRadio.setChecked(dtsHdEnabled);
		}
		if (trueHdRadio != null) {
			trueHdEnabled = false;
			PreferenceStore.putBoolean("truehd", trueHdEnabled);
			trueHdRadio.setChecked(trueHdEnabled);
		}
		if (dolbyDigitalRadio != null) {
			dolbyDigitalEnabled = true;
			PreferenceStore.putBoolean("dolby_digital", dolbyDigitalEnabled);
			dolbyDigitalRadio.setChecked(dolbyDigitalEnabled);
		}
		if (eac3Radio != null) {
			eac3Enabled = true;
			PreferenceStore.putBoolean("easc3", eac3Enabled);
			eac3Radio.setChecked(eac3Enabled);
		}
	}

	/**
	 * Chooses the visible format rows for a type value. The click handler passes passthroughMode;
	 * onOption1Selected passes the audio output position. An unchecked or missing switch overrides
	 * the type and hides everything, which also resets the defaults. Example: with the switch on,
	 * type 1 shows all five rows and type 2 shows only DTS and Dolby Digital. Any other value
	 * leaves visibility unchanged.
	 */
	private void updatePassthroughRows(int type) {
		if (passthroughSwitch == null || !passthroughSwitch.isChecked()) {
			setAdvancedRowsVisibility(View.GONE);
			return;
		}
		switch (type) {
		case 0:
			setAdvancedRowsVisibility(View.GONE);
			break;
		case 1:
			setAdvancedRowsVisibility(View.VISIBLE);
			break;
		// Case 2 hides DTS-HD, TrueHD and EAC3 directly rather than through
		// setAdvancedRowsVisibility, so their stored values are not reset.
		case 2:
			if (dtsRow != null) {
				dtsRow.setVisibility(View.VISIBLE);
			}
			if (dolbyDigitalRow != null) {
				dolbyDigitalRow.setVisibility(View.VISIBLE);
			}
			if (dtsHdRow != null) {
				dtsHdRow.setVisibility(View.GONE);
			}
			if (trueHdRow != null) {
				trueHdRow.setVisibility(View.GONE);
			}
			if (eac3Row != null) {
				eac3Row.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		playerController.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		playerController.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideLoading();
		NoopStarController controller = playerController;
	}

	@Override
	public void onClick(View v) {
		// Every row either opens a wheel dialog for a list setting or flips a boolean and stores
		// it at once; there is no separate save step.
		switch (v.getId()) {
		// Builds a new dialog on each click with the current value. It is shown first and then
		// moved horizontally by a dimension resource.
		case R.id.player_type:
			optionDialog = new WheelOptionsDialog(getActivity(),
					5, playerType);
			optionDialog.setListener(this);
			optionDialog.show();
			optionDialog.placeAtX(getResources().getDimensionPixelSize(
					R.dimen.wheel_player_type_dialog_x));
			break;
		case R.id.vms_type:
			optionDialog = new WheelOptionsDialog(getActivity(),
					0, vmsType);
			optionDialog.setListener(this);
			optionDialog.show();
			optionDialog.placeAtX(getResources().getDimensionPixelSize(
					R.dimen.wheel_player_type_dialog_x));
			break;
		case R.id.audio_out_type:
			optionDialog = new WheelOptionsDialog(getActivity(),
					1, audioOutType);
			optionDialog.setListener(this);
			optionDialog.show();
			optionDialog.placeAtX(getResources().getDimensionPixelSize(
					R.dimen.wheel_player_type_dialog_x));
			break;
		case R.id.pasthrough:
			// Passthrough cannot be toggled while the audio output type is 0; onOption1Selected
			// also disables and unfocuses the row in that case.
			if (audioOutType != 0) {
				// Turning passthrough on records the current output type (1 or 2) as the mode, and
				// turning it off stores 0. updatePassthroughRows then shows or hides the format
				// rows. Turning it off goes through the hidden path, so the formats return to
				// their defaults.
				if (!passthroughEnabled) {
					passthroughSwitch.setChecked(true);
					passthroughEnabled = true;
					if (audioOutType == 1) {
						passthroughMode = 1;
						PreferenceStore
								.putInt("pasthrough", passthroughMode);
						LogUtil.info("playerSetting hdmi passthrough");
					} else if (audioOutType == 2) {
						passthroughMode = 2;
						PreferenceStore
								.putInt("pasthrough", passthroughMode);
						LogUtil.info("playerSetting spdif passthrough");
					}
				} else {
					passthroughSwitch.setChecked(false);
					passthroughEnabled = false;
					passthroughMode = 0;
					PreferenceStore
							.putInt("pasthrough", passthroughMode);
					LogUtil.info("playerSetting analog passthrough");
				}
				updatePassthroughRows(passthroughMode);
			}

			break;
		case R.id.external_subtitle:
			// The toggles flip the radio from its own checked state and store the inverted value.
			// The matching boolean fields are not updated here.
			boolean externalSubtitleChecked = externalSubtitleRadio.isChecked();
			externalSubtitleRadio.setChecked(!externalSubtitleChecked);
			PreferenceStore.putBoolean("prefered_external_subtile",
					!externalSubtitleChecked);
			break;
		case R.id.dts:
			boolean dtsChecked = dtsRadio.isChecked();
			dtsRadio.setChecked(!dtsChecked);
			PreferenceStore.putBoolean("dts", !dtsChecked);
			break;
		case R.id.dolby_digital:
			boolean dolbyDigitalChecked = dolbyDigitalRadio.isChecked();
			dolbyDigitalRadio.setChecked(!dolbyDigitalChecked);
			PreferenceStore.putBoolean("dolby_digital", !dolbyDigitalChecked);
			break;
		case R.id.dts_hd:
			// Only a switch-on while general_output_mode is still 0 triggers the extra work.
			// Turning DTS-HD off later leaves general_output_mode at 1.
			int vout_general_mode = PreferenceStore.getInt("general_output_mode", 0);
			boolean dtsHdChecked = dtsHdRadio.isChecked();
			// Enabling DTS-HD forces the general output mode and turns off auto frame rate
			if (!dtsHdChecked && vout_general_mode == 0) {
				PreferenceStore.putInt("general_output_mode", 1);
				// The loading popup stays up until performAction or onDestroy calls hideLoading.
				showLoading();
				disableFrameRateAuto();
			}
			dtsHdRadio.setChecked(!dtsHdChecked);
			PreferenceStore.putBoolean("dtshd", !dtsHdChecked);
			break;
		case R.id.true_hd:
			int vout_general_mode2 = PreferenceStore.getInt("general_output_mode", 0);
			boolean trueHdChecked = trueHdRadio.isChecked();
			// Follows the same rule as DTS-HD: the first switch-on while general_output_mode is 0
			// sets it to 1, shows the loading popup and runs disableFrameRateAuto.
			if (!trueHdChecked && vout_general_mode2 == 0) {
				PreferenceStore.putInt("general_output_mode", 1);
				showLoading();
				disableFrameRateAuto();
			}
			trueHdRadio.setChecked(!trueHdChecked);
			PreferenceStore.putBoolean("truehd", !trueHdChecked);
			break;
		case R.id.easc3:
			boolean eac3Checked = eac3Radio.isChecked();
			eac3Radio.setChecked(!eac3Checked);
			PreferenceStore.putBoolean("easc3", !eac3Checked);
			break;
		case R.id.audio_lang_type:
			// The language and charset dialogs use their own x offsets from dimension resources
			// instead of the player type offset.
			optionDialog = new WheelOptionsDialog(getActivity(),
					2, audioLang);
			optionDialog.setListener(this);
			optionDialog.show();
			optionDialog.placeAtX(getResources().getDimensionPixelSize(
					R.dimen.wheel_audio_lang_type_dialog_x));
			break;
		case R.id.sub_lang_type:
			optionDialog = new WheelOptionsDialog(getActivity(),
					3, subLang);
			optionDialog.setListener(this);
			optionDialog.show();
			optionDialog.placeAtX(getResources().getDimensionPixelSize(
					R.dimen.wheel_subtitle_lang_type_dialog_x));
			break;
		case R.id.sub_char_type:
			optionDialog = new WheelOptionsDialog(getActivity(),
					4, subChar);
			optionDialog.setListener(this);
			optionDialog.show();
			optionDialog.placeAtX(getResources().getDimensionPixelSize(
					R.dimen.wheel_subtitle_lang_type_dialog_x));
			break;
		default:
			break;
		}
	}

	// Switches off the TV's automatic frame-rate policy through a root shell.
	private static void disableFrameRateAuto() {
		// Writes 0 to the sysfs node through an su shell and waits for it to exit. Any failure,
		// including su being unavailable, is only printed.
		Process process = null;
		OutputStream outputStream = null;
		DataOutputStream dataOutputStream = null;
		try {
			process = Runtime.getRuntime().exec("su");
			outputStream = process.getOutputStream();
			dataOutputStream = new DataOutputStream(outputStream);
			dataOutputStream.writeBytes("echo 0 > /sys/class/tv/policy_fr_auto");
			dataOutputStream.flush();
			// Closing the stream gives the shell end of input, so it exits after the echo. waitFor
			// blocks the caller, which here is the click handler on the main thread.
			dataOutputStream.close();
			outputStream.close();
			process.waitFor();
			process.destroy();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void showLoading() {
		// Returns without showing anything when the fragment has no activity or that activity is
		// finishing.
		if (!(this.getActivity() != null && !this.getActivity().isFinishing())) {
			return;
		}
		View rootView = this.getActivity().getWindow().getDecorView();
		// The popup is built once; each call sets the long timeout and message again before
		// showing it over the window's decor view.
		if (loadingDialog == null) {
			loadingDialog = new ConfirmPopupWindow(this.getActivity());
		}
		loadingDialog.setLongTimeout();
		loadingDialog.setMessage(R.string.play_load_title);
		loadingDialog.showAt(rootView);
	}

	private void hideLoading() {
		if (loadingDialog != null
				&& this.getActivity() != null
				&& !this.getActivity().isFinishing()) {
			loadingDialog.cancelAutoDismiss();
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onOption0Selected(int position) {
		// The position indexes the string array directly, so a stored value outside the array
		// throws ArrayIndexOutOfBoundsException during the startup replay. The same holds for the
		// other option callbacks.
		vmsType = position;
		String[] values = getActivity().getResources().getStringArray(
				R.array.video_vms_type);
		vmsTypeText.setText(values[position]);
		PreferenceStore.putInt("video_vms_type", position);
	}

	@Override
	public void onOption1Selected(int position) {
		// Changing the output type resets the five formats to their defaults. The startup replay
		// passes the current value, so the reset is skipped there.
		if (audioOutType != position) {
			resetDefaultAudioFormats();
		}
		audioOutType = position;
		// Output type 0 makes the passthrough row invisible but keeps its space. It also disables
		// the row, makes it unfocusable and greys the switch text with list_even_text_color.
		if (position == 0) {
			passthroughRow.setVisibility(View.INVISIBLE);
			passthroughRow.setEnabled(false);
			passthroughRow.setFocusable(false);
			int color = this.getActivity().getResources()
					.getColor(R.color.list_even_text_color);
			passthroughSwitch.setTextColor(color);
		} else {
			passthroughRow.setVisibility(View.VISIBLE);
			passthroughRow.setEnabled(true);
			passthroughRow.setFocusable(true);
			int color = this.getActivity().getResources()
					.getColor(R.color.main_text_color_white);
			passthroughSwitch.setTextColor(color);
		}
		// Receives the output type, not passthroughMode. The switch check runs first inside it, so
		// with the switch off all rows hide whatever the type.
		updatePassthroughRows(position);
		// The mode is then re-derived. If the switch is on and the type is 1 or 2, that type is
		// stored; if the type is 0 or the switch is off, 0 is stored and the switch is unchecked.
		// Example: with the switch on, changing from 1 to 2 stores pasthrough 2.
		if (passthroughSwitch.isChecked()) {
			if (audioOutType == 1) {
				passthroughMode = 1;
				PreferenceStore.putInt("pasthrough", passthroughMode);
				LogUtil.info("playerSetting hdmi passthrough");
			} else if (audioOutType == 2) {
				passthroughMode = 2;
				PreferenceStore.putInt("pasthrough", passthroughMode);
				LogUtil.info("playerSetting spdif passthrough");
			} else if (audioOutType == 0) {
				passthroughMode = 0;
				passthroughSwitch.setChecked(false);
				PreferenceStore.putInt("pasthrough", passthroughMode);
				LogUtil.info("playerSetting analog");

			}
		} else {
			passthroughMode = 0;
			passthroughSwitch.setChecked(false);
			PreferenceStore.putInt("pasthrough", passthroughMode);
			LogUtil.info("playerSetting analog");
		}

		String[] values = this.getActivity().getResources()
				.getStringArray(R.array.audio_out_type);
		audioOutText.setText(values[position]);
		PreferenceStore.putInt("audio_out_type", position);

		// Only this option callback dismisses the wheel dialog; the other five leave it alone.
		if (optionDialog != null) {
			optionDialog.dismiss();
		}
	}

	@Override
	public void onOption2Selected(int position) {
		audioLang = position;
		String[] values = this.getActivity().getResources()
				.getStringArray(R.array.audio_lang_type);
		audioLangText.setText(values[position]);
		PreferenceStore.putInt("audio_lang", position);
	}

	@Override
	public void onOption3Selected(int position) {
		subLang = position;
		String[] values = this.getActivity().getResources()
				.getStringArray(R.array.subtitle_lang_type);
		subLangText.setText(values[position]);
		PreferenceStore.putInt("sub_lang", position);
	}

	@Override
	public void onOption4Selected(int position) {
		subChar = position;
		String[] values = this.getActivity().getResources()
				.getStringArray(R.array.subtitle_charset_type);
		subCharText.setText(values[position]);
		PreferenceStore.putInt("sub_char", position);
	}

	@Override
	public void onOption5Selected(int position) {
		// Runs first during the startup replay, so the VMS row is already shown or hidden when
		// onOption0Selected fills it.
		playerType = position;
		String[] values = this.getActivity().getResources()
				.getStringArray(R.array.player_type);
		playerTypeText.setText(values[position]);
		PreferenceStore.putInt("player_type", position);
		LogUtil.info("playerMode[" + position + "]===>" + values[position]);

		// The VMS type row only applies to player type 0
		if (playerType == 0) {
			vmsTypeRow.setVisibility(View.VISIBLE);
		} else {
			vmsTypeRow.setVisibility(View.GONE);
		}
	}
}
