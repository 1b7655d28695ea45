/*
 * Polls every 5 seconds on the worker handler. Only while PlayerSession has a media source, it
 * loads the text-ad list if that list is empty. It then fetches the notify command list for this
 * device's local IP and stored name. Whatever it got, including null, goes to service.handleNotify
 * before the next run is scheduled.
 */
package org.selvevel.cloud.tv.service;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;

import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.api.ClientStateService;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.domain.AdInfo;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtAD;

final class NotifyStatusRunnable implements Runnable{
	NotifyStatusRunnable(NotifyService service){
		this.service = service;
	}
	NotifyService service;
	@Override
	public void run() {
		List<Integer> cmdList = null;
		ClientStateService  mClientStateService = ApiImplFactory.getClientStateApi(service.getApplicationContext());
		try {
			PlayerSession session = PlayerSession.getInstance();
			
			if (session.getMediaSource()!=null) {
				service.getApplicationContext();
				String ip = NetworkUtils2.getLocalIpAddress();
				String userName = PreferenceStore.getString("current_device_name","");
				
				// Ads load only while the list is empty, and a failed or empty load leaves it
				// empty, so the next run tries again.
				if (service.textAds.size()==0) {
					LogUtil.info("NotifyService load notifyText AD");
					try {
						List<SelveVelMode$NotifyTxtAD> textAd = ApiImplFactory.getSamplesApi(service.getApplicationContext())
								.listNotifyTxtAds(ip,userName);
						// The list is rebuilt under the lock shared with NotifyAdRunnable, which
						// iterates over it.
						synchronized (service.textAds) {
						service.textAds.clear();
						if(textAd != null && textAd.size() > 0){
							long now = System.currentTimeMillis();
							for (int i = 0; i < textAd.size(); i++) {
								AdInfo ad = new AdInfo();
								ad.notice = textAd.get(i);
								// All ads share one load timestamp, so each first window is
								// measured from load time, and enabled marks single ads as not yet
								// shown.
								ad.time = now;
								ad.enabled = true;
								service.textAds.add(ad);
							}
						}
						}
						LogUtil.info("NotifyService load notifyTextAD " + (textAd==null ? null : textAd.toString()));
					} catch (Exception e) {
						// ignored, the ads are loaded again on a later run
					}
				}
				
				cmdList = mClientStateService.getNotifyState(ip, userName);
				if (cmdList!=null) {
					LogUtil.info("NotifyService notifyState state " +cmdList.toString());
				}
		}} catch (IOException e){
			e.printStackTrace();
			LogUtil.error("NotifyService notifyState"  + e.getMessage());
			VDMLog.writeLog(1, " NotifyService notifyState error "+e.getMessage());
		}catch (ApiException e) {
			e.printStackTrace();
			LogUtil.error("NotifyService notifyState"  + e.getMessage());
			VDMLog.writeLog(1, " NotifyService notifyState error "+e.getMessage());
		}catch(ConnectionException e){
			e.printStackTrace();
			VDMLog.writeLog(1, " NotifyService notifyState error "+e.getMessage());
		}
		// cmdList is null when there is no media source or a call failed, and handleNotify is
		// reached either way.
		service.handleNotify(cmdList);
		service.workerHandler.postDelayed(service.workerTask, 5000);
	}
}
