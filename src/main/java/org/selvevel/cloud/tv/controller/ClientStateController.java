/*
 * Reacts to client state pushes from ClientStateDispatcher and drives the TV screens to match.
 * start registers this listener and starts StateService; stop undoes both. Each state goes through
 * handleState, which reads the JSON extra, saves values to PreferenceStore and, when the command
 * changes, compares it with currentCmd to go home, start services and queue dialog runnables on
 * the UI thread. Those runnables share the package-private dialog fields with this class: a
 * non-null field means that dialog is up, and the dismiss listeners reset it to null.
 * onMovieChanged and onRoomChanged act on the same currentCmd, mode and changeDialogShown.
 */
package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.PlaybackController;
import org.selvevel.cloud.tv.service.ChangeClinemaService;
import org.selvevel.cloud.tv.service.NotifyService;
import org.selvevel.cloud.tv.service.SendLogService;
import org.selvevel.cloud.tv.service.UpdateIdService;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.dialog.ChangeCinemaDialog;
import org.selvevel.cloud.tv.ui.dialog.MovieBarCleaningPromptDialog;
import org.selvevel.cloud.tv.ui.dialog.PlayCountDownDialog;
import org.selvevel.cloud.tv.ui.dialog.SelfWatchMovieDialog;
import org.selvevel.cloud.tv.ui.dialog.WatchMovieOverPromptDialog;
import org.selvevel.cloud.tv.ui.dialog.WelcomeMovieBarDialog;
import org.selvevel.lib.clientstate.ClientStateDispatcher;
import org.selvevel.lib.clientstate.ClientStateListener;
import org.selvevel.lib.clientstate.SetStateService;
import org.selvevel.lib.clientstate.StateService;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.ClientInfoModel$ChangeRoom;
import jsonrpc.api.call.model.SelveVelMode$ClientState;

public final class ClientStateController implements ClientStateListener {
    /**
     * Host activity used to start services, post runnables and build dialogs; the runnables in
     * this package read it directly.
     */
    Activity activity;
    /**
     * Playback target whose stop() the cleaning and movie-bar menu handlers call, after checking
     * it for null.
     */
    PlaybackController callback;
    /**
     * Last applied command. It starts as "free", so a first "free" push takes the else branch,
     * which checks the saved command.
     */
    private String currentCmd = "free";
    /**
     * Set by onRoomChanged while a room-change dialog is pending. While true it blocks opening
     * movie detail and the duration tip. Entering free, toclean or cleaning resets it.
     */
    private boolean changeDialogShown = false;
    private Intent serviceIntent;
    /**
     * One-shot flag: the next back-home transition clears activities instead of sending HOME, then
     * resets it.
     */
    private boolean skipBackHome;
    /**
     * Mode that came with the last command change; onMovieChanged and the countdown check read it.
     */
    private String mode;
    /**
     * Eids already announced as sendboxlog refreshes. The list is cleared whenever an extra
     * arrives without an "event" key.
     */
    private List<Integer> notifiedEids = new ArrayList();
    /**
     * Eids already announced as welcomeUI refreshes, with the same clearing rule as notifiedEids.
     */
    private List<Integer> welcomeEids = new ArrayList();
    /**
     * The dialog fields are package-private so runnables and listeners here can set them on show
     * and null them on dismiss. handleState checks them for null so dialogs don't stack.
     */
    WatchMovieOverPromptDialog movieBarDialog;
    SelfWatchMovieDialog pendingDialog;
    ChangeCinemaDialog tvOrderDialog;
    MovieBarCleaningPromptDialog cleaningDialog;
    String weixinUrl;
    /**
     * Eid of the last sendboxlog request handed to SendLogService. It starts at 0 and is set to -1
     * when an extra has no events.
     */
    private int lastSendLogEid;
    WelcomeMovieBarDialog durationDialog;
    PlayCountDownDialog endCountDownDialog;
    PlayCountDownDialog countDownDialog;
    /**
     * Injects the HOME key press on back-home transitions.
     */
    private Instrumentation instrumentation;

    public ClientStateController(Activity activity, PlaybackController callback) {
        this.activity = activity;
        this.callback = callback;
        instrumentation = new Instrumentation();
    }

    /**
     * Registers as listener and starts StateService, keeping the intent that stop needs to stop
     * the service.
     */
    public final void start() {
        ClientStateDispatcher.getInstance().addListener(this);
        serviceIntent = new Intent(activity, StateService.class);
        activity.startService(serviceIntent);
        LogUtil.info("StateConttorller oncreate start stateService");
        VDMLog.writeLog(1, "StateConttorller  onCreate");
    }

    /**
     * stopService is skipped when start never ran, because serviceIntent is then null.
     */
    public final void stop() {
        ClientStateDispatcher dispatcher = ClientStateDispatcher.getInstance();
        if (dispatcher != null) {
            dispatcher.removeListener(this);
        }
        if (this.serviceIntent != null) {
            this.activity.stopService(this.serviceIntent);
        }
        VDMLog.writeLog(1, "StateConttorller  onDestroy");
    }

    @Override
    public final void onStateChanged(SelveVelMode$ClientState state) {
        handleState(state);
    }

    /**
     * Synchronized so pushes are applied one at a time against currentCmd and the flags. A null
     * state is ignored.
     */
    private synchronized void handleState(SelveVelMode$ClientState state) {
        if (state != null) {
            String cmdStr = state.cmd;
            String modeStr = state.mode;
            String flagStr = state.flag;
            String extraJson = state.extra;
            String renterixId = state.renterixId;
            // The extra is parsed before the command check, so the URL, order id and events update
            // even when the command is unchanged. A JSON error is printed and the rest still runs.
            if (!TextUtils.isEmpty(extraJson)) {
                try {
                    JSONObject json = new JSONObject(extraJson);
                    if (json.has("wxurl")) {
                        weixinUrl = json.getString("wxurl");
                        LogUtil.info("StateConttorller weixUrl " + weixinUrl);
                    }
                    if (json.has("oid")) {
                        String oid = json.getString("oid");
                        LogUtil.info("StateConttorller oid " + oid);
                        // An empty or "0" order id keeps the stored idCount; a non-numeric one is
                        // dropped by the catch.
                        if (!TextUtils.isEmpty(oid) && !"0".equals(oid)) {
                            try {
                                PreferenceStore.putInt("idCount", Integer.parseInt(oid));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    if (json.has("event")) {
                        JSONArray events = json.getJSONArray("event");
                        if (events != null) {
                            for (int i = 0; i < events.length(); i++) {
                                JSONObject eventObject = events.getJSONObject(i);
                                // A sendboxlog event with response 1 starts SendLogService once
                                // per eid. For example, eid 7 with lastSendLogEid 0 sends and
                                // records 7, so a later push with eid 7 is skipped.
                                if (eventObject.has("event") && eventObject.get("event").equals("sendboxlog")) {
                                    Integer eid = eventObject.getInt("eid");
                                    Integer response = eventObject.getInt("response");
                                    Integer requestId = eventObject.getInt("request_id");
                                    LogUtil.info("StateConttorller   new_eid" + eid + "   old_sendlog_eid   " + lastSendLogEid + "   response" + response + "  request_id" + requestId);
                                    if (eid != null && eid != lastSendLogEid) {
                                        if (response != null && response == 1 && requestId != null) {
                                            Intent intent = new Intent(activity, SendLogService.class);
                                            intent.setAction("hand_send");
                                            intent.putExtra("default_request_id", requestId);
                                            intent.putExtra("default_eid", eid);
                                            activity.startService(intent);
                                            lastSendLogEid = eid.intValue();
                                        }
                                    }
                                }
                                // Apart from the send above, each new sendboxlog eid posts one
                                // cloud-setting refresh event, tracked in notifiedEids.
                                if (eventObject.has("event") && eventObject.get("event").equals("sendboxlog")) {
                                    Integer eid = eventObject.getInt("eid");
                                    LogUtil.info("StateConttorller   new_eid" + eid);
                                    if (eid != null && !notifiedEids.contains(eid)) {
                                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.cloudsetting", null));
                                        notifiedEids.add(eid);
                                    }
                                }
                                // Each new welcomeUI eid posts one welcome refresh event.
                                if (eventObject.has("event") && eventObject.get("event").equals("welcomeUI")) {
                                    Integer eid = eventObject.getInt("eid");
                                    LogUtil.info("StateConttorller   new_eid" + eid);
                                    if (eid != null && !welcomeEids.contains(eid)) {
                                        welcomeEids.add(eid);
                                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.welcome", null));
                                    }
                                }
                            }
                        }
                    } else {
                        // An extra without an event list resets the tracking, so a later push that
                        // repeats an old eid triggers again.
                        lastSendLogEid = -1;
                        notifiedEids.clear();
                        welcomeEids.clear();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // An empty renterixId keeps the stored one.
            if (!TextUtils.isEmpty(renterixId)) {
                PreferenceStore.putString("vidonid", renterixId);
            }
            LogUtil.info("StateConttorller vidonid " + renterixId);
            LogUtil.info("StateConttorller cmdstr " + cmdStr + " mode " + modeStr + " cmd " + currentCmd + " flagStr " + flagStr);
            // Command-change path: both commands are non-empty and differ. A repeated or empty
            // command goes to the else branch.
            if (!TextUtils.isEmpty(currentCmd) && !TextUtils.isEmpty(cmdStr) && !currentCmd.equals(cmdStr)) {
                // Back-home rule: leaving playing for anything, leaving serve for anything but
                // playing, or leaving free. For example, serve to playing stays put, playing to
                // toclean goes home, and cleaning to free matches no case.
                if (("playing".equals(currentCmd) && !"playing".equals(cmdStr))
                        || ("serve".equals(currentCmd) && !"serve".equals(cmdStr) && !"playing".equals(cmdStr))
                        || ("free".equals(currentCmd) && !"free".equals(cmdStr))) {
                    VDMLog.writeLog(1, "StateConttorller backHome cmdStr" + cmdStr + " currentCmd " + currentCmd);
                    VMTVApp.getInstance().homeLocked = false;
                    // The armed skip clears activities instead of sending HOME, and is used up.
                    if (skipBackHome) {
                        skipBackHome = false;
                        VMTVApp.getInstance().clearActivities();
                    } else {
                        // Clears play_mode and sets showorvertime before HOME. sendKeyDownUpSync
                        // blocks until the key is handled and cannot be called from the main
                        // thread, so handleState must run off it here.
                        PreferenceStore.putString("play_mode", null);
                        PreferenceStore.putBoolean("showorvertime", true);
                        VMTVApp.getInstance().welcomeClosed = true;
                        // Simulate a HOME key press to leave the current screen
                        instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME);
                    }
                }
                // Entering free resets the room-change flag, stores ad count 0, clears the
                // countdown dialogs on the UI thread and shows the TV order dialog if it is
                // enabled.
                if ("free".equals(cmdStr)) {
                    PreferenceStore.putString("play_mode", null);
                    PreferenceStore.putBoolean("showorvertime", true);
                    changeDialogShown = false;
                    reportAdFileCount(0, 1);
                    activity.runOnUiThread(new ClearDialogsRunnable(this));
                    showTvOrder();
                }
                // A room change that arrived before playback is handed to the TV order dialog once
                // playing starts.
                if (!"playing".equals(currentCmd) && "playing".equals(cmdStr) && changeDialogShown) {
                    changeDialogShown = false;
                    activity.runOnUiThread(new ShowChangeDialogRunnable(this));
                }
                if ("playing".equals(cmdStr) || "serve".equals(cmdStr)) {
                    activity.runOnUiThread(new DismissDialogRunnable(this));
                }
                // Records when a by-movie playback starts, in milliseconds since the epoch.
                if ("playing".equals(cmdStr) && "movieid".equals(modeStr)) {
                    PreferenceStore.putLong("byMovieTime", System.currentTimeMillis());
                }
                // Entering serve by movie id opens movie detail only for a positive id, with no
                // pending room change and noFrom 1.
                if (!"serve".equals(currentCmd) && "serve".equals(cmdStr) && "movieid".equals(modeStr)) {
                    reportAdFileCount(0, 2);
                    int movieId = state.movieId;
                    long movieTime = state.duration;
                    String fromRid = state.fromRid;
                    String is3d = state.is3d;
                    LogUtil.info("StateConttorller  start movieDetail is3d" + is3d);
                    LogUtil.info("StateConttorller  start movieDetail fromrid" + fromRid);
                    // noFrom is 1 when fromRid is empty or "0", else 0. For example, fromRid "12"
                    // gives 0, and nothing opens.
                    int noFrom = (!TextUtils.isEmpty(fromRid) && !"0".equals(fromRid)) ? 0 : 1;
                    if (movieId > 0) {
                        if (!changeDialogShown && noFrom != 0) {
                            PreferenceStore.putString("play_mode", "movieid");
                            startMovieDetail(movieId, movieTime, "1".equals(is3d), true);
                        }
                    }
                    LogUtil.info("StateConttorller  start movieDetail movieid" + movieId);
                    VDMLog.writeLog(1, "StateConttorller  start movieDetail");
                }
                // Entering serve by duration shows the tip under the same fromRid and room-change
                // rules, and only when no tip is up. The bar name falls back to the cinema_bar
                // string.
                if (!"serve".equals(currentCmd) && "serve".equals(cmdStr) && "duration".equals(modeStr)) {
                    VMTVApp.getInstance().homeLocked = false;
                    long duration = state.duration;
                    String fromRid = state.fromRid;
                    int noFrom = (!TextUtils.isEmpty(fromRid) && !"0".equals(fromRid)) ? 0 : 1;
                    LogUtil.info("StateConttorller  show durationTipDialog fromrid " + fromRid);
                    VDMLog.writeLog(1, "StateConttorller  show durationTipDialog fromrid" + fromRid);
                    String theaterBarName = PreferenceStore.getString("theater_bar_name", activity.getString(R.string.cinema_bar));
                    if (!changeDialogShown && noFrom != 0 && durationDialog == null) {
                        reportAdFileCount(0, 5);
                        Intent intent = new Intent(activity, UpdateIdService.class);
                        intent.setAction("action.addid");
                        activity.startService(intent);
                        activity.runOnUiThread(new ShowDurationTipRunnable(this, duration, theaterBarName));
                    }
                }
                // toclean closes episode dialogs and shows the watch-over prompt unless it is
                // already showing.
                if ("toclean".equals(cmdStr)) {
                    PreferenceStore.putString("play_mode", null);
                    PreferenceStore.putBoolean("showorvertime", true);
                    reportAdFileCount(0, 3);
                    changeDialogShown = false;
                    activity.runOnUiThread(new DismissEpisodeDialogRunnable(this));
                    VMTVApp.getInstance().homeLocked = false;
                    LogUtil.info("StateConttorller  movieBarOver");
                    VDMLog.writeLog(1, "StateConttorller  movieBarOver");
                    String theaterBarName = PreferenceStore.getString("theater_bar_name", activity.getString(R.string.cinema_bar));
                    if (movieBarDialog == null) {
                        activity.runOnUiThread(new MovieBarDialogRunnable(this, theaterBarName));
                    }
                }
                // cleaning shows the cleaning prompt unless one is up, and empties the three
                // stored movie filter keys.
                if ("cleaning".equals(cmdStr)) {
                    PreferenceStore.putString("play_mode", null);
                    PreferenceStore.putBoolean("showorvertime", true);
                    changeDialogShown = false;
                    activity.runOnUiThread(new DismissEpisodeDialogTask(this));
                    reportAdFileCount(0, 4);
                    VMTVApp.getInstance().homeLocked = false;
                    LogUtil.info("StateConttorller  cleaning");
                    VDMLog.writeLog(1, "StateConttorller  cleaning");
                    if (cleaningDialog == null) {
                        activity.runOnUiThread(new CleaningDialogRunnable(this));
                    }
                    PreferenceStore.putString("movie_classify_type_key", "");
                    PreferenceStore.putString("movie_classify_zone_key", "");
                    PreferenceStore.putString("movie_classify_year_key", "");
                }
                // Committed only after every transition check, because those checks compare
                // against the previous currentCmd.
                mode = modeStr;
                currentCmd = cmdStr;
                PreferenceStore.putString("cmd", currentCmd);
                // Idle commands ask UpdateIdService to refresh the client id.
                if ("free".equals(currentCmd) || "toclean".equals(currentCmd) || "cleaning".equals(currentCmd)) {
                    Intent intent = new Intent(activity, UpdateIdService.class);
                    intent.setAction("action.clientid");
                    activity.startService(intent);
                }
                // Every command change goes to NotifyService and is posted as an app event
                // carrying the whole state.
                Intent intent = new Intent(activity.getApplicationContext(), NotifyService.class);
                intent.putExtra("ext.cmd", currentCmd);
                activity.getApplicationContext().startService(intent);
                VDMLog.writeLog(1, "StateConttorller cmdstr " + cmdStr + " mode " + modeStr + " cmd " + currentCmd + " flagStr " + flagStr);
                VMTVApp.getInstance().postEvent(new KeyValue("refrehs_client_state", state));
            } else {
                // Unchanged command: if a free push finds a different saved cmd, the free cleanup
                // runs again. This happens, for example, when currentCmd has just started at its
                // initial "free".
                String savedCmd = PreferenceStore.getString("cmd", "free");
                if ("free".equals(cmdStr) && !"free".equals(savedCmd)) {
                    PreferenceStore.putString("cmd", "free");
                    PreferenceStore.putString("play_mode", null);
                    PreferenceStore.putBoolean("showorvertime", true);
                    changeDialogShown = false;
                    reportAdFileCount(0, 1);
                    activity.runOnUiThread(new ResetDialogsRunnable(this));
                    showTvOrder();
                }
            }
            LogUtil.info("StateConttorller extra " + extraJson + "   info.duration " + state.duration);
            // Runs on every push while playing by duration, using currentCmd and mode as updated
            // above. due "1" opens the countdown with sec and due "0" opens the end dialog, each
            // only if not already open.
            if (!TextUtils.isEmpty(cmdStr) && !TextUtils.isEmpty(extraJson) && !"null".equals(extraJson) && "playing".equals(currentCmd) && "duration".equals(mode)) {
                try {
                    JSONObject json = new JSONObject(extraJson);
                    if (json.has("countdown")) {
                        JSONObject countdown = json.getJSONObject("countdown");
                        if (countdown != null) {
                            String due = countdown.getString("due");
                            int sec = countdown.getInt("sec");
                            LogUtil.info("StateConttorller show time isFinish tip due " + due + " sec" + sec);
                            VDMLog.writeLog(1, "StateConttorller show time isFinish tip due " + due + " sec" + sec);
                            if ("1".equals(due)) {
                                long countDownSec = sec;
                                if (countDownDialog == null) {
                                    activity.runOnUiThread(new PlayCountDownRunnable(this, countDownSec));
                                }
                                VDMLog.writeLog(1, "StateConttorller show time isFinish tip open");
                            } else if ("0".equals(due)) {
                                VDMLog.writeLog(1, "StateConttorller show time isFinish tip end");
                                if (endCountDownDialog == null) {
                                    activity.runOnUiThread(new EndCountDownRunnable(this));
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the theater bar on the UI thread only when the istvorder preference is true; it
     * defaults to false.
     */
    public final void showTvOrder() {
        boolean tvOrderEnabled = PreferenceStore.getBoolean("istvorder", false);
        LogUtil.info("StateConttorller  showtvOrder" + tvOrderEnabled);
        VDMLog.writeLog(1, "StateConttorller  showtvOrder" + tvOrderEnabled);
        if (tvOrderEnabled) {
            activity.runOnUiThread(new ShowTheaterBarRunnable(this));
        }
    }

    /**
     * Asks UpdateIdService to add an id, then opens movie detail on the UI thread. byMovie becomes
     * StartMovieRunnable's isByMovie.
     */
    private void startMovieDetail(int movieId, long movieTime, boolean is3d, boolean byMovie) {
        Intent intent = new Intent(activity, UpdateIdService.class);
        intent.setAction("action.addid");
        activity.startService(intent);
        activity.runOnUiThread(new StartMovieRunnable(this, movieId, movieTime, byMovie, is3d));
    }

    /**
     * Stores the ad file count in preferences; flag appears only in the log. On box devices the
     * count is forced to 0, so reportAdFileCount(-1, 99) stores 0 there and -1 elsewhere.
     */
    public static void reportAdFileCount(int adFileCount, int flag) {
        String deviceType = VMTVApp.getInstance().deviceType;
        LogUtil.info("StateConttorller adFileCount " + adFileCount);
        if ("box".equals(deviceType)) {
            adFileCount = 0;
        }
        VDMLog.writeLog(1, "StateConttorller AdFileCount " + adFileCount + " f " + flag + " mode " + deviceType);
        PreferenceStore.putInt("adFileCount", adFileCount);
    }

    /**
     * Passes the command to SetStateService. currentCmd here changes only when a later push
     * reports the new command.
     */
    public final void setCmd(String cmd) {
        Intent intent = new Intent(activity, SetStateService.class);
        intent.putExtra("ext.cmd", cmd);
        activity.startService(intent);
        VDMLog.writeLog(1, "StateConttorller setCmd " + cmd);
    }

    /**
     * Arms the one-shot skip used by the next back-home transition.
     */
    public final void setSkipBackHome(boolean skipBackHome) {
        this.skipBackHome = skipBackHome;
    }

    /**
     * While playing by movie id, clears activities and either hands the movie to
     * ChangeClinemaService when the video player is on top, or opens movie detail with byMovie
     * false. While serving by movie id, closes playback by broadcast and reopens detail. A pending
     * room change or a non-positive id skips opening.
     */
    public final void onMovieChanged(int movieId, String is3d) {
        LogUtil.info("StateConttorller change movieid " + movieId + " is3d " + is3d);
        LogUtil.info("StateConttorller change cmd " + currentCmd + " mode " + mode);
        LogUtil.info("StateConttorller change cmd " + currentCmd + " showChangeDialog " + changeDialogShown);
        if ("playing".equals(currentCmd) && "movieid".equals(mode)) {
            VMTVApp.getInstance().clearActivities();
            if ("box".equals(VMTVApp.getInstance().deviceType)) {
                reportAdFileCount(0, 99);
            } else {
                reportAdFileCount(-1, 99);
            }
            if (movieId > 0 && !changeDialogShown) {
                // Check whether the video player is the activity on top of the running task
                Context context = this.activity;
                boolean isTopVideoActivity;
                // getRunningTasks(1) returns at most the foreground task, whose top activity's
                // class name is compared with the player's.
                if (context != null && !TextUtils.isEmpty("org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity")) {
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity"))
                            .getRunningTasks(1);
                    isTopVideoActivity = runningTasks != null && runningTasks.size() > 0
                            && "org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity"
                            .equals(runningTasks.get(0).topActivity.getClassName());
                } else {
                    isTopVideoActivity = false;
                }
                if (!isTopVideoActivity) {
                    startMovieDetail(movieId, 0L, "1".equals(is3d), false);
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), ChangeClinemaService.class);
                    intent.setAction("action.auton.play");
                    intent.putExtra("ext.movieid", movieId);
                    intent.putExtra("ext.is3d", is3d);
                    activity.getApplicationContext().startService(intent);
                }
            }
        } else if ("serve".equals(currentCmd) && "movieid".equals(mode)) {
            Intent intent = new Intent();
            intent.setAction("action.close.play");
            activity.getApplicationContext().sendBroadcast(intent);
            VMTVApp.getInstance().clearActivities();
            reportAdFileCount(0, 98);
            if (movieId > 0) {
                if (!changeDialogShown) {
                    startMovieDetail(movieId, 0L, "1".equals(is3d), true);
                }
            }
        }
    }

    /**
     * Stores the ad file count (0 on box devices). Unless a change dialog is already pending, it
     * sets changeDialogShown and shows the playback dialog once.
     */
    public final void onRoomChanged(ClientInfoModel$ChangeRoom room) {
        String cinemaName = room.cinemaName;
        Integer roomId = room.roomId;
        long startTime = room.startTime;
        String roomTitle = room.roomTitle;
        long endTime = room.endTime;
        int adFileCount = room.adFileCount;
        int roomType = room.roomType;
        String hallName = room.hallName;
        if ("box".equals(VMTVApp.getInstance().deviceType)) {
            reportAdFileCount(0, 97);
        } else {
            reportAdFileCount(-1, 97);
        }
        roomId.intValue();
        // is3d is true only for roomType 2.
        boolean is3d = roomType == 2;
        if (!changeDialogShown) {
            changeDialogShown = true;
            activity.runOnUiThread(new ShowPlaybackDialogRunnable(this, startTime, endTime, cinemaName, roomTitle, is3d, adFileCount, hallName));
        }
    }
}
