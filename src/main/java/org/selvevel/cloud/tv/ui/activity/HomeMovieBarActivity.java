/*
 * Hosts the TV home screen and wires up its controllers. onCreate builds the movie-bar, update,
 * client-state and, on one channel only, ad controllers, then loads their content. It also starts
 * the notify and log services, registers two broadcast receivers and schedules a daily log upload
 * alarm. The lifecycle callbacks forward resume, pause and release to whichever controllers exist.
 * onDestroy undoes the receivers, alarm and services that onCreate set up. Broadcasts arriving
 * through PlayerDataUpdate update stored preferences or forward movie and room changes to the
 * client-state controller.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.ClientStateController;
import org.selvevel.cloud.tv.controller.HomeMovieBarController;
import org.selvevel.cloud.tv.controller.MainController;
import org.selvevel.cloud.tv.controller.SilentErrorController;
import org.selvevel.cloud.tv.event.PlaybackController;
import org.selvevel.cloud.tv.service.NotifyService;
import org.selvevel.cloud.tv.service.SendLogService;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.ClientInfoModel$ChangeRoom;

public class HomeMovieBarActivity extends BaseActivity implements PlaybackController
{
    private HomeMovieBarController playerController;
    private MainController updateController;
    /**
     * Package-private so that the nested PlayerDataUpdate receiver can reach it through its weak
     * reference to the activity.
     */
    ClientStateController roomController;
    /**
     * Created only when the channel is yingbaYB3Foot and null otherwise, so every use below is
     * guarded by a null check.
     */
    private SilentErrorController adController;
    /**
     * Kept so onDestroy can stop the same NotifyService that onCreate started.
     */
    private Intent notifyServiceIntent;

    private Intent sendLogIntent;
    /**
     * Kept so onDestroy can cancel the repeating alarm. AlarmManager.cancel matches an equal
     * PendingIntent, meaning the same service component and action.
     */
    private PendingIntent logAlarmIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app-wide sdkReady flag is raised before super.onCreate and lowered again in
        // onDestroy.
        VMTVApp.getInstance().sdkReady = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homemovielayout);
        // Registered here and unregistered in onDestroy, so each onCreate must be paired with
        // exactly one onDestroy.
        IntentFilter bgFilter = new IntentFilter();
        bgFilter.addAction("action.playtoInfo");
        registerReceiver(playToInfoReceiver, bgFilter);

        if ("yingbaYB3Foot".equals(ChannelUtil.getChannel(getApplicationContext()))) {
            adController = new SilentErrorController(this, new Handler());
            adController.init();
        }
        updateController = new MainController(this, new Handler());
        updateController.init();

        playerController = new HomeMovieBarController(this, new Handler());
        playerController.init();
        playerController.initViews(this);

        // Runs once per creation; resume and pause only toggle the controller after this.
        playerController.loadMovieBar();
        playerController.loadMediaLibraries();
        playerController.onPackageListChanged();
        playerController.loadTheaterInfo();


        notifyServiceIntent = new Intent(getApplicationContext(), NotifyService.class);
        startService(notifyServiceIntent);

        playerController.loadNotifyCloudSetting();
        playerController.loadNotifyTextSetting();
        playerController.loadStandByAds();

        roomController = new ClientStateController(this, this);
        roomController.start();

        // One receiver handles all eight update actions and dispatches on the action string in
        // onReceive.
        adUpdate = new PlayerDataUpdate(this);
        IntentFilter adFilter = new IntentFilter();
        adFilter.addAction("update.adfile");
        adFilter.addAction("update.themevideo");
        adFilter.addAction("update.currentWheelVideo");
        adFilter.addAction("update.tvorder");
        adFilter.addAction("update.overtimedialog");
        adFilter.addAction("update.changefilm");
        adFilter.addAction("update.changeRoom");
        adFilter.addAction("update.closedetail");
        registerReceiver(adUpdate, adFilter);

        LogUtil.info("HomeMovieBarActivity  startLogService() ");
        // Sends the logs once right away; the alarm below repeats the same auto_send action each
        // day.
        Intent intent = new Intent(getApplicationContext(),
                SendLogService.class);
        intent.setAction("auto_send");
        startService(intent);

        LogUtil.info("HomeMovieBarActivity  setDelayAlarm() ");
        sendLogIntent = new Intent(this,
                SendLogService.class);
        sendLogIntent
                .setAction("auto_send");
        // Uses request code 0 and no flags; onDestroy cancels this exact PendingIntent.
        logAlarmIntent = PendingIntent.getService(this,
                0, sendLogIntent, 0);
        // repeat the log upload daily, first at the next 09:00
        long when = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long when_d = calendar.getTimeInMillis();
        // Example: at 20:00, today's 09:00 has already passed, so the target becomes tomorrow
        // 09:00, 13 hours ahead. At 08:30 the target is today's 09:00, 30 minutes ahead. At
        // exactly 09:00 the difference is 0, so the alarm fires at once.
        if (now > when_d) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            when_d = calendar.getTimeInMillis();
        }
        // Adds the wall-clock delay to the elapsed-realtime start, because ELAPSED_REALTIME_WAKEUP
        // counts from boot rather than from wall-clock time.
        when = when + (when_d - now);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, when,
                AlarmManager.INTERVAL_DAY, logAlarmIntent);
        LogUtil.info("HomeMovieBarActivity  onCreate ");
        VDMLog.writeLog(1, "HomeMovieBarActivity onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.info("HomeMovieBarActivity onResume ");
        // Drops the decoded images in memory each time the screen comes back into view.
        ImageLoader.getInstance().clearMemoryCache();

        if (playerController != null) {
            playerController.resume();
        }
        if (updateController != null) {
            updateController.resume();
        }
        if (roomController != null) {
            // Clears the flag that the update.currentWheelVideo broadcast sets to true.
            roomController.setSkipBackHome(false);
        }
        if (adController != null) {
            adController.resume();
        }
    }

    @Override
    protected void onStop() {
        LogUtil.info("HomeMovieBarActivity onStop ");
        super.onStop();
        if (playerController != null) {
            playerController.doNothing();
        }
        if (updateController != null) {
        }
        if (adController != null) {
        }
    }

    @Override
    protected void onPause() {
        LogUtil.info("HomeMovieBarActivity onPause ");
        super.onPause();
        if (playerController != null) {
            playerController.pause();
        }
        if (updateController != null) {
            updateController.pause();
        }

        if (adController != null) {
            adController.pause();
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.info("HomeMovieBarActivity onDestroy ");
        VDMLog.writeLog(1, "HomeMovieBarActivity onDestroy");
        super.onDestroy();
        if (notifyServiceIntent != null) {
            stopService(notifyServiceIntent);
        }
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancels the daily log alarm, so uploads continue only while this activity exists.
        am.cancel(logAlarmIntent);

        unregisterReceiver(playToInfoReceiver);

        VMTVApp.getInstance().sdkReady = false;
        if (playerController != null) {
            playerController.release();
        }
        if (updateController != null) {
            updateController.onDestroy();
        }
        if (roomController != null) {
            roomController.stop();
        }

        // Guarded by a null check, but adUpdate is always assigned in onCreate.
        if(adUpdate != null){
            unregisterReceiver(adUpdate);
        }

        if(adController != null){
            adController.unregisterReceivers();
        }
    }

    @Override
    public void onBackPressed() {
        // Never calls super, so back never closes the home screen. It only moves focus back to the
        // left panel when focus is elsewhere.
        if (playerController != null && !playerController.isLeftFocused()) {
            playerController.refreshLeftFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.info("HomeMovieBarActivity  onKeyDown kecode " + keyCode);
        // Left always returns focus to the left panel and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && playerController != null) {
            LogUtil.info("HomeMovieBarActivity onKeyDown  KEYCODE_DPAD_LEF ");
            playerController.refreshLeftFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && playerController != null) {
            // Right from the left panel enters the fragment only when at least one movie bar
            // exists. With a count of 0 it returns false without the default handling.
            if (playerController.isLeftFocused()) {
                LogUtil.info("HomeMovieBarActivity onKeyDown KEYCODE_DPAD_RIGHT " + playerController.getMovieBarCount());
                if (playerController.getMovieBarCount() > 0){
                    playerController.refreshFragmentFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                } else {
                    return false;
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && playerController != null) {
            // Down from the focused root layout gives up the root's focusability so that focus can
            // move into the fragment's children.
            if (playerController.rootLayout.isFocused()) {
                playerController.rootLayout.setFocusable(false);
                playerController.refreshFragmentFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            LogUtil.info("HomeMovieBarActivity onKeyDown search ");
            // Search opens SearchActivity only while the left panel has focus. Otherwise the key
            // falls through to the default handling.
            if (playerController.isLeftFocused()) {
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setSize(int width, int height) {
        if (playerController != null) {
            playerController.showMovieCount(width, height);
        }
    }

    @Override
    public final void play() {
        if (playerController != null){
            playerController.focusSearchButton();
        }
    }

    @Override
    public final boolean isPlaying() {
        return playerController != null ? playerController.isTopBarVisible() : false;
    }

    @Override
    public final boolean isPaused() {
        return playerController != null ? playerController.isFilm3d() : false;
    }

    @Override
    public final void stop() {
        // Delegates to handleMenuKey, which is inherited from the base activity.
        handleMenuKey();
    }

    /**
     * Created with the activity instance when the field is initialised; it is registered in
     * onCreate.
     */
    private final BroadcastReceiver playToInfoReceiver = new PlayToInfoReceiver(this);

    private PlayerDataUpdate adUpdate;
    /**
     * Nested static class holding only a WeakReference, so a registered receiver does not keep a
     * destroyed activity alive. Branches that touch the activity skip their work when the
     * reference has been cleared.
     */
    public static class PlayerDataUpdate extends BroadcastReceiver{
        private final WeakReference<HomeMovieBarActivity> activityRef;
        public PlayerDataUpdate(HomeMovieBarActivity reference){
            activityRef = new WeakReference<>(reference);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a box device the ad file count resets to 0. On other devices it is set to -1 only
            // while the stored cmd is playing or serve; any other state, including the default
            // free, leaves it unchanged.
            if ("update.adfile".equals(action)) {
                HomeMovieBarActivity activity = activityRef.get();
                if(activity != null) {
                    String mode = VMTVApp.getInstance().deviceType;
                    LogUtil.info("HomeMovieBarActivity saveADFileFlag mode " + mode);
                    if ("box".equals(mode)) {
                        PreferenceStore.putInt("adFileCount", 0);
                    } else {
                        String state = PreferenceStore.getString("cmd", "free");
                        LogUtil.info("HomeMovieBarActivity saveADFileFlag cmd " + state);
                        if ("playing".equals(state) || "serve".equals(state)) {
                            PreferenceStore.putInt("adFileCount", -1);
                        }
                    }
                }
            } else if ("update.themevideo".equals(action)) {
                HomeMovieBarActivity activity = activityRef.get();
                if(activity != null) {
                    PreferenceStore.putBoolean("isThemeVideo", false);
                }
            } else if ("update.currentWheelVideo".equals(action)) {
                HomeMovieBarActivity activity = activityRef.get();
                if(activity != null) {
                    activity.roomController.setSkipBackHome(true);
                }
            } else if ("update.tvorder".equals(action)) {
                HomeMovieBarActivity activity = activityRef.get();
                if(activity != null) {
                    activity.roomController.showTvOrder();
                }
            } else if ("update.overtimedialog".equals(action)) {
                // Needs no activity: it only stores that the overtime dialog should not show.
                LogUtil.info("HomeMovieBarActivity UPDATE_OVERTIMEDIALOG");
                PreferenceStore.putBoolean("showorvertime", false);
            } else if ("update.changefilm".equals(action)) {
                // An idfile of 0, which is also the default when the extra is missing, is ignored.
                // A null or empty is3D is passed on as "0".
                int idfile = intent.getIntExtra("ext.idfile",0);
                String is3D = intent.getStringExtra("ext.is3d");
                if (idfile > 0){
                    HomeMovieBarActivity activity = activityRef.get();
                    if(activity != null) {
                        activity.roomController.onMovieChanged(idfile, TextUtils.isEmpty(is3D) ? "0" : is3D);
                    }
                }
            } else if ("update.changeRoom".equals(action)) {
                // A broadcast without a room parcel is ignored.
                ClientInfoModel$ChangeRoom roomInfo = intent.getParcelableExtra("ext.room");
                if(roomInfo != null){
                    HomeMovieBarActivity activity = activityRef.get();
                    if(activity != null) {
                        activity.roomController.onRoomChanged(roomInfo);
                    }
                }
            } else if ("update.closedetail".equals(action)) {
                // Clears the app's tracked activities whether or not this activity still exists.
                VMTVApp.getInstance().clearActivities();
            }

        }
    }
}
