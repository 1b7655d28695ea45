/*
 * Reports playback status to the remote API. It reads status, position, duration and a media path
 * from the intent, resolves the path to a file id, and submits these together with the IP, MAC,
 * current skin, version and channel. The file id lookup is best effort and defaults to 0. Any
 * other failure is written to the device log as an error JSON.
 */
package org.selvevel.cloud.tv.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;

public class UploadPlayInfoService extends IntentService {

	public UploadPlayInfoService() {
		super("UploadPlayInfoService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// A null intent throws here and lands in the outer catch, so nothing is reported.
			final int status = intent.getIntExtra("ext.boxstatus", 0);
			final int position = intent.getIntExtra("ext.position", 0);
			final int duration = intent.getIntExtra("ext.duration", 0);
			String path = intent.getStringExtra("ext.path");
			int fileId = 0;
			try{
				if (!TextUtils.isEmpty(path)) {
					// For a path ending in .title the last segment is cut, so /m/a/x.title becomes
					// /m/a and the lookup uses the containing folder.
					if (path.endsWith(".title")) {
						path = path.substring(0, path.lastIndexOf("/"));
					}// 去除.title
					Integer currentFileId = ApiImplFactory
							.getFileApi(getApplicationContext()).getIdFileByPath(path);
					// Both null and -1 mean the path was not found, and fileId stays 0.
					if (currentFileId != null) {
						if (currentFileId != -1) {
							fileId = currentFileId;
						}
					}
				}
			}catch (Exception e){
				//DO nothing
			}
			RemoteApi remoteApi = ApiImplFactory
					.getSamplesApi(getApplicationContext());
			String ipAddress = NetworkUtils2.getLocalIpAddress();
			LogUtil.info("UploadPlayInfoService uploadPlayInfo status " + status + " position " + position + " movieid " + fileId + "path" + path + " druation " + duration);
			// The version name has its dots removed, so 1.2.3 is sent as 123; the skin falls back
			// to a fixed default when current.skin is unset.
			remoteApi.submitReport(ipAddress, status, position, fileId,
					PreferenceStore.getString("current.skin", "org.renterix.skin.bule"), duration,
					NetworkUtils2.getMacAddress(),
					getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName.replaceAll("\\.",""),
					ChannelUtil.getChannel(getApplicationContext()));
		}catch (Exception e){
			VDMLog.writeLog(4, String.valueOf(ErrorJsonBuilder.buildErrorJson("updateBoxStates", 1, e.getMessage(), "updateBoxStates connect server fail")));
		}
	}

}
