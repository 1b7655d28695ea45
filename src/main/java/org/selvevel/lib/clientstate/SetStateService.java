/*
 * Sends one set-client-state command to a media server for each intent. Each missing extra gets a
 * default: host and port come from the PlayerSession media source, the client IP from the local
 * address, and the form from a fixed string. The call is made only when a host is known, and its
 * boolean result and any failure are logged.
 */
package org.selvevel.lib.clientstate;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import org.selvevel.libvdmlog.VDMLog;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.api.ClientStateService;
import renterix.me.vms.lib.api.impl.ApiImplFactory;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

public class SetStateService extends IntentService {

	public SetStateService() {
		super("SetStateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		VDMLog.writeLog(1, "SetStateService onHandleIntent");

		if (intent == null) {
			return;
		}

		final ServerInfo mediaSource = PlayerSession.getInstance()
				.getMediaSource();

		final String cmd = intent.getStringExtra("ext.cmd");
		String host = intent.getStringExtra("ext.host");
		int port = intent.getIntExtra("ext.port", -1);

		// Host and port are replaced together, so an intent value is never paired with a media
		// source value. Example: a host with no port leaves port at -1, so both come from the
		// media source. With no media source the host becomes null and nothing is sent.
		if (TextUtils.isEmpty(host) || port == -1) {
			host = (mediaSource == null ? null : mediaSource.getIp());
			port = (mediaSource == null ? -1 : mediaSource.getPort());
		}

		String clientIP = intent.getStringExtra("ext.clientip");

		if (TextUtils.isEmpty(clientIP)) {
			clientIP = NetworkUtils2.getLocalIpAddress();
		}

		String form = intent.getStringExtra("ext.form");

		if (TextUtils.isEmpty(form)) {
			form = "vidonbox";
		}

		String mode = intent.getStringExtra("ext.mode");

		// An empty mode string becomes null, so the API gets null rather than an empty string.
		if (TextUtils.isEmpty(mode)) {
			mode = null;
		}

		VDMLog.writeLog(1, "SetStateService setClientState " + host);

		if (!TextUtils.isEmpty(host)) {

			VDMLog.writeLog(1, "SetStateService setClientState start");
			final ClientStateService clientStateService = ApiImplFactory
					.getClientStateApi(getApplicationContext());

			try {

				VDMLog.writeLog(1, "StateService getClientState start "
						+ "host " + host + " port " + (port == -1 ? 32080 : port) + " clientIP " + clientIP);
				// A port of -1 at this point is replaced by 32080, both here and in the log line
				// above.
				final boolean state = clientStateService.setClientState(
						clientIP, cmd, form, mode, host, (port == -1 ? 32080
								: port));

				LogUtil.info("SetStateService setClientState " + "cmd" + cmd);
				LogUtil.info("SetStateService setClientState " + "form" + form);
				LogUtil.info("SetStateService setClientState " + "mode" + mode);
				LogUtil.info("SetStateService setClientState " + "state" + state);

				VDMLog.writeLog(1, "SetStateService setClientState "
						+ "cmd" + cmd);
				VDMLog.writeLog(1, "SetStateService setClientState " + state);
				
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.error("SetStateService setClientState"
						+ e.getMessage());

				String json = String.valueOf(ErrorJsonBuilder.buildErrorJson("setClientState ", 1,e.getMessage(), "setClientState fail"));

				VDMLog.writeLog(4,json);
				
			}
		}

	}

}
