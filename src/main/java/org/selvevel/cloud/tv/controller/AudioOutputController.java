/*
 * Drives a settings list for the audio output type, digital passthrough and its format flags,
 * audio language, subtitle language, subtitle charset and a two-choice subtitle setting, picking
 * the content from the menu type passed to onSelectionChanged. onSelectionChanged fills the shared
 * adapter from string resources and PreferenceStore and marks the stored choice. onItemClicked,
 * reached through ItemClickListener, writes a new choice back and refreshes the adapter. Row 0 of
 * every list leaves the page through ItemClickListener, so choices start at row 1 and a stored
 * index i shows at row i + 1. The five format flags are cached in fields, kept equal to their
 * preference keys and adapter check states, and a redraw of the clicked row is posted to the
 * handler after each toggle.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.SelectFragmentAdapter;
import org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.ListUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

/**
 * 声音输出控制
 */
public final class AudioOutputController extends SelectController implements View.OnKeyListener {
    /**
     * Menu on screen, set by onSelectionChanged and read by onItemClicked, onKey and
     * ItemSelectionListener: 6 is audio_out_type, 7 is pasthrough with the format flags, 8 is
     * audio_lang, 10 is sub_lang, 11 is prefered_external_subtile and 12 is sub_char.
     */
    public int menuType;
    /**
     * Last row highlighted while the list had focus, written by ItemSelectionListener and -1 until
     * then; onKey reads it to stop a downward move from row 2 of menu 7.
     */
    int focusedPosition = -1;
    /**
     * Format flags are read once when the controller is built, using these defaults if nothing is
     * stored; every later change writes the field, its key and the adapter check together.
     */
    boolean dtsEnabled = PreferenceStore.getBoolean("dts", true);
    boolean dolbyDigitalEnabled = PreferenceStore.getBoolean("dolby_digital", true);
    boolean dtsHdEnabled = PreferenceStore.getBoolean("dtshd", false);
    boolean trueHdEnabled = PreferenceStore.getBoolean("truehd", false);
    boolean eac3Enabled = PreferenceStore.getBoolean("easc3", true);

    public AudioOutputController(FragmentActivity ctx, Handler handler) {
        super(ctx, handler);
    }

    @Override
    public final void initView(View view) {
        // Every other method uses these shared fields, so initView must run before a menu is shown
        // or clicked.
        listView = (ListView) view.findViewById(R.id.left_list);
        mainUpView = (MainUpView) view.findViewById(R.id.main_up_view);
        effectBridge = mainUpView.getEffectBridge();
        effectBridge.setTranDurAnimTime(250);
        // The padding comes from a dimension resource and is applied only above and below, so the
        // drawn highlight grows vertically around a row but not sideways.
        int shadowRectPadding = (int) activity.getResources().getDimension(R.dimen.audio_item_shadow_padding);
        mainUpView.setDrawUpRectPadding(new Rect(0, shadowRectPadding, 0, shadowRectPadding));
        // Focus, selection, click and key handling are split over helper listeners that hold this
        // controller and read or write its fields directly.
        listView.setOnFocusChangeListener(new ListFocusListener2(this));
        listView.setOnItemSelectedListener(new ItemSelectionListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnKeyListener(this);
        // One adapter serves every menu; onSelectionChanged only swaps its items, selection and
        // check states.
        adapter = new SelectFragmentAdapter(activity);
        listView.setAdapter(adapter);
        listView.requestFocus();
        effectBridge.setVisibleWidget(false);
        initUpRectDrawable();
    }

    @Override
    public final void onSelectionChanged(int menuType) {
        String itemAt = null;
        SelectFragmentAdapter adapter = this.adapter;
        // Stored first so clicks, key presses and selection events that follow use the new menu.
        this.menuType = menuType;

        // Any menu type without a case leaves the adapter and focus untouched.
        switch (menuType) {
            case 6: {
                String[] tempArray = this.activity.getResources()
                        .getStringArray(R.array.audio_output);
                // Stored output type index, default 1; with the title at row 0 it shows at row
                // index + 1, so 1 selects row 2.
                int audioOutputType = PreferenceStore.getInt(
                        "audio_out_type", 1);
                ArrayList emptyList = new ArrayList();
                List items = ListUtil.newArrayList(tempArray);
                List targetItems = new ArrayList(items);
                itemAt = UiUtils.getString3(this.activity,
                        R.string.audio_sound_type);
                // Inserting the title at the front moves every resource entry down by one row,
                // which is why stored indexes are offset by one.
                targetItems.add(0, itemAt);
                adapter.selectPosition(audioOutputType + 1);
                adapter.setItems(targetItems, true);
                this.listView.requestFocus();
                return;
            }
            case 7: {
                int outputType = PreferenceStore.getInt(
                        "audio_out_type", 1);
                // Rows 0 to 2 are fixed: two option labels and the digital_dpcm row at row 2;
                // format rows, if any, start at row 3.
                List digitalItems = new ArrayList();
                digitalItems.add(UiUtils.getString3(this.activity,
                        R.string.audio_out_digital_option_1));
                digitalItems.add(UiUtils.getString3(this.activity,
                        R.string.audio_out_digital_option_2));
                digitalItems.add(UiUtils.getString3(this.activity,
                        R.string.digital_dpcm));
                // The passthrough key is 1 when on; 1 selects row 1 and any other value selects
                // row 2.
                int passthrough = PreferenceStore.getInt("pasthrough", 0);
                // Output type 1 adds five format rows (rows 3 to 7), type 2 adds only the first
                // two (rows 3 and 4), and any other type adds none.
                if (outputType == 1) {
                    digitalItems.add(UiUtils.getString3(this.activity,
                            R.string.digital_dts));
                    digitalItems.add(UiUtils.getString3(this.activity,
                            R.string.digital_dpdf));
                    digitalItems.add(UiUtils.getString3(this.activity,
                            R.string.digital_dp_efresh));
                    digitalItems.add(UiUtils.getString3(this.activity,
                            R.string.digital_dpma));
                    digitalItems.add(UiUtils.getString3(this.activity,
                            R.string.digital_dp_ea3));
                }
                else if (outputType == 2) {
                    digitalItems.add(UiUtils.getString3(this.activity,
                            R.string.digital_dts));
                    digitalItems.add(UiUtils.getString3(this.activity,
                            R.string.digital_dpdf));
                }
                int selectedPosition = (passthrough == 1 ? 1 : 2);
                adapter.selectPosition(selectedPosition);
                // The first to fifth check states follow the flags in the order the format rows
                // are added: dts, dolby_digital, dtshd, truehd, easc3.
                adapter.setFirstChecked(dtsEnabled);
                adapter.setSecondChecked(dolbyDigitalEnabled);
                adapter.setThirdChecked(dtsHdEnabled);
                adapter.setFourthChecked(trueHdEnabled);
                adapter.setFifthChecked(eac3Enabled);
                // Format rows are marked selectable only when row 1, passthrough on, is the chosen
                // one.
                adapter.setSelectable(selectedPosition == 1);
                adapter.setItems(digitalItems, true);
                this.listView.requestFocus();
                return;
            }
            case 8: {
                String[] tempArray2 = this.activity.getResources()
                        .getStringArray(R.array.language_list);
                int defaultAudioLang = PreferenceStore.getInt(
                        "audio_lang", 0);
                // Arrays.asList returns a fixed-size list that rejects add, so it is copied into
                // an ArrayList before the title is inserted.
                List languages = Arrays.asList(tempArray2);
                List items = new ArrayList(languages);
                itemAt = UiUtils.getString3(this.activity,
                        R.string.audio_language);
                items.add(0, itemAt);
                // An audio_lang of 0, the default, selects row 1, the first language.
                adapter.selectPosition(defaultAudioLang + 1);
                adapter.setItems(items, true);
                this.listView.requestFocus();
                return;
            }
            case 10: {
                String[] tempArray3 = this.activity.getResources()
                        .getStringArray(R.array.player_setting_subtitle_language);
                int subtitleLang = PreferenceStore.getInt("sub_lang", 0);
                List languages = Arrays.asList(tempArray3);
                List items = new ArrayList(languages);
                itemAt = UiUtils.getString3(this.activity,
                        R.string.subtitle_language);
                items.add(0, itemAt);
                // Same offset as above: sub_lang 0 selects row 1.
                adapter.selectPosition(subtitleLang + 1);
                adapter.setItems(items, true);
                this.listView.requestFocus();
                return;
            }
            case 12: {
                String[] charsets = this.activity.getResources().getStringArray(R.array.subtitle_charset_s);
                boolean chinese = isChineseLocale();
                // The default index depends on the locale, 7 for zh_CN and 0 otherwise, so a zh_CN
                // device with nothing saved selects row 8.
                int defaultCharset = PreferenceStore.getInt("sub_char", ((chinese) ? 7 : 0));
                List charsetList = Arrays.asList(charsets);
                List items = new ArrayList(charsetList);
                itemAt = UiUtils.getString3(this.activity, R.string.subtitle_chartset);
                items.add(0, itemAt);
                adapter.selectPosition(defaultCharset + 1);
                adapter.setItems(items, true);
                this.listView.requestFocus();
                return;
            }
            case 11: {
                boolean externalSubtitlePreferred = PreferenceStore.getBoolean(
                        "prefered_external_subtile", true);
                List subtitleItems = new ArrayList();
                subtitleItems.add(UiUtils.getString3(
                        this.activity, R.string.prefer_external_subtitle));
                subtitleItems.add(UiUtils.getString3(
                        this.activity, R.string.audio_out_digital_option_2));
                subtitleItems.add(UiUtils.getString3(
                        this.activity, R.string.digital_dpcm));
                // The boolean maps onto two rows: true selects row 1 and false row 2.
                int position = (externalSubtitlePreferred ? 1 : 2);
                adapter.selectPosition(position);
                adapter.setItems(subtitleItems, true);
                this.listView.requestFocus();
            }
        }
    }

    /**
     * True only for language zh with country CN; zh_TW or a bare zh give false. Both the listing
     * and the click path of menu 12 call it, so they agree on the default charset.
     */
    private boolean isChineseLocale() {
        Locale currentLocale = this.activity.getResources()
                .getConfiguration().locale;
        String localeString = currentLocale.getLanguage() + "_"
                + currentLocale.getCountry();
        return "zh_CN".equals(localeString);
    }

    @Override
    public final void onItemClicked(final View view, int position) {
        // Row 0 never arrives here because ItemClickListener pops the back stack for it instead.
        switch (menuType) {
            case 6: {
                int audioOutputType = PreferenceStore.getInt(
                        "audio_out_type", 1);
                // Clicking the row already stored does nothing; otherwise index position - 1 is
                // saved, so a click on row 3 stores 2.
                if (audioOutputType + 1 != position) {
                    PreferenceStore.putInt(
                            "audio_out_type", position - 1);
                    adapter.selectPosition(position);
                    adapter.notifyDataSetChanged();
                    showItemWidgets(view);
                }
                break;
            }
            case 7: {
                int passthrough = PreferenceStore.getInt("pasthrough", 0);
                int audioOutType = PreferenceStore.getInt("audio_out_type", 1);
                // Format rows toggle only while passthrough is on; the clicked row is found by
                // comparing its label with the same string resources used to build the list. With
                // passthrough off, a click past row 2 reaches the switch below, matches no case
                // and changes nothing.
                if (position > 2 && passthrough == 1) {
                    String items = adapter.getItems().get(position);
                    if (items.equals(UiUtils.getString3(activity, R.string.digital_dts))) {
                        // Each toggle flips the cached flag, saves it, updates the adapter check
                        // and posts a task that redraws the clicked row once this click handling
                        // returns.
                        dtsEnabled = !dtsEnabled;
                        PreferenceStore.putBoolean("dts", dtsEnabled);
                        adapter.setFirstChecked(dtsEnabled);
                        handler.post(new DtsToggleTask(this, view));
                    } else if (items.equals(UiUtils.getString3(activity, R.string.digital_dpdf))) {
                        dolbyDigitalEnabled = !dolbyDigitalEnabled;
                        PreferenceStore.putBoolean("dolby_digital", dolbyDigitalEnabled);
                        adapter.setSecondChecked(dolbyDigitalEnabled);
                        handler.post(new DolbyToggleTask(this, view));
                    } else if (items.equals(UiUtils.getString3(activity, R.string.digital_dp_efresh))) {
                        dtsHdEnabled = !dtsHdEnabled;
                        // Only when the build channel name equals this one value: turning the flag
                        // on while general_output_mode is 0 sets that mode to 1, shows a toast and
                        // writes 0 to the frame rate node through su. Turning it off leaves the
                        // output mode alone.
                        String channelName = ChannelUtil.getChannelName(this.activity);
                        if ("yingbaYBFoot".equals(channelName)) {
                            int outputMode = PreferenceStore.getInt("general_output_mode", 0);
                            if (this.dtsHdEnabled && outputMode == 0) {
                                PreferenceStore.putInt("general_output_mode", 1);
                                this.showToast(R.string.close_auto_output_mode);
                                disableAutoFrameRate();
                            }
                        }

                        PreferenceStore.putBoolean("dtshd", this.dtsHdEnabled);
                        this.adapter.setThirdChecked(this.dtsHdEnabled);
                        this.handler.post(new DtsHdToggleTask(this, view));
                    } else if (items.equals(UiUtils.getString3(activity, R.string.digital_dpma))) {
                        trueHdEnabled = !trueHdEnabled;
                        // Same channel check and output mode change as the row above, here for the
                        // truehd flag.
                        String channel = ChannelUtil.getChannelName(this.activity);
                        if ("yingbaYBFoot".equals(channel)) {
                            int mode = PreferenceStore.getInt("general_output_mode", 0);
                            if (this.trueHdEnabled && mode == 0) {
                                PreferenceStore.putInt("general_output_mode", 1);
                                this.showToast(R.string.close_auto_output_mode);
                                disableAutoFrameRate();
                            }
                        }

                        PreferenceStore.putBoolean("truehd", this.trueHdEnabled);
                        this.adapter.setFourthChecked(this.trueHdEnabled);
                        this.handler.post(new ViewHighlightRunnable(this, view));
                    } else if (items.equals(UiUtils.getString3(activity, R.string.digital_dp_ea3))) {
                        eac3Enabled = !eac3Enabled;
                        PreferenceStore.putBoolean("easc3", eac3Enabled);
                        adapter.setFifthChecked(eac3Enabled);
                        handler.post(new ViewDimRunnable(this, view));
                    }
                } else {
                    switch (position) {
                        case 1: {
                            // Switching passthrough on resets the format set to dts, dolby_digital
                            // and easc3 on with dtshd and truehd off, in fields, preferences and
                            // adapter alike, and makes the format rows selectable.
                            if (passthrough != 1) {
                                PreferenceStore.putInt("pasthrough", 1);
                                dtsEnabled = true;
                                this.dolbyDigitalEnabled = true;
                                this.dtsHdEnabled = false;
                                this.trueHdEnabled = false;
                                this.eac3Enabled = true;
                                PreferenceStore.putBoolean("dts", true);
                                PreferenceStore.putBoolean("dolby_digital", true);
                                PreferenceStore.putBoolean("dtshd", false);
                                PreferenceStore.putBoolean("truehd", false);
                                PreferenceStore.putBoolean("easc3", true);
                                adapter.selectPosition(position);
                                adapter.setFirstChecked(dtsEnabled);
                                adapter.setSecondChecked(dolbyDigitalEnabled);
                                adapter.setThirdChecked(dtsHdEnabled);
                                adapter.setFourthChecked(trueHdEnabled);
                                adapter.setFifthChecked(eac3Enabled);
                                adapter.setSelectable(true);
                                // A full data change redraws every row so the new selection,
                                // checks and selectable state all show at once.
                                adapter.notifyDataSetChanged();
                                showItemWidgets(view);
                            }
                            return;
                        }
                        case 2: {
                            // Switching passthrough off clears all five flags and marks the format
                            // rows unselectable; choosing the row already active does nothing.
                            if (passthrough != 0) {
                                PreferenceStore.putInt("pasthrough", 0);
                                dtsEnabled = false;
                                dolbyDigitalEnabled = false;
                                dtsHdEnabled = false;
                                trueHdEnabled = false;
                                eac3Enabled = false;
                                PreferenceStore.putBoolean("dts", false);
                                PreferenceStore.putBoolean("dolby_digital", false);
                                PreferenceStore.putBoolean("dtshd", false);
                                PreferenceStore.putBoolean("truehd", false);
                                PreferenceStore.putBoolean("easc3", false);
                                adapter.selectPosition(position);
                                adapter.setFirstChecked(dtsEnabled);
                                adapter.setSecondChecked(dolbyDigitalEnabled);
                                adapter.setThirdChecked(dtsHdEnabled);
                                adapter.setFourthChecked(trueHdEnabled);
                                adapter.setFifthChecked(eac3Enabled);
                                adapter.setSelectable(false);
                                adapter.notifyDataSetChanged();
                                showItemWidgets(view);
                            }
                            return;
                        }
                    }
                }
                break;
            }
            case 8: {
                int lang = PreferenceStore.getInt("audio_lang", 0);
                // Same pattern as menu 6, for audio_lang.
                if (lang + 1 != position) {
                    PreferenceStore.putInt("audio_lang", position - 1);
                    adapter.selectPosition(position);
                    adapter.notifyDataSetChanged();
                    showItemWidgets(view);
                }
                break;
            }
            case 10: {
                int lang = PreferenceStore.getInt("sub_lang", 0);
                // Same pattern, for sub_lang.
                if (lang + 1 != position) {
                    PreferenceStore.putInt("sub_lang", position - 1);
                    adapter.selectPosition(position);
                    adapter.notifyDataSetChanged();
                    showItemWidgets(view);
                }
                break;
            }
            case 12: {
                // The locale default must match onSelectionChanged, so a never-saved charset
                // compares against 7 on zh_CN and 0 elsewhere.
                boolean isChinese = isChineseLocale();
                int charset = PreferenceStore.getInt(
                        "sub_char", (isChinese ? 7 : 0));
                if (charset + 1 != position) {
                    PreferenceStore.putInt("sub_char", position - 1);
                    adapter.selectPosition(position);
                    adapter.notifyDataSetChanged();
                    showItemWidgets(view);
                }
                break;
            }
            case 11: {
                boolean isPreferredExternalSubtile = PreferenceStore.getBoolean(
                        "prefered_external_subtile", true);
                // Row of the stored boolean; a click on another row stores true for row 1 and
                // false for row 2.
                int position2 = (isPreferredExternalSubtile ? 1 : 2);
                if (position != position2) {
                    PreferenceStore.putBoolean(
                            "prefered_external_subtile", (position == 1));
                    adapter.selectPosition(position);
                    adapter.notifyDataSetChanged();
                    showItemWidgets(view);
                }
                break;
            }
        }
    }

    /**
     * Turns off automatic frame rate switching through a root shell.
     */
    private static void disableAutoFrameRate() {
        // Needs root: "su" must exist and be allowed. Any failure is only printed and the caller
        // carries on. The shell is waited for and then destroyed.
        try {
            Process process = Runtime.getRuntime().exec("su");
            OutputStream outputStream = process.getOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            String command = "echo 0 > /sys/class/tv/policy_fr_auto";
            dataOutputStream.writeBytes(command);
            dataOutputStream.flush();
            dataOutputStream.close();
            outputStream.close();
            // Blocks the calling thread, here the click handling in onItemClicked, until the su
            // process exits.
            process.waitFor();
            process.destroy();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onPageResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void init() {
        super.init();
    }

    @Override
    public final void pause() {
        super.pause();
    }

    @Override
    public final void resume() {
        super.resume();
    }

    @Override
    public final void onScrollIdle() {
        super.onScrollIdle();
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Row that the active passthrough choice sits on: 1 when on, 2 when off.
        int pasthrough = PreferenceStore.getInt("pasthrough", 0);
        int defaultPosition;
        if (pasthrough == 1) {
            defaultPosition = 1;
        } else {
            defaultPosition = 2;
        }
        LogUtil.info("GeneralPlayDetailController  leftmenu KEYCODE_DPAD_DOWN" + "pasthrough " + pasthrough + "  defaultPosition  " + defaultPosition);
        // Key code 20 is KEYCODE_DPAD_DOWN and action 0 is ACTION_DOWN. In menu 7 with passthrough
        // off, a down press from row 2 or below is consumed so focus cannot move onto the format
        // rows; for example focus on row 2 plus DPAD_DOWN returns true. Every other key returns
        // false and is handled by the list as usual.
        if (event.getAction() == 0 && keyCode == 20) {
            if (listView.isFocused() && defaultPosition == 2) {
                LogUtil.info("GeneralPlayDetailController  leftmenu KEYCODE_DPAD_DOWN   defaultPosition == 2");
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == 0) {
                    if (menuType == 7 && focusedPosition >= 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Redraws the check marks of a clicked format row, as DolbyToggleTask does: both marks shown
     * with only the right one opaque when on, both hidden when off. The label turns black.
     */
    static void setViewEnabled(View view, boolean checked) {
        // The instanceof check skips a null view or one whose tag is not a view holder.
        if (view != null && view.getTag() instanceof SelectFragmentViewHolder) {
            SelectFragmentViewHolder viewHolder = (SelectFragmentViewHolder) view.getTag();
            if (checked) {
                viewHolder.checkLeft.setVisibility(View.VISIBLE);
                viewHolder.checkRight.setVisibility(View.VISIBLE);
                viewHolder.checkLeft.setAlpha(0.0F);
                viewHolder.checkRight.setAlpha(1.0F);
            } else {
                viewHolder.checkLeft.setAlpha(1.0f);
                viewHolder.checkRight.setAlpha(0.0f);
                viewHolder.checkLeft.setVisibility(View.INVISIBLE);
                viewHolder.checkRight.setVisibility(View.INVISIBLE);
            }
            viewHolder.label.setTextColor(0xFF000000);
        }
    }
}
