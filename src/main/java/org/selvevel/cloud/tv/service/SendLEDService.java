/*
 * Drives LED indicators from start intents. The IntentService maps each cmd extra to one or more
 * short text messages and writes each message over a local socket, on its background thread.
 */
package org.selvevel.cloud.tv.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.SystemProperties;

import java.io.IOException;
import java.io.OutputStream;

import renterix.me.vms.lib.util.IoUtils;
import renterix.me.vms.lib.util.LogUtil;

public class SendLEDService extends IntentService {

	public SendLEDService() {
		super("SendLEDService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent!=null){
			final String cmd = intent.getStringExtra("cmd");
			if("3d".equals(cmd)){
				send_led_msg("dot3d1");
			}else if("3doff".equals(cmd)){
				send_led_msg("dot3d0");
			}else if("pause".equals(cmd)){
				send_led_msg("dotpla0");
				send_led_msg("dotpau1");
			}else if("play".equals(cmd)){
				send_led_msg("dotpau0");
				send_led_msg("dotpla1");
			}else if("clean".equals(cmd)){
				send_led_msg("dot3d0");
				send_led_msg("dotpau0");
				send_led_msg("dotpla0");
			}
		}
	}

	private static void send_led_msg(String s) {
		// Messages are sent only when the hw.vfd system property is true; otherwise every message
		// is silently dropped.
		boolean is_do = SystemProperties.getBoolean("hw.vfd", false);
		if (is_do) {
			LogUtil.debug("send_led_msg() = " + s);
			// Each message opens a new connection to the reserved-namespace socket "led" and
			// closes it after a single write.
			LocalSocket mSocket = new LocalSocket();
			LocalSocketAddress addr = new LocalSocketAddress("led",
					LocalSocketAddress.Namespace.RESERVED);
			try {
				mSocket.connect(addr);
				mSocket.setSendBufferSize(s.length());
				OutputStream mOutput = mSocket.getOutputStream();
				// getBytes uses the platform default charset; these command strings are plain
				// ASCII.
				mOutput.write(s.getBytes());
				mOutput.close();
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the socket even when connect or write fails.
				IoUtils.closeQuietly(mSocket);
			}
		}
	}

}
