/*
 * Sends device binding updates to the remote API from an IntentService worker, using the id stored
 * under the "idCount" preference. "action.addid" binds the local IP to the stored id even when
 * that id is 0. "action.clientid" calls updateStatus only for a positive id. Every failure is
 * logged and swallowed.
 */
package org.selvevel.cloud.tv.service;

import android.app.IntentService;
import android.content.Intent;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;

public class UpdateIdService extends IntentService {

	public UpdateIdService() {
		super("UpdateIdService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (intent != null) {
				final String action = intent.getAction();
				if ("action.addid".equals(action)) {
					int id = PreferenceStore.getInt("idCount", 0);
					LogUtil.info("UpdateIdService onHandleIntent addID " + id);
					String ipAddress = NetworkUtils2.getLocalIpAddress();
					RemoteApi remoteApi = ApiImplFactory
							.getSamplesApi(getApplicationContext());
					VDMLog.writeLog(1,"UpdateIdService upload oid " +  id);
					remoteApi.bindDevice(ipAddress, id);
				} else if ("action.clientid"
						.equals(action)) {
					int oid = PreferenceStore.getInt("idCount", 0);
					LogUtil.info("UpdateIdService onHandleIntent clean id "
							+ oid);
					VDMLog.writeLog(1,"UpdateIdService clear oid " +  oid);
					// With the default id of 0, or any negative value, no request is made.
					if (oid > 0) {
						String ipAddress = NetworkUtils2.getLocalIpAddress();
						ApiImplFactory.getSamplesApi(getApplicationContext())
								.updateStatus(ipAddress, oid);
					}
				}
			}
		} catch (Exception e) {
			// Failures from either remote call end here, and the intent is not retried.
			VDMLog.writeLog(1,"UpdateIdService request failed " + e);
		}
	}
}
