/*
 * Application singleton that sets up the font, crash logging and the image loader at startup, then
 * acts as shared state for the rest of the app. Activities register through pushActivity and
 * popActivity, and that list drives backHome, clearActivities, finishWelcome and the welcome and
 * home checks. Events go through postEvent, which hands a PostEventTask to the handler created in
 * onCreate, so postEvent must not run before onCreate. Public flags such as homeLocked,
 * welcomeClosed and serverErrorShown are read and written directly by HomeKeyListener and other
 * classes.
 */
package org.selvevel.cloud.tv;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;


import org.apache.http.conn.util.InetAddressUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.selvevel.cloud.tv.event.SystemDialogWatcher;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.WelcomeActivity;
import org.selvevel.cloud.tv.ui.fragment.DisconnectServerFragment;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.CrashHandler;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;
import jsonrpc.api.call.model.SelveVelMode$AdsItem;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;

public class VMTVApp extends Application {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static VMTVApp instance = null;
    private String url;
    private String localIp;
    public boolean ready;
    public boolean sdkReady;
    public List<SelveVelMode$EpisondesData> episodes;
    private List<SelveVelMode$AdsItem> ads;
    private CloudModel$WelcomeUi welcomeUi;
    public boolean paused = false;
    private boolean keyHandled;
    /**
     * Set semantics: registering the same handler twice keeps one entry, and iteration tolerates
     * concurrent changes.
     */
    Set<EventHandler> listeners = Collections.newSetFromMap(new ConcurrentHashMap<EventHandler, Boolean>());
    /**
     * Kept in push order; the last element is treated as the top activity by isHomeFragmentShown.
     */
    private List<Activity> activityStack = new ArrayList<>();
    public static Typeface typeface;
    public boolean homeLocked = false;
    public boolean welcomeClosed = false;
    public boolean exiting = false;
    public String deviceType = "box";
    public boolean playing = false;
    public boolean serverErrorShown = false;
    public boolean serverError = false;
    public boolean homeShown = false;
    /**
     * Created with the no-argument constructor in onCreate, so it is bound to the main thread's
     * Looper and posted tasks run there.
     */
    private Handler mainHandler;


    @Override
    public void onCreate() {
        super.onCreate();
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/STLITI.ttf");
        CacheDirUtils.setLogTag("renterix_me_cloud_tv");
        instance = this;
        mainHandler = new Handler();
        File cacheDir = CacheDirUtils.getCacheDirectory(getApplicationContext(), "/Log");
        CrashHandler ch = CrashHandler.getInstance();
        // Crash logging is initialised only when a log cache directory is available; the path is
        // given a trailing slash.
        if (cacheDir != null) {
            ch.init(getApplicationContext(), cacheDir.getAbsolutePath() + "/");
        }
        Context context = getApplicationContext();

        // 1024 * 1024 * 6 = 6,291,456 is passed to LruMemoryCache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache(1024 * 1024 * 6))
                .denyCacheImageMultipleSizesInMemory()
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
        // Resolved once at startup; it stays null if no address is found.
        localIp = findLocalIp();
        LogUtil.info("VMTVApp onCreate" + getPackageName());
        // onCreate runs in every process of the app. The home listener is registered only in the
        // process named org.selvevel.theater, and getProcessName may return null.
        String packProcessName = getProcessName(this,
                android.os.Process.myPid());
        if (packProcessName != null && packProcessName.equals("org.selvevel.theater")) {
            LogUtil.info("VMTVApp registerHomeListener");
            SystemDialogWatcher watcher = new SystemDialogWatcher(this);
            watcher.setListener(new HomeKeyListener(this));
            watcher.register();
        }
    }


    /**
     * Scans the running app processes for the given pid and returns its name, or null when the
     * list is null or no entry matches.
     */
    private static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    /**
     * Returns true only when WelcomeActivity was started. It is skipped if a welcome activity is
     * already tracked, unless serverError is set. With no cached welcomeUi, the JSON stored under
     * welcomeui.raw.data is parsed; an empty value returns false at once, and a parse failure is
     * only printed and leaves welcomeUi null, so false is returned.
     */
    public final boolean showWelcomeActivity() {
        boolean showUp = false;
        LogUtil.info("VMTVApp toWelcomeActivity isShowWe:" + isWelcomeShowing() + " serverError:" + serverError + " mWelcomeUi:" + welcomeUi);

        VDMLog.writeLog(1, "VMTVApp toWelcomeActivity isShowWelcome:" + isWelcomeShowing() + " serverError:" + serverError);
        if (!isWelcomeShowing() || serverError) {
            if (welcomeUi == null) {
                String rawData = PreferenceStore.getString("welcomeui.raw.data", "");
                if (TextUtils.isEmpty(rawData)) {
                    return false;
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode root = mapper.readTree(rawData);
                    // Cached in the field, so later calls reuse it without rereading the
                    // preference.
                    welcomeUi = new CloudModel$WelcomeUi(root);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (welcomeUi != null) {
                Intent wcmIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                wcmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wcmIntent.putExtra(WelcomeActivity.dataKey, welcomeUi);
                getApplicationContext().startActivity(wcmIntent);
                showUp = true;
            }
        }
        return showUp;
    }

    /**
     * Does nothing while homeLocked. Otherwise it broadcasts action.close.play, finishes every
     * tracked activity, empties the list and clears homeShown.
     */
    public final synchronized void backHome() {
        if (!homeLocked) {
            Intent it = new Intent();
            it.setAction("action.close.play");
            getApplicationContext().sendBroadcast(it);
            if (activityStack != null && activityStack.size() > 0) {
                // Iterates over a copy so that changes to activityStack during the loop do not
                // disturb the iteration.
                List<Activity> deleteActiviy = new ArrayList<>();
                deleteActiviy.addAll(activityStack);
                for (Activity activity : deleteActiviy) {
                    activity.finish();
                }
                deleteActiviy.clear();
                activityStack.clear();
                LogUtil.info("backHome deleteActiviy" + deleteActiviy.size());
                LogUtil.info("backHome activityList" + activityStack.size());
            }
            homeShown = false;
        }
    }

    /**
     * Finishes and forgets all tracked activities like backHome, but without the homeLocked check,
     * the broadcast, the lock or the homeShown reset.
     */
    public final void clearActivities() {
        if (activityStack != null && activityStack.size() > 0) {
            List<Activity> deleteActiviy = new ArrayList<>();
            deleteActiviy.addAll(activityStack);
            for (Activity activity : deleteActiviy) {
                activity.finish();
            }
            deleteActiviy.clear();
            activityStack.clear();
            LogUtil.info("backHome deleteActiviy" + deleteActiviy.size());
            LogUtil.info("backHome activityList" + activityStack.size());
        }
    }

    /**
     * Looks only at the most recently pushed activity: true only when it is a
     * FragmentManagerActivity whose play() returns a DisconnectServerFragment.
     */
    public final boolean isHomeFragmentShown() {
        if (activityStack == null || activityStack.size() <= 0) {
            return false;
        }

        Activity activity = activityStack.get(activityStack.size() - 1);
        if (activity instanceof FragmentManagerActivity) {
            Fragment content = ((FragmentManagerActivity) activity).play();
            if (content == null) {
                return false;
            } else if (content instanceof DisconnectServerFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any tracked activity, at any position, is a WelcomeActivity.
     */
    public final boolean isWelcomeShowing() {
        if (activityStack == null || activityStack.size() <= 0) {
            return false;
        }
        for (Activity activity : activityStack) {
            if (activity instanceof WelcomeActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes and removes only the first WelcomeActivity found (the loop breaks after one); other
     * entries are untouched, and an empty list returns early.
     */
    public final void finishWelcome() {
        if (activityStack == null || activityStack.size() <= 0) {
            return;
        }

        List<Activity> deleteActiviy = new ArrayList<>();
        deleteActiviy.addAll(activityStack);

        List<Activity> findActiviys = new ArrayList<>();
        for (Activity activity : deleteActiviy) {
            if (activity instanceof WelcomeActivity) {
                activity.finish();
                findActiviys.add(activity);
                break;
            }
        }


        if (findActiviys.size() > 0) {
            activityStack.removeAll(findActiviys);
        }

        deleteActiviy.clear();
        findActiviys.clear();

        LogUtil.info("backHome deleteActiviy" + deleteActiviy.size());
        LogUtil.info("backHome activityList" + activityStack.size());
    }

    public static VMTVApp getInstance() {
        return instance;
    }

    /**
     * Delivery is asynchronous; the task reads the listener set when it runs, so handlers added
     * after posting but before running still get the event.
     */
    public final void postEvent(KeyValue kv) {
        mainHandler.post(new PostEventTask(this, kv));
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, skipping IPv6,
     * or null when none exists or a SocketException occurs.
     */
    private static String findLocalIp() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        if (isIPv4) {
                            return sAddr;
                        }
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }

    public final void addListener(EventHandler handler) {
        listeners.add(handler);
    }

    public final void removeListener(EventHandler handler) {
        listeners.remove(handler);
    }

    public final String getLocalIp() {
        return localIp;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Appends without a duplicate check, so an activity pushed twice appears twice.
     */
    public final void pushActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.add(activity);
        }
    }

    /**
     * List.remove(Object) drops only the first occurrence of the activity.
     */
    public final void popActivity(Activity activity) {
        if (activityStack != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    public final boolean isKeyHandled() {
        return keyHandled;
    }

    public final void setKeyHandled(boolean keyHandled) {
        this.keyHandled = keyHandled;
    }

    /**
     * Broadcasts the command only when the channel string equals yingbaYB3Foot; on any other
     * channel it does nothing.
     */
    public final void sendLedCommand(String s) {
        if ("yingbaYB3Foot".equals(ChannelUtil.getChannel(getApplicationContext()))) {
            Intent ledCmd = new Intent("com.egreat.ledcmd");
            ledCmd.putExtra("data", s);
            getApplicationContext().sendBroadcast(ledCmd);
        }
    }

    /**
     * Sends six FLAGOFF commands in turn; each sendLedCommand call checks the channel again.
     */
    public final void resetLedFlags() {
        if ("yingbaYB3Foot".equals(ChannelUtil.getChannel(getApplicationContext()))) {
            sendLedCommand("FLAGOFF[PAUSE]");
            sendLedCommand("FLAGOFF[PLAY]");
            sendLedCommand("FLAGOFF[3D]");
            sendLedCommand("FLAGOFF[4K]");
            sendLedCommand("FLAGOFF[1080p]");
            sendLedCommand("FLAGOFF[720p]");
        }
    }

    public final void setAds(List<SelveVelMode$AdsItem> ads) {
        this.ads = ads;
    }

    /**
     * A non-null value makes showWelcomeActivity skip the stored JSON; setting null makes its next
     * call parse the preference again.
     */
    public final void setWelcomeUi(CloudModel$WelcomeUi welcomeUi) {
        this.welcomeUi = welcomeUi;
    }

    public final List<SelveVelMode$AdsItem> getAds() {
        return ads;
    }
}
