/*
 * Launch screen that prepares the app and then hands off to the next screen. onCreate sets up
 * channel-specific display settings, logging and the SSDP discovery service, reads whether this is
 * the first start and starts a background initialisation thread. After one second it posts a
 * delayed runnable to timerHandler. The static helpers log in, show the logo and adopt a server
 * that SSDP discovered. forwardToNext opens the hidden setup menu on first start and the home
 * screen otherwise, then finishes.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pellador.newssdp.NewSsdp;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;

import jsonrpc.api.connection.JsonRpcConnection;
import jsonrpc.api.connection.Logger;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.DisplayScaleManager;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.fragment.HiddenMenuFragment;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.log.VmsLog;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.browse.NewSsdpService;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.FileUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.ScreenUtil;
import renterix.me.vms.lib.util.ServerManager;

public class SplashActivity extends Activity {
    public static final String TAG = SplashActivity.class.getSimpleName();
    // 进度条
    ProgressBar progressBar;

    int progressIncrement = 1;
    int progressInterval = 10;
    int progressLimit = 100;
    /**
     * Shared by the delayed runnable and forwardToNext. onDestroy clears everything posted to it,
     * so nothing runs after the activity is gone.
     */
    final SplashHandler timerHandler = new SplashHandler(this);
    ImageView logoImage;
    boolean firstStart ;

    /**
     * When no current server exists, both the IP and port extras are null. Otherwise the numeric
     * port is sent as a string.
     */
    static void autoLogin(SplashActivity activity) {
        LogUtil.info(TAG + "====autoLogin====");
        Intent intent = new Intent(activity.getApplicationContext(), LoginService.class);
        intent.setAction("action_auto_login");
        String clientName = PreferenceStore.getString("current_device_name", "");
        ServerInfo server = ServerManager.getInstance().getCurrentServer();
        String serverIp = server == null ? null : server.getIp();
        String serverPort = server != null ? "" + server.getPort() : null;
        intent.putExtra("client_name", clientName);
        intent.putExtra("server_ip", serverIp);
        intent.putExtra("server_port", serverPort);
        activity.getApplicationContext().startService(intent);
    }

    // the logo may be taken from a replacement resource package
    static void showLogo(SplashActivity activity) {
        activity.logoImage.setImageDrawable(SkinResources.loadDrawableFrom2(activity,
                "org.renterix.resource.cloudtvreplaceicon", "splash_activity_logo_img", R.drawable.splash_activity_logo_img));
        activity.logoImage.setVisibility(View.VISIBLE);
    }

    // uses the server found by SSDP when this is not the first start
    static boolean useDiscoveredServer(SplashActivity activity) {
        // Only a legal discovery result is used, and only when firstStart is false; otherwise the
        // method returns false and changes nothing.
        NewSsdp.SStateInfo info = NewSsdp.selectServer(0, null);
        VDMLog.writeLog(1, "SplashActivity first_start" + activity.firstStart);
        VDMLog.writeLog(1, "SplashActivity stateInfo is null" + (info == null));
        VDMLog.writeLog(1, "SplashActivity IsLegal" + (info != null && info.IsLegal()));
        if (info != null && info.IsLegal() && !activity.firstStart) {
            String deviceName = info.device_name_;
            String hostIp = info.service_hostip_;
            String serviceType = info.service_type_;
            String deviceUuid = info.device_uuid_;
            String serviceVersion = info.service_version_;
            String serviceProtocol = info.service_protocol_;
            String tcpPort = info.service_tcpport;
            String vtxPort = info.service_vtxport;
            String tokenId = info.token_id_;
            String hostPort = info.service_hostport_;
            // An empty host port falls back to 32080. A non-numeric value makes parseInt throw
            // NumberFormatException.
            int port = Integer.parseInt(TextUtils.isEmpty(hostPort) ? "32080" : hostPort);
            ServerInfo server = new ServerInfo(null, deviceName, null, null, hostIp,
                    Integer.valueOf(port), serviceType, "SelveVel", null, null, 0, deviceUuid, serviceVersion,
                    serviceProtocol, vtxPort, tcpPort, tokenId);
            LogUtil.info(TAG + "--stateInfo--ip " + hostIp + " port " + port + " name " + deviceName);
            LogUtil.info(TAG + "--stateInfo--tcport" + tcpPort + " vtxport" + vtxPort);
            VDMLog.writeLog(1, "SplashActivity stateInfo ip" + hostIp + " port " + port + " name " + deviceName);
            VDMLog.writeLog(1, "SplashActivity stateInfo tcp" + tcpPort + " vtxport " + vtxPort);
            // The SSDP layer and ServerManager get the same server. onServerChanged runs after
            // setCurrentServer, and the session is set to the guest user with login type 1.
            NewSsdp.setCurrentServer(info);
            ServerManager manager = ServerManager.getInstance();
            manager.setCurrentServer(server);
            manager.onServerChanged();
            manager.setUserName("guest");
            manager.setLoginType(1);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task was only brought to the front, the splash closes without repeating any
        // start-up work.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        JsonRpcConnection.getInstance().setPlatformType("vidonbox");
        String channel = ChannelUtil.getChannel(this);

        if ("yingbaYBFoot".equals(channel)) {
            try {
                // The display scale is applied only when this class exists. A
                // ClassNotFoundException is caught, so start-up goes on without scaling.
                Class.forName("android.app.SystemWriteManager");// 通过反射机制检查是否存在该类
                int size = PreferenceStore.getInt("system_screen_size", 100);
                DisplayScaleManager dsm = new DisplayScaleManager(this);
                dsm.applyScale(size);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            int outputMode = PreferenceStore.getInt("general_output_mode", 0);
            String shell = "";
            // Output mode 0 writes 1 to policy_fr_auto; any other mode writes 0.
            if (outputMode == 0) {
                shell = "echo 1 > /sys/class/tv/policy_fr_auto";
            } else {
                shell = "echo 0 > /sys/class/tv/policy_fr_auto";
            }
            try {
                LogUtil.info(TAG + "===execShell===START===" + shell);
                // Runs the command in a su shell and waits for it to finish. Any Throwable is only
                // printed, so a missing su does not stop the splash.
                Process process = Runtime.getRuntime().exec("su");
                OutputStream out = process.getOutputStream();
                DataOutputStream dos = new DataOutputStream(out);
                dos.writeBytes(shell);
                dos.flush();
                dos.close();
                out.close();
                process.waitFor();
                process.destroy();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            LogUtil.info(TAG + "===execShell===END===" + shell);
        }

        // Starts a service in another package by its explicit class name, only on the
        // yingbaYB3Foot channel.
        if ("yingbaYB3Foot".equals(channel)) {
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName("com.egreat.ledservices", "com.egreat.ledservices.LedService");
            startService(serviceIntent);
        }


        // Logging is enabled before the log directory is set up. VDMLog is initialised only when
        // the cache directory exists.
        LogUtil.setLogEnabled(true);
        Logger.setLevel(5);
        VmsLog.setEnabled(true);
        File homeDir = CacheDirUtils.getCacheDirectory(
                this.getApplicationContext(), "/Log");
        if (homeDir != null) {
            LogUtil.info(TAG+"----"+"file.getAbsolutePath()/:  "+homeDir.getAbsolutePath()+"     "+"file.getName()" + homeDir.getName());
            VDMLog.initLogger(homeDir.getAbsolutePath() + "/",
                    "cloudtv");
            VDMLog.setDefaultLogLevel();
        }

        Intent intent = new Intent(this, NewSsdpService.class);
        startService(intent);

        // Defaults to true when the preference is missing. forwardToNext and useDiscoveredServer
        // both depend on this value.
        firstStart = PreferenceStore.getBoolean("first_start",true);
        PreferenceStore.putInt("input_type", 0);

        CacheDirUtils.setLogTag("renterix_me_cloud_tv");
        setContentView(R.layout.splashlayout);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setMax(1000);
        // Initialisation runs on its own thread so that onCreate returns without waiting for it.
        Thread initNativeLib = new Thread(new SplashInitTask(this));
        initNativeLib.start();

        LogUtil.info(TAG + "  onCreate  width " + ScreenUtil.getScreenWidth(this) + ",height "
                + ScreenUtil.getScreenHeight(this) + ",dpi " + ScreenUtil.getScreenDpi(this));

        Log.i("key", "---" +channel+"---");
        logoImage = (ImageView) findViewById(R.id.logoimage);
        logoImage.setVisibility(View.INVISIBLE);

        // Starts the splash sequence one second after creation; onDestroy removes it if the
        // activity ends first.
        SplashInitRunnable runnable = new SplashInitRunnable(this);
        timerHandler.postDelayed(runnable, 1000);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty, so back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    public final void forwardToNext(){
        LogUtil.info(TAG + "---forward----");
        // Removes any pending message 4 so that it cannot fire after the hand-off.
        timerHandler.removeMessages(4);
        Intent intent = new Intent();
        if (firstStart){
            intent.setClass(this, FragmentManagerActivity.class);
            intent.putExtra("fragment_name", HiddenMenuFragment.class.getName());
            intent.putExtra("type.extra", 0);
            // On first start the key_debug_update preference is written as false with commit,
            // which completes before the next activity is launched.
            SharedPreferences prefs = getSharedPreferences("update_config", 0);
            prefs.edit().putBoolean("key_debug_update", false).commit();
            startActivity(intent);
            finish();
        } else {
            intent.setClass(this, HomeMovieBarActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Gives the native library a certificate directory and a writable user-info directory before
     * any other native call relies on them.
     */
    public final void initNativeConfig(){
        JNIRenterixUtils.Config mConfig = new JNIRenterixUtils.Config();
        mConfig.crtpath = FileUtil.getCrtDir(this);
        mConfig.writabledir = FileUtil.getUserInfoDir(this);
        JNIRenterixUtils.init(mConfig);
    }
}
