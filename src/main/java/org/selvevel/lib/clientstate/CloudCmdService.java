/*
 * Runs cloud ordering commands that arrive as intents, one at a time on the IntentService worker
 * thread. The action picks one of three remote calls: call waiter, create order or update skin
 * settings. Each branch reads its extras and does nothing unless PlayerSession has a media source.
 * It then builds an order endpoint URL through ApiImplFactory and sends the token id with the
 * session count as a string. Results and failures go to VDMLog.
 */
package org.selvevel.lib.clientstate;

import android.app.IntentService;
import android.content.Intent;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$OrderId;

import org.selvevel.libvdmlog.VDMLog;

import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

public class CloudCmdService extends IntentService {

	public CloudCmdService() {
		super("moviebarCmd");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		final String action = intent.getAction();

		// Actions other than the three matched here are ignored, with no log entry.
		if ("call_waiter".equals(action)) {

			final String tokenId = intent.getStringExtra("ext.tokenid");

			try {
				if(PlayerSession.getInstance().getMediaSource() != null){
					RemoteApi orderApi = ApiImplFactory
							.getSamplesApi(getApplicationContext());

					String url = ApiImplFactory.buildUrl("orderapp",
							"callwaiter");

					
					LogUtil.info("MoviebarCmd tokenId "+tokenId);

					
					// The call-waiter request goes through countItems with the callwaiter URL. The
					// returned count is only logged, at level 1.
					Integer result = orderApi.countItems(url,
							tokenId, String.valueOf(PlayerSession.getInstance().getCount()));

					VDMLog.writeLog(1," CloudCmdService callWaiter "+result);

				}
			} catch (Exception e) {
				e.printStackTrace();


				String json = String.valueOf(ErrorJsonBuilder.buildErrorJson("callWaiter ", 1,e.getMessage(), "callWaiter fail"));

				VDMLog.writeLog(4,json);
			}
		} else if ("call_order".equals(action)) {

			// All five extras may be null. They are passed to createOrder unchecked, in the order
			// token, count, category, orderFrom, playTime, is3d value.
			final String category = intent.getStringExtra("ext.category");

			final String playTime = intent.getStringExtra("ext.playtime");

			final String tokenId = intent.getStringExtra("ext.tokenid");

			final String bdNum = intent.getStringExtra("ext.is3d");

			final String orderFrom = intent.getStringExtra("ext.orderfrom");



			try {
				if(PlayerSession.getInstance().getMediaSource() != null){
					RemoteApi orderApi = ApiImplFactory
							.getSamplesApi(getApplicationContext());

					String url = ApiImplFactory.buildUrl("orderapp",
							"createOrder");

					LogUtil.info("MoviebarCmd tokenId "+tokenId);

					
					CloudModel$OrderId result = orderApi
							.createOrder(url, tokenId, String.valueOf(PlayerSession.getInstance().getCount()),
									category, orderFrom, playTime, bdNum);
					
					// A null order result is logged as null and is never dereferenced.
					VDMLog.writeLog(1," CloudCmdService callOrder "+ (result == null ? null:result.getId()) );

				}
			} catch (Exception e) {
				e.printStackTrace();

				String json = String.valueOf(ErrorJsonBuilder.buildErrorJson("callOrder ", 1,e.getMessage(), "callOrder fail"));


				VDMLog.writeLog(4,json);
			}
		}
		
		else if("call_updateSkin".equals(action)){
			
			final String tokenId = intent.getStringExtra("ext.tokenid");
			final String ip = intent.getStringExtra("ext.ip");
			final String skinName = intent.getStringExtra("ext.skinName");
			
			try {
				if(PlayerSession.getInstance().getMediaSource() != null){
					// The MAC address is read only when a media source exists. uploadLog sends it
					// to the updateSkinSettings URL along with the ip and skin name from the
					// intent.
					String macAddress = NetworkUtils2.getMacAddress();
					
					RemoteApi orderApi = ApiImplFactory
							.getSamplesApi(getApplicationContext());

					String url = ApiImplFactory.buildUrl("orderapp",
							"updateSkinSettings");

					LogUtil.info("MoviebarCmd tokenId "+tokenId);
					
					orderApi
							.uploadLog(url, tokenId, String.valueOf(PlayerSession.getInstance().getCount()),
									ip, skinName, macAddress);

				}
			} catch (Exception e) {
				// Unlike the other branches, a failure here is only printed and gets no VDMLog
				// error entry.
				e.printStackTrace();
				
			}
			
			
		}
	}

}
