/*
 * Runs an options screen for the screen saver switch and timeout, the device name, a second name
 * list kept under the 1905 keys, the poster background and the output mode, each backed by
 * PreferenceStore keys. onCreate loads saved values and the '@'-joined name histories,
 * onActivityCreated binds each row to them, and onClick either toggles a boolean and saves it or
 * opens a ListSelectDialog whose chosen index comes back through one of the listener methods.
 * Choosing the last entry of either name list opens EditTextFragment inside
 * FragmentManagerActivity, and the typed text is handled in onActivityResult. Device-name changes
 * go to the media server through JNIRenterixUtils.updateClientInfo, and ClientInfoCallback reports
 * the outcome back on a Handler.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.service.PlayToService;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.ConfirmPopupWindow;
import org.selvevel.cloud.tv.ui.dialog.ListSelectDialog;
import org.selvevel.cloud.tv.ui.dialog.OnDurationListener;
import org.selvevel.cloud.tv.ui.dialog.OnIntervalListener;
import org.selvevel.cloud.tv.ui.dialog.OnTimeSelectedListener;
import org.selvevel.cloud.tv.ui.dialog.OnTwoValueListener;
import org.selvevel.usercenter.JNIRenterixUtils;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.ListUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

public class SettingsFragment2 extends TitleBarFragment implements View.OnClickListener, OnTimeSelectedListener, OnTwoValueListener, OnIntervalListener, OnDurationListener
{
    /**
     * Prefix for every log line here and in ClientInfoCallback, which logs through
     * SettingsFragment2.TAG.
     */
    public static final String TAG = SettingsFragment2.class.getSimpleName();
    private View rootView;
    /**
     * Holds whichever ListSelectDialog was opened last; each onClick branch replaces it with a new
     * instance.
     */
    public ListSelectDialog optionDialog;

    /**
     * Latest popup from showTipDialog; performAction dismisses only this one, so a popup replaced
     * by a newer one is no longer tracked.
     */
    private ConfirmPopupWindow progressDialog;

    // 用于保存已经输入不为空或未输入过的设备名
    ArrayList<String> deviceNames;
    /**
     * Position of the current device name in deviceNames, or -1 when none is saved; after onCreate
     * the list's last slot is the custom-name entry.
     */
    int deviceNameIndex;
    TextView deviceNameText;

    // 用于保存已经1905输入不为空或未输入过的设备名
    private ArrayList<String> names1905;
    /**
     * Same scheme as deviceNameIndex, applied to names1905 and the name_1905_current preference.
     */
    private int name1905Index;
    private TextView name1905Text;

    private RelativeLayout screenSaverLayout;
    private RadioButton screenSaverCheck;
    /**
     * Mirrors the is_open_scrren_savers preference; toggled in onClick and saved at once.
     */
    private boolean screenSaverOn;
    private TextView screenSaverTime;
    private ArrayList<String> screenSaverOptions;
    /**
     * Used directly with screenSaverOptions.get(), so it must stay below that list's size.
     */
    private int screenSaverIndex;

    private RadioButton posterCheck;
    private boolean posterBackground;

    private TextView outputModeText;
    private String[] outputModeOptions;
    /**
     * Index 0 turns policy_fr_auto on and any other index turns it off, see onIntervalChanged.
     */
    private int outputModeIndex;

    private SettingsListener listener;

    /**
     * The host activity must implement SettingsListener, otherwise the cast throws
     * ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        listener = (SettingsListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        String[] option_scrren = getActivity().getResources().getStringArray(R.array.options_screen_savers);
        outputModeOptions = getActivity().getResources().getStringArray(R.array.options_general_output_mode);
        screenSaverOptions = new ArrayList<String>(ListUtil.newArrayList(option_scrren));
        // Both indexes fall back to 0, the first option, when nothing has been saved.
        screenSaverIndex = PreferenceStore.getInt("scrren_savers_time", 0);
        outputModeIndex = PreferenceStore.getInt("general_output_mode", 0);

        // Name histories are stored as one string joined by '@', so a name containing '@' comes
        // back as two entries on the next load.
        String device_name_record = PreferenceStore.getString("device_name_record", "");
        String name_1905_current = PreferenceStore.getString("name_1905_current", "");
        String name_1905_record = PreferenceStore.getString("name_1905_record", "");
        // An empty record gives an empty list, since splitting "" would yield one blank entry.
        if (TextUtils.isEmpty(device_name_record))
        {
            deviceNames = new ArrayList<String>();
        }
        else
        {
            String[] all_device_names = device_name_record.split("@");
            deviceNames = new ArrayList<String>(ListUtil.newArrayList(all_device_names));
        }
        if (TextUtils.isEmpty(name_1905_record))
        {
            names1905 = new ArrayList<String>();
        }
        else
        {
            String[] all_names_1905 = name_1905_record.split("@");
            names1905 = new ArrayList<String>(ListUtil.newArrayList(all_names_1905));
        }

        String currentDeviceName = PreferenceStore.getString("current_device_name", "");
        // -1 when nothing is current or the history is empty; otherwise the loop takes the first
        // equal entry. Example: record "A@B@C" with current "B" gives index 1. With no match the
        // index keeps its prior value, 0 on a new fragment.
        if (TextUtils.isEmpty(currentDeviceName) || !(deviceNames.size() > 0))
        {
            deviceNameIndex = -1;
        }
        else
        {
            for (int index = 0; index < deviceNames.size(); index++)
            {
                if (deviceNames.get(index).equals(currentDeviceName))
                {
                    deviceNameIndex = index;
                    break;
                }
            }
        }
        // Appended after the search so the custom-name entry cannot match and sits at the last
        // index, which onFirstValueChanged tests with size() - 1.
        deviceNames.add(getActivity().getString(R.string.custom_device_name));

        if (TextUtils.isEmpty(name_1905_current) || !(names1905.size() > 0))
        {
            name1905Index = -1;
        }
        else
        {
            for (int index = 0; index < names1905.size(); index++)
            {
                if (names1905.get(index).equals(name_1905_current))
                {
                    name1905Index = index;
                    break;
                }
            }
        }
        // Appended last for the same reason; onTimeSelected treats the final index as the settings
        // entry.
        names1905.add(getActivity().getString(R.string.name_1905_setting));

        // Screen saver defaults to off and the poster background to on.
        screenSaverOn = PreferenceStore.getBoolean("is_open_scrren_savers", false);
        posterBackground = PreferenceStore.getBoolean("is_display_poster_background", true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // rootView comes from onCreateView, which the framework runs before onActivityCreated, so
        // the lookups below see the inflated layout.
        bindViews(rootView);
        titleText.setText(getResources().getString(R.string.menu_more) + " > " + getResources().getString(R.string.options));

        RelativeLayout none_screensavers = (RelativeLayout) rootView.findViewById(R.id.layout_none_screensavers);
        screenSaverCheck = (RadioButton) rootView.findViewById(R.id.none_screensavers);
        screenSaverLayout = (RelativeLayout) rootView.findViewById(R.id.layout_limit);
        screenSaverTime = (TextView) rootView.findViewById(R.id.screen_savers_limit);
        // The timeout row is visible only while the screen saver is on.
        screenSaverLayout.setVisibility(screenSaverOn ? View.VISIBLE : View.GONE);
        screenSaverCheck.setChecked(screenSaverOn);
        none_screensavers.setOnClickListener(this);
        screenSaverLayout.setOnClickListener(this);
        // Throws IndexOutOfBoundsException if the stored scrren_savers_time index lies outside the
        // options array.
        screenSaverTime.setText(screenSaverOptions.get(screenSaverIndex));

        RelativeLayout device_name = (RelativeLayout) rootView.findViewById(R.id.layout_device_name);
        deviceNameText = (TextView) rootView.findViewById(R.id.device_name_set);
        device_name.setOnClickListener(this);
        // -1 shows an empty label instead of indexing the list.
        deviceNameText.setText(deviceNameIndex == -1 ? "" : deviceNames.get(deviceNameIndex));

        RelativeLayout name_1905 = (RelativeLayout) rootView.findViewById(R.id.layout_name_1905);
        name1905Text = (TextView) rootView.findViewById(R.id.name_1905_set);
        name_1905.setOnClickListener(this);
        name1905Text.setText(name1905Index == -1 ? "" : names1905.get(name1905Index));

        RelativeLayout poster_background = (RelativeLayout) rootView.findViewById(R.id.layout_poster_background);
        posterCheck = (RadioButton) rootView.findViewById(R.id.poster_background);
        poster_background.setOnClickListener(this);
        posterCheck.setChecked(posterBackground);

        String channel = ChannelUtil.getChannel(getActivity());

        LinearLayout outputMode = (LinearLayout) rootView.findViewById(R.id.layout_output_mode);
        // Hidden for the three listed channel values and shown for any other, including a null
        // channel, since equals(null) is false.
        outputMode.setVisibility("yingbaVDFoot".equals(channel) || "yingbaYB2Foot".equals(channel) || "yingbaYB3Foot".equals(channel) ? View.GONE : View.VISIBLE);
        RelativeLayout output_mode = (RelativeLayout) rootView.findViewById(R.id.layout_output_mode_set);
        outputModeText = (TextView) rootView.findViewById(R.id.output_mode_set);
        output_mode.setOnClickListener(this);
        outputModeText.setText(outputModeIndex == -1 ? "" : outputModeOptions[outputModeIndex]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; kept in rootView for the lookups in
        // onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_settings2, container, false);
        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.layout_none_screensavers:
            // Toggling either way resets the timeout to the first option, both in preferences and
            // on screen through onDurationChanged(0).
            screenSaverOn = !screenSaverOn;
            screenSaverCheck.setChecked(screenSaverOn);
            PreferenceStore.putBoolean("is_open_scrren_savers", screenSaverOn);
            PreferenceStore.putInt("scrren_savers_time", 0);
            onDurationChanged(0);
            screenSaverLayout.setVisibility(screenSaverOn ? View.VISIBLE : View.GONE);
            break;
        case R.id.layout_limit:
            // The dialog opens with the current index preselected and returns the choice through
            // the listener registered on it.
            optionDialog = new ListSelectDialog(getActivity(), screenSaverIndex);
            optionDialog.setSelectListener(this);
            optionDialog.setItems(screenSaverOptions);
            optionDialog.show();
            optionDialog.placeAtX(getResources().getDimensionPixelSize(R.dimen.dialog_width));
            break;
        case R.id.layout_device_name:
            // A media source is required because onFirstValueChanged reads its IP and port;
            // without one only a tip popup appears.
            if (PlayerSession.getInstance().getMediaSource() == null)
            {
                showTipDialog(R.string.current_mediasource_null);
            }
            else
            {
                optionDialog = new ListSelectDialog(getActivity(), deviceNameIndex);
                optionDialog.setConfirmListener(this);
                optionDialog.setItems(deviceNames);
                optionDialog.show();
                optionDialog.placeAtX(getResources().getDimensionPixelSize(R.dimen.dialog_width));
            }
            break;
        case R.id.layout_name_1905:
            // No media-source check: picking from this list only writes preferences, see
            // onTimeSelected.
            optionDialog = new ListSelectDialog(getActivity(), name1905Index);
            optionDialog.setCancelListener(this);
            optionDialog.setItems(names1905);
            optionDialog.show();
            optionDialog.placeAtX(getResources().getDimensionPixelSize(R.dimen.dialog_width));
            break;
        case R.id.layout_poster_background:
            // Flipped and saved immediately, with no dialog.
            posterBackground = !posterBackground;
            posterCheck.setChecked(posterBackground);
            PreferenceStore.putBoolean("is_display_poster_background", posterBackground);
            break;
        case R.id.layout_output_mode_set:
            optionDialog = new ListSelectDialog(getActivity(), outputModeIndex);
            optionDialog.setExtraListener(this);
            optionDialog.setItems(outputModeOptions);
            optionDialog.show();
            // This list uses the wider dialog width, unlike the others.
            optionDialog.placeAtX(getResources().getDimensionPixelSize(R.dimen.dialog_width_wider));
            break;
        }
    }

    /**
     * Stores the timeout index and refreshes its label; the null checks let it run before
     * onActivityCreated has bound screenSaverTime.
     */
    @Override
    public final void onDurationChanged(int index)
    {
        screenSaverIndex = index;
        if ((screenSaverTime != null) && (screenSaverOptions != null))
        {
            screenSaverTime.setText(screenSaverOptions.get(screenSaverIndex));
        }
    }

    /**
     * Handles an index into deviceNames. The last index is the custom-name entry and opens the
     * text editor with return type 8; any other index sends that name to the media server and
     * leaves the outcome to ClientInfoCallback.
     */
    @Override
    public final void onFirstValueChanged(int index)
    {
        if ((deviceNames != null) && (deviceNames.size() > 0))
        {
            if (index == deviceNames.size() - 1)
            {
                LogUtil.info(TAG + "===setDeviceName===custom device name=");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent = new Intent(getActivity(), FragmentManagerActivity.class);
                intent.putExtra("fragment_name", EditTextFragment.class.getName());
                // 8 is the resultCode onActivityResult matches for a typed device name.
                intent.putExtra("edit_text_return_text_type", 8);
                intent.putExtra("edit_text_title", getActivity().getResources().getString(R.string.custom_device_name));
                intent.putExtra("edit_text_title_text", getActivity().getResources().getString(R.string.device_name_toast));
                // Started on the activity with request code 0, so the reply is told apart by
                // result code only.
                getActivity().startActivityForResult(intent, 0);
                return;
            }

            String deviceName = deviceNames.get(index);
            // Not null-checked here; onClick opens this list only when a media source exists.
            ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
            String serverIP = serverInfo.getIp();
            String serverPort = serverInfo.getPort() + "";
            getActivity();
            String clientIP = NetworkUtils2.getLocalIpAddress();
            // Bound to the calling thread's Looper, so the runnables ClientInfoCallback posts run
            // back on this thread.
            Handler handler = new Handler();
            LogUtil.info(TAG + "===setDeviceName====position===" + index + "==serverIP==" + serverIP + "==clientIP==" + clientIP + " ===clientState===moviesbar");
            // Sends the server address, this client's IP, the chosen name and the fixed state
            // "moviesbar"; the callback also carries the index and name.
            JNIRenterixUtils.updateClientInfo(serverIP, serverPort, clientIP, deviceName, "moviesbar", new ClientInfoCallback(this, handler, index, deviceName));
        }
    }

    /**
     * Saves the output-mode index and updates the label first, then writes 1 for index 0 or 0 for
     * any other index to /sys/class/tv/policy_fr_auto through a root shell.
     */
    @Override
    public final void onIntervalChanged(int index)
    {
        if ((outputModeOptions != null) && (outputModeOptions.length > 0))
        {
            LogUtil.info(TAG + "===setOutputMode===" + index);
            outputModeText.setText(outputModeOptions == null ? "" : outputModeOptions[index]);
            PreferenceStore.putInt("general_output_mode", index);
            outputModeIndex = index;
            String outputMode = index == 0 ? "echo 1 > /sys/class/tv/policy_fr_auto" : "echo 0 > /sys/class/tv/policy_fr_auto";
            // Any failure, such as su being absent or refused, is caught and only printed; the
            // preference and label already hold the new index.
            try
            {
                LogUtil.info(TAG + "===execShell===START===" + outputMode);
                Process sh;
                // The command is fed to su's standard input rather than passed as an argument.
                sh = Runtime.getRuntime().exec("su");
                OutputStream os = sh.getOutputStream();
                DataOutputStream dos = new DataOutputStream(os);
                dos.writeBytes(outputMode);
                dos.flush();
                // Closing stdin ends su's input so the shell can finish; waitFor would otherwise
                // block waiting for further commands.
                dos.close();
                os.close();
                // Blocks the calling thread until the shell exits.
                sh.waitFor();
                sh.getInputStream().close();
                sh.getErrorStream().close();
                sh.destroy();
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
            LogUtil.info(TAG + "===execShell===END===" + outputMode);
        }
    }

    /**
     * Restarts PlayToService with action restart.server, except when screenSaverIndex is 3 or less
     * and index equals deviceNameIndex. Example: screenSaverIndex 2, index 1, deviceNameIndex 1
     * skips the restart; screenSaverIndex 4 restarts for any index.
     */
    @Override
    public final void onSecondValueChanged(int index)
    {
        if (screenSaverIndex <= 3)
        {
            if (index != deviceNameIndex)
            {
                Intent intent = new Intent(getActivity(), PlayToService.class);
                intent.setAction("restart.server");
                getActivity().startService(intent);
            }
        }
        else
        {
            Intent intent = new Intent(getActivity(), PlayToService.class);
            intent.setAction("restart.server");
            getActivity().startService(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Dispatches on resultCode, not requestCode: 8 and 9 are the edit_text_return_text_type
        // values sent by onFirstValueChanged and onTimeSelected.
        switch (resultCode)
        {
        case 8:
            if (data != null)
            {
                String custom_device_name = data.getStringExtra("edit_text_return_text");
                String current_device_name = PreferenceStore.getString("current_device_name", "");
                // Empty text, or text equal to the current name, is ignored.
                if (!TextUtils.isEmpty(custom_device_name) && !custom_device_name.equals(current_device_name))
                {
                    // Assumes a media source still exists, as it did when the device-name list was
                    // opened.
                    ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
                    String serverIP = serverInfo.getIp();
                    String serverPort = serverInfo.getPort() + "";
                    getActivity();
                    String clientIP = NetworkUtils2.getLocalIpAddress();
                    Handler handler = new Handler();
                    LogUtil.info(TAG + "===updateDeviceName====deviceName===" + custom_device_name + "==serverIP==" + serverIP + "==clientIP==" + clientIP + " ===clientState===moviesbar");
                    // The typed name is not added to deviceNames here; it goes to the server and
                    // ClientUpdateListener receives the outcome.
                    JNIRenterixUtils.updateClientInfo(serverIP, serverPort, clientIP, custom_device_name, "moviesbar", new ClientUpdateListener(this, handler, custom_device_name));
                }
            }
            break;
        case 9:
            if (data != null)
            {
                String custom_1905_name = data.getStringExtra("edit_text_return_text");
                String current_1905_name = PreferenceStore.getString("name_1905_current", "");
                if (!TextUtils.isEmpty(custom_1905_name) && !custom_1905_name.equals(current_1905_name))
                {
                    String name_1905_record = PreferenceStore.getString("name_1905_record", "");
                    // The new name becomes current before the history is rebuilt.
                    PreferenceStore.putString("name_1905_current", custom_1905_name);
                    // Size 5 means four saved names plus the settings entry: the oldest is dropped
                    // and the new one appended. Example: record "A@B@C@D" with "E" becomes
                    // "B@C@D@E".
                    if (names1905.size() == 5)
                    {
                        // Relies on the stored record holding at least four '@'-separated names
                        // whenever the list size is 5.
                        String[] aa = name_1905_record.split("@");
                        name_1905_record = aa[1] + "@" + aa[2] + "@" + aa[3] + "@" + custom_1905_name;
                        names1905 = new ArrayList<String>(ListUtil.newArrayList(name_1905_record.split("@")));
                        names1905.add(getActivity().getString(R.string.name_1905_setting));
                    }
                    else if (names1905.size() == 1)
                    {
                        // Size 1 means only the settings entry exists, so the record becomes just
                        // the new name and the insert lands at index 0.
                        name_1905_record = custom_1905_name;
                        // keep the settings entry last
                        names1905.add(names1905.size() - 1, custom_1905_name);
                    }
                    else
                    {
                        // Two to four entries: append to the record and insert just before the
                        // settings entry.
                        name_1905_record = name_1905_record + "@" + custom_1905_name;
                        names1905.add(names1905.size() - 1, custom_1905_name);
                    }
                    // Each branch leaves the new name second to last, so size() - 2 is its index.
                    // Example: [A, B, settings] plus C gives [A, B, C, settings] and index 2.
                    name1905Index = names1905.size() - 2;
                    // The result can arrive before onActivityCreated has bound the label.
                    if (name1905Text != null)
                    {
                        name1905Text.setText(custom_1905_name);
                    }
                    // The record is written last, after the in-memory list and label match it.
                    PreferenceStore.putString("name_1905_record", name_1905_record);
                }
            }
            break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void goBack()
    {
        // Back navigation takes the same path as the action button.
        performAction();
    }

    @Override
    public final void performAction()
    {
        // The popup's automatic dismissal is cancelled before it is dismissed, then the host
        // activity finishes.
        if (progressDialog != null)
        {
            progressDialog.cancelAutoDismiss();
            progressDialog.dismiss();
        }
        getActivity().finish();
    }

    /**
     * Anchors a new ConfirmPopupWindow to the activity's decor view and keeps it in
     * progressDialog; it creates a window, so ClientInfoCallback reaches it through a posted
     * runnable.
     */
    public final void showTipDialog(int text)
    {
        View parent = getActivity().getWindow().getDecorView();
        progressDialog = new ConfirmPopupWindow(getActivity());
        progressDialog.setMessage(text);
        progressDialog.showAt(parent);
    }

    /**
     * Handles an index into names1905. The last index opens the text editor with return type 9 and
     * an empty subtitle; any other index becomes the current name at once, stored only in
     * preferences with no server call.
     */
    @Override
    public final void onTimeSelected(int index)
    {
        // 修改1905名字
        if ((names1905 != null) && (names1905.size() > 0))
        {
            if (index == names1905.size() - 1)
            {
                LogUtil.info(TAG + "===setDeviceName===custom device name=");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent = new Intent(getActivity(), FragmentManagerActivity.class);
                intent.putExtra("fragment_name", EditTextFragment.class.getName());
                intent.putExtra("edit_text_return_text_type", 9);
                intent.putExtra("edit_text_title", getActivity().getResources().getString(R.string.name_1905_setting));
                intent.putExtra("edit_text_title_text", "");
                // The reply is matched in onActivityResult by result code 9.
                getActivity().startActivityForResult(intent, 0);
            }
            else
            {
                LogUtil.info(TAG + "===set1905Num===" + index);
                String nameString = names1905.get(index);
                name1905Index = index;
                PreferenceStore.putString("name_1905_current", nameString);
                // Assumes onActivityCreated has already bound name1905Text.
                name1905Text.setText(nameString);
            }
        }
    }
}
