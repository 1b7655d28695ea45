/*
 * Worker service that sends the client's play-to address to the server through fetchSignature and
 * logs the response. The address comes from the playtoInfo preference in ip:port form, falling
 * back to the local IP on port 41000.
 */
package org.selvevel.cloud.tv.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;


import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import jsonrpc.api.call.model.SelveVelMode$ClintInfo;

public class ClientInfoService extends IntentService {

    public ClientInfoService() {
        super("ClientInfoService");
    }

    @Override
    protected void onHandleIntent(Intent arg0) {
        getApplicationContext();
        String clientIp = NetworkUtils2.getLocalIpAddress();
        LogUtil.info("ClientInfoService  onHandleIntent  clientip " + clientIp);
        String playtoip = PreferenceStore.getString("playtoInfo", null);
        if (TextUtils.isEmpty(playtoip)) {
            // Example: with nothing stored and a local IP of X, the address becomes X:41000.
            playtoip = clientIp + ":41000";
        }
        int port = 41000;
        String ip = playtoip.split(":")[0];
        try {
            // A stored port that is not a number falls back to 41000.
            port = Integer.parseInt(playtoip.split(":")[1]);
        } catch (NumberFormatException ex) {
            port = 41000;
        }
        LogUtil.info("ClientInfoService  onHandleIntent  playtoip " + ip);
        LogUtil.info("ClientInfoService  onHandleIntent  playtoport " + port);
        SelveVelMode$ClintInfo clintInfo = new SelveVelMode$ClintInfo(ip, port);
	    RemoteApi api = ApiImplFactory.getSamplesApi(getApplicationContext());
        try {
            VDMLog.writeLog(1,"ClientInfoService  " + clintInfo.toJson().toString());
            // Errors from the call are logged, not rethrown.
            VDMLog.writeLog(1,"ClientInfoService  result " + api.fetchSignature(clientIp, clintInfo.toJson().toString()));
        } catch (Exception e) {
            VDMLog.writeLog(1,"ClientInfoService error " + e.getMessage());
        }
    }
}
