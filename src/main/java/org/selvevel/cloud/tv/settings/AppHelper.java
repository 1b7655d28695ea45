package org.selvevel.cloud.tv.settings;

import android.content.Context;
import android.widget.Toast;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.JNIRenterixUtils.UserInfo;

public final class AppHelper {

	public static void showToast(Context context, int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as VMTVApp.postEvent with a KeyValue of key and value.
	 */
	public static void postEvent(String key, Object value) {
		VMTVApp.getInstance().postEvent(new KeyValue(key, value));
	}

	/**
	 * Formats an address as WifiManager and DhcpInfo give it (lowest byte first): 0x0101A8C0 gives
	 * "192.168.1.1".
	 */
	public static String formatIpAddress(int address) {
		return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff)
				+ "." + ((address >> 24) & 0xff);
	}

	public static UserInfo getCurrentUser() {
		return JNIRenterixUtils.getCurrentUserInfo();
	}
}
