/*
 * Common base for the service clients. It holds the Android context, a per-instance ConnectClient
 * for JSON-RPC calls, the server cache, and the account fields (user id, mac, token) that the
 * factory fills through setCloudInfo or setUserInfo. setHost points the ConnectClient at a server,
 * while buildRequestUrl turns the account fields into query parameters for the device server.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import renterix.me.server.cache.ServerCacheProvider;
import renterix.me.server.repository.ServerRepository;
import renterix.me.vms.lib.api.JsonService;
import renterix.me.vms.lib.util.Md5Utils;

public abstract class BaseApi {

	/**
	 * Server roots and caller tag are public statics shared by all instances; buildRequestUrl
	 * reads deviceServerUrl and callerType each time it runs.
	 */
	public static String movieServerUrl = "https://store.example/auth/movie_server/";
	public static String cloudServerUrl = "http://cserv.example/app/";
	public static String deviceServerUrl = "http://device.example";
	public static String callerType = "tv";

	protected Context context;

	protected JsonService connectClient;

	protected ServerRepository dataStore;
	protected String macAddress;
	protected String userId;
	protected String userToken;

	public BaseApi(Context context) {
		this.context = context;
		context.getApplicationContext();
		connectClient = new ConnectClient();
		dataStore = ServerCacheProvider.getInstance(context);
	}

	/**
	 * The fourth argument goes to handleMessage as the master user before onEvent sets ip, port
	 * and deviceId as the user name; a null connectClient makes this a no-op.
	 */
	public final void setHost(String ip, int port, String deviceId, String user) {
		if (null != connectClient) {
			connectClient.handleMessage(user);
			connectClient.onEvent(ip, port, deviceId);
		}
	}

	/**
	 * Unlike setCloudInfo, this leaves userToken as it was.
	 */
	public final void setUserInfo(String userid, String deviceId) {
		this.userId = userid;
		this.macAddress = deviceId;
	}

	public final void setCloudInfo(String userid, String deviceId, String token) {
		this.userId = userid;
		this.macAddress = deviceId;
		this.userToken = token;
	}

	/**
	 * Returns the installed versionName, or an empty string when the package lookup fails.
	 */
	private String getAppVersion() {
		String packVersion = "";
		final PackageManager pm = context.getApplicationContext()
				.getPackageManager();
		try {
			packVersion = pm.getPackageInfo(
					context.getApplicationContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packVersion;
	}

	public final StringBuilder buildRequestUrl(String path) {
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		sb.append(deviceServerUrl + path);
		sb.append("?userid=" + userId);
		sb.append("&mac=" + macAddress);
		sb.append("&caller=" + callerType);
		sb.append("&appversion=" + getAppVersion());
		// Math.random() lies in [0,1), so after the cast random ranges from 1 to 10000000, e.g.
		// 0.25 gives 2500001.
		double temp = Math.random() * 10000000 + 1;
		long random = (long) temp;
		// requestid is the Md5Utils digest of caller, app version and that random number, without
		// userid or mac; a null userId or mac appears as the text null in the URL.
		String raw = "caller=" + callerType + "&" + "appversion="
				+ getAppVersion() + "&" + "random=" + random;
		String nums = Md5Utils.md5Hex(raw);
		sb.append("&requestid=" + nums);
		// The token parameter is added only when userToken is non-empty.
		if (!TextUtils.isEmpty(userToken)) {
			sb.append("&__user_token__=" + userToken);
		}
		// The builder is returned so callers can append further parameters.
		return sb;
	}

}
