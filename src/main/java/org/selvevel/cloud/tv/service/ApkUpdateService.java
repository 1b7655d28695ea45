/*
 * Background service that asks the version-check library whether a newer system SDK package or app
 * APK exists, downloads the package and starts installation. onStartCommand drives the flow by
 * action: update actions run checkSdkVersion, the download action picks the SDK or APK branch from
 * checkType, and install runs package verification on a new thread. The download branch reads
 * versionResult and apkPath, so these must be set before the download action arrives. Progress
 * comes back through the DownloadListener callbacks, which update updateInfo and post it as an app
 * event.
 */
package org.selvevel.cloud.tv.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.usercenter.JNIRenterixUtils;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

public class ApkUpdateService extends Service implements DownloadListener {

    public static final String TAG = ApkUpdateService.class.getSimpleName();

    /**
     * Progress code posted with updateInfo: -1 before any check, 0 once an SDK check starts, 5
     * when the download starts, 6 while progressing, 7 after result -1 and 8 after result 0.
     */
    public int state = -1;

    /** 0 for sdk update check,1 for apk update check */
    int checkType = 0;

    UpdateInfo updateInfo ;

    JNIRenterixUtils.VersionCheckResult versionResult;

    String apkPath;
    /**
     * Set when checkSdkVersion finds no active network, and cleared when a check starts.
     */
    boolean noNetwork = false;
    /**
     * The same flag for checkApkVersion.
     */
    boolean noNetworkOnCheck = false;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    private ServiceBinder binder = new ServiceBinder(this);

    /**
     * Starts an APK check when a network is active. It sets checkType to 1 and sends the channel
     * as client type, the dot-stripped app version, the current media server's address if one is
     * set, and the UI language. The result goes to VersionCheckHandler. Without a network it only
     * sets noNetworkOnCheck.
     */
    static void checkApkVersion(ApkUpdateService service) {
        if (NetworkUtils2.isActiveNetworkAvailable(service)) {
            LogUtil.info(TAG + "==checkAPK===");
            service.noNetworkOnCheck = false;
            service.checkType = 1;
            JNIRenterixUtils.VersionCheckInfo versionInfo = new JNIRenterixUtils.VersionCheckInfo();
            String clientType = versionInfo.clientType = ChannelUtil.getChannel(service);
            LogUtil.info(TAG + "==checkAPK===clientType==" + clientType);
            versionInfo.currentVersion = service.getAppVersion();
            ServerInfo server = PlayerSession.getInstance().getMediaSource();
            // Without a media server, the server fields of the request keep their defaults.
            if (server != null) {
                versionInfo.serverIP = server.getIp();
                versionInfo.serverPort = server.getPort();
                LogUtil.info(TAG + "===server==" + server.getIp() + "===" + server.getPort());
            }
            versionInfo.language = getLanguageName();
            JNIRenterixUtils.checkVersion(versionInfo, new VersionCheckHandler(service));
        } else {
            service.noNetworkOnCheck = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here, before any download callback can write to it.
        updateInfo = new UpdateInfo(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver , intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public final JNIRenterixUtils.VersionCheckResult getVersionResult() {
        return versionResult;
    }

    /**
     * Returns the stored APK download only when the file exists and its length equals
     * updateInfo.fileSize. Example: a server size of 10 MB with 6 MB on disk returns null, so a
     * partial download is never handed out.
     */
    public final File getDownloadedFile(){
        String downPath = PreferenceStore.getString("apk_download_path", "");
        File downloadedFile = new File(downPath);
        LogUtil.info(TAG, "==downloaded file size===" + downloadedFile.length() + "===server apk size ===" + updateInfo.fileSize);
        if (!downloadedFile.exists() || updateInfo == null || downloadedFile.length() != updateInfo.fileSize) {
            return null;
        } else {
            return downloadedFile;
        }
    }

    @Override
    public int onStartCommand(final Intent intent,int flags, int startId) {
        if(intent != null){
            String action = intent.getAction();
            // Automatic and manual update requests both start with the SDK check.
            if("action_auto_update".equals(action)){
                checkSdkVersion();
            } else if("action_update".equals(action)){

                checkSdkVersion();
            } else if("action_download".equals(action)){

                LogUtil.info(TAG + "===ACTION_DOWNLOAD====checkType===" + checkType);
                // checkType 0 means the last check was for the SDK package, which goes to the
                // download cache as update.zip. Otherwise the APK goes to the root of external
                // storage.
                if (checkType == 0) {
                    final File downFile = Environment.getDownloadCacheDirectory();
                    if (!downFile.exists()) {
                        downFile.mkdirs();
                    }
                    String updatePath = downFile.getAbsolutePath() + "/update.zip";
                    PreferenceStore.putString("sdk_file_path_key",
                            updatePath);//保存升级包的地址
                    LogUtil.info(TAG
                            + "===ACTION_DOWNLOAD======path===" + updatePath);
                    ProgressDownloadTask task = new ProgressDownloadTask(
                            updatePath);
                    // The URL comes from versionResult, so an SDK check result must already be
                    // stored.
                    task.execute(versionResult.strUrl);
                } else {
                    File root = Environment.getExternalStorageDirectory();
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    // The name keeps its leading slash: for a URL ending in /tv.apk, the file
                    // becomes the external root path followed by /tv.apk.
                    String name = apkPath.substring(apkPath.lastIndexOf("/"));
                    String download_path = root.getAbsolutePath() + name;

                    PreferenceStore.putString("apk_download_path", download_path);//存储apk的下载路劲
                    ApkDownloadTask task = new ApkDownloadTask(download_path);
                    // The service receives the task's onStart, onProgress and onResult callbacks.
                    task.setListener(ApkUpdateService.this);
                    task.execute(apkPath);
                }
            }else if("action_install".equals(action)){
                // Only SDK packages are verified here; after an APK check the install action does
                // nothing.
                if (checkType == 0) {
                    PackageVerifyTask packageVerifyTask = new PackageVerifyTask(this);
                    // Verification runs on its own thread, off the service's main thread.
                    Thread thread = new Thread(packageVerifyTask);
                    thread.start();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void checkSdkVersion() {
        if(NetworkUtils2.isActiveNetworkAvailable(this)){
            LogUtil.info(TAG + "==checkSDk==");
            noNetwork = false;
            checkType = 0;
            state = 0;
            JNIRenterixUtils.VersionCheckInfo versionInfo = new JNIRenterixUtils.VersionCheckInfo();

            // Dots are removed, so a property of 2.1.5 is sent as 215. A missing property is sent
            // as an empty string.
            String currVersion = SystemProperties.get("ro.product.version");//获取升级的版本
            LogUtil.info(TAG + "==getSdkVersion==" + currVersion);
            versionInfo.currentVersion = TextUtils.isEmpty(currVersion) ? "" : currVersion.replaceAll("\\.","");

            //获取ClientType
            String clientType = "RenterixTbarSDK_" + ChannelUtil.getChannel(this);
            LogUtil.info(TAG + "==checkSDk==clientType===" + clientType);
            versionInfo.clientType = clientType;
            versionInfo.language = getLanguageName();
            // A private update_config preference can turn on internal debug checks; it defaults to
            // false.
            boolean isDebugK = this.getSharedPreferences("update_config", Context.MODE_PRIVATE).getBoolean("key_debug_update", false);
            LogUtil.info(TAG + "==checkSDk==isDebugK===" + isDebugK);
            versionInfo.internalDebug = isDebugK;
            JNIRenterixUtils.setCountryCode(1);
            JNIRenterixUtils.checkVersion(versionInfo, new ApkUpdateCheckListener(this));
        } else{
            noNetwork = true;
            LogUtil.info(TAG + "==checkSDk==NO NETWORK===");
        }
    }

    /**
     * Also true before any check, since checkType starts at 0.
     */
    public final boolean isSdkCheck(){
        return checkType == 0;
    }


    /**
     * 检测APK
     *
     */
    final String getAppVersion(){
        // Returns versionName with its dots removed, e.g. 3.2.1 becomes 321. An empty name or a
        // lookup failure yields an empty string. versionCode is only logged.
        String version = "";
        try{
            PackageManager packageMgr = getPackageManager();
            PackageInfo myPkgInfo = packageMgr.getPackageInfo(getPackageName(), 0);
            String tempvertion = myPkgInfo.versionName;
            if (TextUtils.isEmpty(tempvertion)) {
                version = "";
            } else {
                version = tempvertion.replaceAll("\\.", "");
                int versionCode = myPkgInfo.versionCode;
                LogUtil.info(TAG + "==checkAPK===getVersion==" + version + "==versionCode==" + versionCode);

            }
        } catch (Exception e) {
            version = "";
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Maps the default locale string to an English language name by prefix, falling back to
     * English. The branches are tested in order: zh_TW is kept out of the Simplified branch by the
     * TRADITIONAL_CHINESE test and reaches Traditional, while zh_CN, or any other zh locale such
     * as zh_HK, gives Chinese (Simple).
     */
    static String getLanguageName(){
        String language = "English";
        String curLanguage = Locale.getDefault().toString();
        LogUtil.info(TAG + "===curLanguage==" + curLanguage);
        if (curLanguage.startsWith(Locale.ENGLISH.getLanguage())) {
            language = "English";
        } else if (curLanguage.startsWith(Locale.FRENCH.getLanguage())) {
            language = "French";
        } else if (curLanguage.startsWith(Locale.CHINA.getLanguage())
                && !curLanguage.startsWith(Locale.TRADITIONAL_CHINESE.toString())) {
            language = "Chinese (Simple)";
        } else if (curLanguage.startsWith(Locale.TRADITIONAL_CHINESE.getLanguage())) {
            language = "Chinese (Traditional)";
        } else if (curLanguage.startsWith(Locale.GERMANY.getLanguage())) {
            language = "German";
        } else if (curLanguage.startsWith(Locale.JAPAN.getLanguage())) {
            language = "Japanese";
        } else if (curLanguage.startsWith("es")) {
            language = "Spanish";
        } else if (curLanguage.startsWith(Locale.KOREA.getLanguage())) {
            language = "Korean";
        }
        LogUtil.info(TAG + "==language===" + language);
        return language;

    }

    /**
     * Each download callback sets state and posts the same updateInfo object under
     * refresh_apk_down_update, so listeners read the status from that shared object.
     */
    @Override
    public final void onStart() {
        LogUtil.info(TAG + "==OnDownloadStart===");
        state = 5;
        updateInfo.status = state;
        VMTVApp.getInstance().postEvent(new KeyValue("refresh_apk_down_update",updateInfo));
    }

    @Override
    public final void onProgress(int step) {
        LogUtil.info(TAG + "==OnDownloadUpdate===" + step);
        state = 6;
        // updateState carries the raw progress step reported by the task.
        updateInfo.updateState = step;
        updateInfo.status = state;
        VMTVApp.getInstance().postEvent(new KeyValue("refresh_apk_down_update",updateInfo));
    }

    @Override
    public final void onResult(int result, String filePath) {
        LogUtil.info(TAG + "==OnDownloadEnd====result==" + result + "==apk file==" + filePath);
        // Result 0 moves to state 8 and opens the package installer for the file. Result -1 moves
        // to 7. Any other result reposts the previous state unchanged.
        switch(result){
            case 0:
                state = 8;
                if(!TextUtils.isEmpty(filePath)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                    // NEW_TASK is required to start an activity from a service context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case -1:
                state = 7;
                break;
            default:
                break;
        }
        updateInfo.status = state;
        VMTVApp.getInstance().postEvent(new KeyValue("refresh_apk_down_update",updateInfo));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        if(connectivityReceiver != null){
            unregisterReceiver(connectivityReceiver);
        }
    }
}
