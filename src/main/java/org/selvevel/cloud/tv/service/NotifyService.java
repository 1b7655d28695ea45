/*
 * Runs a foreground service that caches notification data for the app: text ads and theme videos
 * fetched from the samples API, plus the last command and timestamp given through start intents.
 * onCreate registers the service as an app event listener, starts a HandlerThread with a
 * NotifyHandler, and posts workerTask there and handlerTask on the main-thread handler; onDestroy
 * undoes each of these steps. handleNotify turns a list of numeric codes into work. Some codes
 * refetch data into textAds or themeVideos, one reports the device name and address, and the rest
 * are forwarded as refresh events through the app's event bus. This class holds textAds' own lock
 * whenever it reads or writes the list.
 */
package org.selvevel.cloud.tv.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.api.NotifyService2;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.domain.AdInfo;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import jsonrpc.api.call.model.SelveVelMode$NotifyThemeVideo;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtAD;

public class NotifyService extends Service implements EventHandler {
    /**
     * Accessed from more than one entry point, so every access here holds its monitor. Each entry
     * wraps one ad together with an enabled flag and a timestamp.
     */
    List<AdInfo> textAds = new ArrayList<AdInfo>();
    /**
     * Set to the current time when playback starts or on a box device, and again when theme videos
     * arrive while playing.
     */
    public long currentTime;
    /**
     * Null until code 5 succeeds, and null again after clear_vms_data.
     */
    List<SelveVelMode$NotifyThemeVideo> themeVideos;
    /**
     * Last non-empty ext.cmd received; starts as "free".
     */
    String currentCmd = "free";
    /**
     * Created during field initialisation, so it is bound to the main thread that constructs the
     * service.
     */
    Handler handler = new Handler();

    /**
     * Set in onCreate; its messages run on the worker thread's looper.
     */
    NotifyHandler workerHandler = null;
    private Looper looper;
    String currentMode = "order";

    @Override
    public void onCreate() {
        super.onCreate();
        VMTVApp.getInstance().addListener(this);
        final Notification notification = new Notification(R.drawable.ic_launcher_s, getText(R.string.title_activity_main), System.currentTimeMillis());
        final Intent notificationIntent = new Intent();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        notification.setLatestEventInfo(this, getText(R.string.title_activity_main),
                getText(R.string.title_activity_main), pendingIntent);
        // The drawable resource id doubles as the notification id.
        startForeground(R.drawable.ic_launcher_s, notification);
        // The worker thread owns its own looper; quitting that looper in onDestroy ends the
        // thread.
        final HandlerThread workerThread = new HandlerThread("NotifyService");
        workerThread.start();
        looper = workerThread.getLooper();
        workerHandler = new NotifyHandler(this, looper);

        LogUtil.info("NotifyService onCreate");
        VDMLog.writeLog(1, "NotifyService onCreate ");

        // workerTask runs on the worker thread, while handlerTask runs on the main thread.
        workerHandler.post(workerTask);
        handler.post(handlerTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null){
            String cmd = intent.getStringExtra("ext.cmd");
            if(!TextUtils.isEmpty(cmd)){
                // Device type is reread on every command, so a change in the app takes effect at
                // the next start intent.
                currentMode = VMTVApp.getInstance().deviceType;
                // Logs the previous command, because currentCmd is only updated further down.
                LogUtil.info("NotifyService onStartCommand currentCmd "+currentCmd);
                // On a box device every command re-arms the ads, not only "playing". For example,
                // cmd "free" on a box still marks every ad enabled and stamps it with the current
                // time.
                if("playing".equals(cmd) || "box".equals(currentMode)){
                    currentTime = System.currentTimeMillis();
                    synchronized (textAds) {
                    if(textAds!=null && textAds.size()>0){
                        for (int i = 0; i < textAds.size(); i++) {
                            AdInfo info = textAds.get(i);
                            info.enabled = true;
                            info.time = currentTime;
                        }
                    }
                    }
                }
                currentCmd = cmd;
                LogUtil.info("NotifyService onStartCommand cmd "+cmd);
                LogUtil.info("NotifyService onStartCommand currentTime "+currentTime);
            }
        }
        // Asks the system to recreate the service after it is killed, possibly with a null intent,
        // which the null check above handles.
        return START_STICKY;
    }
    /**
     * Processes codes in list order, once per occurrence, so a duplicate code repeats its work. A
     * null or empty list does nothing, and unknown codes are skipped.
     */
    protected final void handleNotify(List<Integer> args) {
        if (args != null && args.size() > 0) {
            for (int i = 0; i < args.size(); i++) {
                int param = args.get(i).intValue();
                switch (param) {
                    case 1: // report the device name and local address
                        // Failures are swallowed, so an unreachable server simply skips the
                        // report.
                        try {
                            NotifyService2 api = ApiImplFactory.getNotifyApi(getApplicationContext());
                            String host = NetworkUtils2.getLocalIpAddress();
                            String serverName = PreferenceStore.getString("current_device_name", "");
                            api.setUserInfo(serverName, host);
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        VDMLog.writeLog(1, "NotifyService NOTIFY_TEXT_MSG");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.text", null));
                        break;
                    case 3:
                        VDMLog.writeLog(1, "NotifyService NOTIFY_SET_DISPLAY");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.wheelplay", null));
                        break;
                    case 5:
                        // themeVideos is replaced only when the fetch succeeds; an exception keeps
                        // the previous list.
                        try {
                            String host = NetworkUtils2.getLocalIpAddress();
                            String serverName = PreferenceStore.getString("current_device_name", "");
                            themeVideos = ApiImplFactory.getSamplesApi(getApplicationContext()).listThemeVideos(host,serverName);
                            // Resets the timing only when playback is the active command, so
                            // videos that arrive while idle leave currentTime unchanged.
                            if("playing".equals(currentCmd)){
                                currentTime = System.currentTimeMillis();
                            }
                            LogUtil.info("NotifyService NOTIFY_VIDEO_MSG");
                            VDMLog.writeLog(1, "NotifyService NOTIFY_VIDEO_MSG");
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        try {
                            String host = NetworkUtils2.getLocalIpAddress();
                            String serverName = PreferenceStore.getString("current_device_name", "");
                            // The fetch happens before the lock is taken, so the lock is not held
                            // during the call, and a failed fetch leaves the old ads in place.
                            List<SelveVelMode$NotifyTxtAD> nlist = ApiImplFactory.getSamplesApi(getApplicationContext()).listNotifyTxtAds(host, serverName);
                            synchronized (textAds) {
                            // Cleared even when the new list is null or empty, which removes every
                            // ad. All new ads share one timestamp and start enabled.
                            textAds.clear();
                            if(nlist!=null && nlist.size()>0){
                                long time = System.currentTimeMillis();
                                for (int j = 0; j < nlist.size(); j++) {
                                    AdInfo info = new AdInfo();
                                    info.notice = nlist.get(j);
                                    info.time = time;
                                    info.enabled = true;
                                    textAds.add(info);
                                }
                            }
                            }
                            LogUtil.info("NotifyService NOTIFY_TEXT_AD "+(nlist ==null?null:nlist.toString()));
                            VDMLog.writeLog(1, "NotifyService NOTIFY_TEXT_AD");
                        } catch (Exception e) {
                        }
                        break;
                    case 6:
                        VDMLog.writeLog(1, "NotifyService NOTIFY_WELCOME_UI");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.welcome", null));
                        break;
                    case 7: //添加文字广告的通知
                        VDMLog.writeLog(1, "NotifyService NOTIFY_TEXTSETTING");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.textAD.settting", null));
                        break;
                    case 8:
                        VDMLog.writeLog(1, "NotifyService NOTIFY_CLOUDSETTING");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.cloudsetting", null));
                        break;
                    case 9:
                        VDMLog.writeLog(1, "NotifyService NOTIFY_CHANGEFILM");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.changefilm", null));
                        break;
                    case 10:
                        VDMLog.writeLog(1, "NotifyService NOTIFY_CHANGEROOM");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.changeRoom", null));
                        break;
                    case 11:
                        VDMLog.writeLog(1, "NotifyService NOTIFY_GETSTANDBTAD");
                        VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.getStandbyAd", null));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    Runnable workerTask = new NotifyStatusRunnable(this);

    Runnable handlerTask = new NotifyAdRunnable(this);


    @Override
    public void onDestroy() {
        // Tears down what onCreate set up. removeCallbacksAndMessages(null) also drops any other
        // pending messages posted to the main handler.
        stopForeground(true);
        VMTVApp.getInstance().removeListener(this);
        handler.removeCallbacks(handlerTask);
        handler.removeCallbacksAndMessages(null);
        workerHandler.removeCallbacks(workerTask);
        // Quitting the looper stops the worker thread and discards work still queued on it.
        looper.quit();
        LogUtil.info("NotifyService onDestroy");
        super.onDestroy();
        VDMLog.writeLog(1, " NotifyService onDestroy ");
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public final void onEvent(KeyValue kv) {
        final String key = kv.getKey();
        // Only clear_vms_data is handled; other keys are ignored.
        if ("clear_vms_data".equals(key)) {
            synchronized (textAds) {
            textAds.clear();
            }
            themeVideos = null;
        }
    }
}
