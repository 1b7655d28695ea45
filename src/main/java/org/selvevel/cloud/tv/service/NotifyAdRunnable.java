/*
 * Runs every 5 seconds on the NotifyService handler and decides which notification ads to post as
 * app events. A theme video is posted once, when the time since service.currentTime falls within 5
 * seconds of its showTime and the command is playing. It is dropped when the command becomes free,
 * toclean or cleaning. Each text ad keeps its own timestamp and uses the same window, after which
 * it is re-armed.
 */
package org.selvevel.cloud.tv.service;


import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;

import renterix.me.vms.lib.domain.AdInfo;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$NotifyThemeVideo;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtAD;

final class NotifyAdRunnable implements Runnable{
	NotifyAdRunnable(NotifyService service){
		this.service = service;
	}
	NotifyService service;
	@Override
	public void run() {
		if (service.themeVideos!=null&&service.themeVideos.size()>0 && "playing".equals(service.currentCmd)) {
			long endTime = System.currentTimeMillis();
			LogUtil.info("NotifyADService theme currentTime " +service.currentTime);
			LogUtil.info("NotifyADService theme endtime " + endTime);
			long time = endTime-service.currentTime;
			SelveVelMode$NotifyThemeVideo themeVideo = service.themeVideos.get(0);
			int themeTime = themeVideo.showTime;
			LogUtil.info("NotifyADService theme time " + time);
			LogUtil.info("NotifyADService theme themeTime " + themeTime);
			// Example: a showTime of 30 gives a window from 25,000 to 35,000 ms, which is wider
			// than the 5-second polling step.
			if (time>=themeTime*1000-5000 && time <= themeTime*1000+5000) {
				service.themeVideos = null;
				VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.themevideo",themeVideo));
			}
		}
		if (service.themeVideos != null &&!"playing".equals(service.currentCmd)) {
			if ("free".equals(service.currentCmd)
					|| "toclean".equals(service.currentCmd)||"cleaning".equals(service.currentCmd)) {
				service.themeVideos = null;
			}
		}
		// This locks the same list that NotifyStatusRunnable clears and refills, so a reload
		// cannot change it during the loop.
		synchronized (service.textAds) {
		if (service.textAds != null && service.textAds.size() > 0) {
			long endTime = System.currentTimeMillis();
			LogUtil.info("NotifyADService adtext endtime " + endTime);
			for(int i=0;i<service.textAds.size();i++) {
				AdInfo ad = service.textAds.get(i);
				SelveVelMode$NotifyTxtAD textAd = ad.notice;
				boolean showAD = ad.enabled;
				LogUtil.info("NotifyADService adtext currentTime " +ad.time);
				String adType = textAd.showType;
				long time = endTime - ad.time;
				int adTime = textAd.showTime;
				LogUtil.info("NotifyADService adtext time " + time);
				LogUtil.info("NotifyADService adtext adTime " + adTime);
				if (time >= adTime * 1000 - 5000 && time <= adTime * 1000 + 5000) {
					service.currentMode = VMTVApp.getInstance().deviceType;
				    if ("playing".equals(service.currentCmd)||
							"box".equals(service.currentMode)) {
						// A single ad is posted once and then disabled; other types are posted
						// again each time their window comes round.
						if ("single".equals(adType)) {
							LogUtil.info("NotifyADService showTextAD " + showAD);
							if (showAD){
								VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.textAD", textAd));
								ad.enabled = false;
							}
						} else {
							VMTVApp.getInstance().postEvent(new KeyValue("refresh.notify.textAD", textAd));
						}
					}
					// The timestamp resets whether or not the ad was shown, so the next window is
					// measured from this run.
					ad.time = endTime;
				}
			}
		}
		}
		service.handler.postDelayed(service.handlerTask, 5000);
	}


}
