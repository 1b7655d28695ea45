/*
 * Drives the main screen's background work. The constructor registers for app and bus events,
 * starts the heartbeat service and reads the player core config on a new thread. init, and resume
 * at most once per calendar day (tracked under "last_data"), delete downloaded files and bind the
 * APK update service; its connection then runs an SDK version check. Discovery events refresh the
 * current media source's address when its uuid matches, and update events show a prompt or open
 * the upgrade screen. onDestroy undoes the registrations, stops the heartbeat service and unbinds.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import cn.pellador.newssdp.NewSsdp.SStateInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.service.ApkUpdateService;
import org.selvevel.cloud.tv.service.HearbeatService;
import org.selvevel.cloud.tv.service.UpdateInfo;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.UpdatePromptDialog;
import org.selvevel.cloud.tv.ui.fragment.UpgradeFragment;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.JNIRenterixUtils.VersionCheckResult;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.browse.BrowseListener;
import renterix.me.vms.lib.browse.EventBus;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;

public final class MainController extends AbstractController implements
		EventHandler, BrowseListener {

	/**
	 * Set by ApkUpdateConnection when the bind completes and null before that.
	 */
	protected ApkUpdateService apkUpdateService;

	private Intent heartbeatIntent;

    public MainController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
        PreferenceStore.getString("last_data", "");

        VMTVApp.getInstance().addListener(this);
        EventBus.getInstance().register(this);

        // The heartbeat service is started with action "action.clean"; onDestroy stops it with
        // this same intent.
        heartbeatIntent = new Intent(activity, HearbeatService.class);
        heartbeatIntent.setAction("action.clean");
        activity.startService(heartbeatIntent);

        // Parses the player core asset off the calling thread and hands the playercore version to
        // the app.
        new Thread(new PlayerCoreConfigReader(this)).start();
    }

	@Override
	public final void init() {
		clearDownloadedApk();

        // serviceBound turns true only in ApkUpdateConnection.onServiceConnected, and that
        // callback runs the version check after binding.
        if (!serviceBound) {
            Intent updateService = new Intent(activity, ApkUpdateService.class);
            activity.bindService(updateService, serviceConnection, Context.BIND_AUTO_CREATE);
        }
	}

	@Override
	public final void resume() {
		super.resume();
		// Days are compared as yyyyMMdd strings, so the block reruns once the calendar day
		// changes, not 24 hours after the last run.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String last_data = PreferenceStore.getString("last_data", "");
		String cur_data = sdf.format(new Date());
		LogUtil.info("udpate app---- ");
		// Check for updates at most once per day
		if (!cur_data.equals(last_data)) {
			LogUtil.info("udpate app---- " + "ok");
			String sdk_path = PreferenceStore.getString("sdk_file_path_key", "");
			File filesdk = new File(sdk_path);
			if (filesdk.exists() && filesdk.isFile()) {
				filesdk.delete();
			}
			clearDownloadedApk();

            // When already bound, the check is called directly because onServiceConnected does not
            // fire again. If the service reference is still null, nothing runs, but the day is
            // still marked done below.
            if (!serviceBound) {
                Intent updateService = new Intent(activity, ApkUpdateService.class);
                activity.bindService(updateService, serviceConnection, Context.BIND_AUTO_CREATE);
            } else if (apkUpdateService != null) {
                apkUpdateService.checkSdkVersion();
            }
			PreferenceStore.putString("last_data", cur_data);
		}
	}

	/**
	 * Deletes the APK stored under "apk_download_path" only when that path is a regular file; the
	 * delete result is ignored.
	 */
	private static void clearDownloadedApk() {
		String path = PreferenceStore.getString("apk_download_path", "");
		File file = new File(path);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}

	/**
	 * Releases what the constructor and init set up: the heartbeat service, both listener
	 * registrations and the update service binding.
	 */
	public final void onDestroy() {
        if (heartbeatIntent != null) {
            activity.stopService(heartbeatIntent);
        }

		VMTVApp.getInstance().removeListener(this);
		EventBus.getInstance().unregister(this);

        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the flag check.
        if (serviceBound) {
            activity.unbindService(serviceConnection);
        }
	}

    ServiceConnection serviceConnection = new ApkUpdateConnection(this);
    boolean serviceBound;

    @Override
    public final void onError2(Exception ex, String msg) {

    }

    @Override
    public final void onServerFound(String event, SStateInfo info) {
        // Only "refresh.find.vmsserver" events for services of type vms, vms-box or vms2 are
        // handled.
        if ("refresh.find.vmsserver".equals(event)) {
            String type = info.service_type_;
            if ("vms".equals(type) || "vms-box".equals(type) || "vms2".equals(type)) {
                String u = info.device_uuid_;
                String ip = info.service_hostip_;
                String vp = info.service_vtxport;
                String tp = info.service_tcpport;
                int port = Integer.parseInt(info.service_hostport_);
                String name = info.device_name_;

                PlayerSession session = PlayerSession.getInstance();
                ServerInfo server = session.getMediaSource();
                if (server != null) {
                    if (u != null) {
                        u = u.trim();
                    }
                    // Refresh the stored address when the current server is found again
                    if (server.getUuid().equals(u)) {
                        LogUtil.info("MainController udpate renterix server ip " + ip + " port " + port);
                        VDMLog.writeLog(0, "udpate renterix server ip " + ip + " port " + port);
                        server.setIp(ip);
                        server.setPort(port);
                        server.setName(name);
                        server.setVtxPort(vp);
                        server.setTcpPort(tp);
                        server.setProtocol(info.service_protocol_);

                        // The updated server is written back to the session, its cache key is
                        // refreshed and the index is set to 1.
                        session.setMediaSource(server);
                        session.refreshCacheKey();
                        session.setIndex(1);
                    }
                }
            }
        }
    }

	@Override
	public final void onEvent(KeyValue keyValue) {
		if ("refresh_apk_update".equals(keyValue.getKey())) {
			UpdateInfo item = (UpdateInfo) keyValue.getValue();
			// A null UpdateInfo becomes status -1 and falls to the default branch, so only status
			// 1 can show a prompt.
			int type = item == null ? -1 : item.status;
			LogUtil.info("AbstractController===handlerMessage===REFRSH_APK_UPDATE===state==" + type + "");

			switch (type) {
                // an update is available
                case 1: {
                    // The prompt is skipped when the offered versionName equals the one stored
                    // under "no_longer_remind_version_code". For example, stored A and offered A
                    // shows nothing, while offered B shows the dialog.
                    String curVersionName = PreferenceStore.getString("no_longer_remind_version_code", "");
                    LogUtil.info("AbstractController===handlerMessage===UPDATE_HAS_UPDATE===cur_version=="+curVersionName+"==update version=="+item.versionName);
                    if (item != null
                            && !curVersionName.equals(item.versionName)) {
                        LogUtil.info("AbstractController===handlerMessage==showUpdateDialog===");
                        UpdatePromptDialog updatePromptDialog = new UpdatePromptDialog(activity);
                        updatePromptDialog.showUpdatePrompt(item);
                    }
                    break;
                }
                default:
                    break;
			}
		} else if ("refresh_sdk_update".equals(keyValue.getKey())) {
			// Opens the upgrade fragment with the version, size and change log of the service's
			// last version result, so apkUpdateService must already be bound when this event
			// arrives.
			Intent intUpgrade = new Intent(activity, FragmentManagerActivity.class);
			intUpgrade.putExtra("fragment_name",
					UpgradeFragment.class.getName());
			VersionCheckResult result = apkUpdateService.getVersionResult();
			intUpgrade.putExtra("key_sdk_version", result.versionName);
			intUpgrade.putExtra("key_sdk_size", result.nSize);
			intUpgrade.putExtra("key_sdk_changelog", result.changeLog);
			activity.startActivity(intUpgrade);
		}
	}
}
