package org.selvevel.lib.smb;

import android.net.Uri;
import android.text.TextUtils;

import jcifs.Config;

public class SmbClientHelper {

	public static final String TAG = SmbClientHelper.class.getSimpleName();

	static {
		Config.setProperty("jcifs.encoding", "utf-8");
		Config.setProperty("jcifs.smb.client.dfs.disabled", "true");
		Config.setProperty("smb.client.disablePlainTextPasswords", "false");
	}

	private static SmbClientHelper instance = null;

	public static synchronized SmbClientHelper getInstance() {
		if (instance == null) {
			instance = new SmbClientHelper();
		}
		return instance;
	}

	public String assembledHost(String username, String password, String domain,
			String hostname, int port) {
		String domain_temp = domain;
		String username_temp = username;
		String password_temp = password;
		String hostname_temp = hostname;
		int port_temp = port;
		// "user@domain" or "domain\\user" overrides the given domain
		if (username_temp != null) {
			int atPos = username_temp.indexOf('@');
			if (atPos > 0) {
				domain_temp = username_temp.substring(atPos + 1);
				username_temp = username_temp.substring(0, atPos);
			} else {
				int backPos = username_temp.indexOf('\\');
				if (backPos > 0) {
					domain_temp = username_temp.substring(0, backPos);
					username_temp = username_temp.substring(backPos + 1);
				}
			}
		}
		if (TextUtils.isEmpty(username_temp) && TextUtils.isEmpty(password_temp))
			domain_temp = null;
		if (!TextUtils.isEmpty(password_temp))
			password_temp = Uri.encode(password_temp, "UTF-8");
		if (!TextUtils.isEmpty(username_temp))
			username_temp = Uri.encode(username_temp, "UTF-8");
		if (!TextUtils.isEmpty(domain_temp))
			domain_temp = Uri.encode(domain_temp, "UTF-8");
		String pass = TextUtils.isEmpty(password_temp) ? "" : (":" + password_temp);
		String usern = TextUtils.isEmpty(username_temp) ? "" : (username_temp + pass + "@");
		String domai = TextUtils.isEmpty(domain_temp) ? "" : (domain_temp + ";");
		String httpp = "smb://" + domai + usern + hostname_temp
				+ (port_temp == -1 ? "" : (":" + port_temp));
		return httpp;
	}

	public String assembledHost(String hostname, int port) {
		String port_temp = (port == -1 ? "" : (":" + port));
		String httpp = "smb://" + hostname + port_temp;
		return httpp;
	}

	/**
	 * Null or empty becomes "/"; otherwise a leading and a trailing slash are added if absent, so
	 * "a/b" becomes "/a/b/".
	 */
	public String checkPath(String path) {
		String refPath = path;
		if (TextUtils.isEmpty(refPath)) {
			refPath = "/";
		} else {
			if (!refPath.startsWith("/"))
				refPath = "/" + refPath;
			if (!refPath.endsWith("/"))
				refPath = refPath + "/";
		}
		return refPath;
	}

}
