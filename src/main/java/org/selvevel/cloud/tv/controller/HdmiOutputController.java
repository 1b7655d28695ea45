/*
 * Lists a fixed set of HDMI output modes and switches the display mode when one is clicked, with a
 * timed way back. onSelectionChanged reads /sys/class/display/mode to select the live mode's row.
 * onItemClicked records the old row and calls applyOutputMode, which saves the live mode string,
 * sets the new one and broadcasts action.show.dialog. ShowDialogReceiver, registered between
 * resume and pause, catches that broadcast, shows a confirmation and posts retryTask for 15 s
 * later; ModeRetryTask and DialogResultListener.onConfirm call restorePreviousMode, and onCancel
 * or onScrollIdle remove the retry.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.TargetApi;
import android.app.MboxOutputModeManager;
import android.app.SystemWriteManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.UserHandle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.DisplayScaleManager;
import org.selvevel.cloud.tv.settings.SysUtils;
import renterix.me.vms.lib.util.ListUtil;
import renterix.me.vms.lib.util.UiUtils;

/**
 * 输出控制
 */
@TargetApi(17)
public final class HdmiOutputController extends SelectController {
    /**
     * Parallel arrays: label i names mode string i, and both appear on list row i + 1 because the
     * title takes row 0.
     */
    private static final String[] MODE_LABELS = new String[]{
            "HDMI 1080P 60Hz", "HDMI 1080P 50Hz", "HDMI 1080P 24Hz",
            "HDMI 1080i 60Hz", "HDMI 1080i 50Hz", "HDMI 720P 60Hz",
            "HDMI 720P 50Hz"};
    static final String[] MODE_VALUES = new String[]{
            "1080p", "1080p50hz", "1080p24hz", "1080i", "1080i50hz", "720p",
            "720p50hz"};
    private final int dialogTimeoutMillis = 15000;
    /**
     * Posted 15 s after the confirmation appears; removed by onScrollIdle or by either dialog
     * answer.
     */
    Runnable retryTask = new ModeRetryTask(this);
    SystemWriteManager systemWriteManager;
    private MboxOutputModeManager outputModeManager;
    /**
     * currentIndex and previousIndex index MODE_VALUES, not list rows.
     */
    int currentIndex;
    int previousIndex;
    /**
     * Set only by a click that really changes the mode, so only that applyOutputMode call
     * broadcasts the dialog; restorePreviousMode clears it first so a revert shows none.
     */
    boolean modeChangePending;
    private ShowDialogReceiver showDialogReceiver;
    private DisplayScaleManager outputModeHelper;
    /**
     * Live mode string read just before the last setOutputMode, which is the mode
     * restorePreviousMode goes back to.
     */
    String currentMode;
    public int menuType;

    /**
     * Switches back to the mode saved before the last change, or stores it for
     * the boot loader when switching between CVBS and HDMI.
     */
    void restorePreviousMode() {
        // With no earlier change recorded, the first entry, 1080p, is the fallback.
        if (currentMode == null) {
            currentMode = MODE_VALUES[0];
        }
        String sysMode = SysUtils.readSysFile2(systemWriteManager,
                "/sys/class/display/mode");
        // When exactly one of the live and saved modes contains cvbs, only the property is
        // written: no mode is set now and the selection and currentIndex stay as they are.
        if ((sysMode.contains("cvbs") && !currentMode.contains("cvbs"))
                || (!sysMode.contains("cvbs") && currentMode.contains("cvbs"))) {
            systemWriteManager.setProperty("ubootenv.var.hdmimode", currentMode);
        } else {
            modeChangePending = false;
            // applyOutputMode first overwrites currentMode with the mode being left, so a second
            // revert would switch forward again.
            applyOutputMode(currentMode);
            // Example: moving from row 2 to row 6 and reverting selects row 2 again and sets
            // currentIndex back to 1.
            adapter.selectPosition(previousIndex + 1);
            adapter.notifyDataSetChanged();
            currentIndex = previousIndex;
        }
    }

    public HdmiOutputController(FragmentActivity ctx, Handler handler) {
        super(ctx, handler);
        this.systemWriteManager = (SystemWriteManager) activity
                .getSystemService("system_write");
        this.outputModeManager = (MboxOutputModeManager) activity
                .getSystemService("mbox_outputmode_service");
        outputModeHelper = new DisplayScaleManager(activity);
    }

    @Override
    public final void onSelectionChanged(int menuType) {
        this.menuType = menuType;
        String currentSysMode = SysUtils.readSysFile2(systemWriteManager,
                "/sys/class/display/mode");
        // Each non-matching pass resets currentIndex to 0 and a match breaks out, so a mode not in
        // the table selects row 1; 720p gives index 5 and row 6.
        for (int i = 0; i < MODE_VALUES.length; ++i) {
            if (currentSysMode.equals(MODE_VALUES[i])) {
                this.currentIndex = i;
                break;
            }
            this.currentIndex = 0;
        }
        outputModeHelper.init();
        List items = ListUtil.newArrayList(MODE_LABELS);
        List targetItems = new ArrayList(items);
        String itemAt = UiUtils.getString3(activity, R.string.hdmi_output);
        targetItems.add(0, itemAt);
        adapter.selectPosition(currentIndex + 1);
        adapter.setItems(targetItems, true);
        listView.requestFocus();
    }

    private void applyOutputMode(String outputMode) {
        // Read before the mode is changed, so it holds the mode being left.
        currentMode = SysUtils.readSysFile2(systemWriteManager,
                "/sys/class/display/mode");
        outputModeManager.setOutputMode(outputMode);
        if (modeChangePending) {
            Intent dialogIntent = new Intent();
            // Both branches broadcast to all users and clear the pending flag; only when
            // ro.platform.has.realoutputmode is false does the intent carry old_output_mode.
            boolean hasRealMode = systemWriteManager.getPropertyBoolean(
                    "ro.platform.has.realoutputmode", false);
            if (hasRealMode) {
                dialogIntent.setAction("action.show.dialog");
                activity.sendBroadcastAsUser(dialogIntent, UserHandle.ALL);
                modeChangePending = false;
            } else {
                dialogIntent.setAction("action.show.dialog");
                dialogIntent.putExtra("old_output_mode", currentMode);
                activity.sendBroadcastAsUser(dialogIntent, UserHandle.ALL);
                modeChangePending = false;
            }
        }
    }

    @Override
    public final void onItemClicked(View itemView, int position) {
        // Re-clicking the selected row does nothing; row p maps to MODE_VALUES[p - 1].
        if (currentIndex + 1 != position) {
            this.previousIndex = currentIndex;
            this.currentIndex = position - 1;
            adapter.selectPosition(position);
            adapter.notifyDataSetChanged();
            int newModeIndex = currentIndex;
            String currentSysMode = SysUtils.readSysFile2(systemWriteManager,
                    "/sys/class/display/mode");
            String newMode = MODE_VALUES[newModeIndex];
            // The list selection moves even if the live mode already equals the choice; then no
            // mode is set and no dialog is shown.
            if (!newMode.equals(currentSysMode)) {
                modeChangePending = true;
                applyOutputMode(newMode);
            }
        }
    }

    @Override
    public final void onPageResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void init() {
        super.init();
    }

    /**
     * The dialog receiver is registered here and unregistered in pause().
     */
    @Override
    public final void resume() {
        super.resume();
        IntentFilter receiverFilter = new IntentFilter();
        // A new receiver is made on each resume and is the one that pause later unregisters.
        this.showDialogReceiver = new ShowDialogReceiver(this);
        receiverFilter.addAction("action.show.dialog");
        activity.registerReceiver(this.showDialogReceiver, receiverFilter);
    }

    @Override
    public final void pause() {
        super.pause();
        // pause() can run before any resume() has created a receiver.
        if (this.showDialogReceiver != null) {
            activity.unregisterReceiver(this.showDialogReceiver);
        }
    }

    @Override
    public final void onScrollIdle() {
        super.onScrollIdle();
        // Drops a pending retry so the automatic revert does not run.
        if (handler != null && retryTask != null) {
            handler.removeCallbacks(retryTask);
        }
    }
}
