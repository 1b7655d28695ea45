/*
 * Keeps one lazily created instance of each remote service client in static fields, and fans host
 * and account changes out to every instance already created. Each getter builds its client on
 * first use and then calls refreshCloudInfo. That method reads the current server and account from
 * PlayerSession and pushes them through setHost and setCloudInfo to all non-null clients, the new
 * one included. Nine of the fourteen getters first run NetworkUtils2.ensureNetworkConnected while
 * verifyEnabled is true, so they can throw NetworkException before anything is created.
 * getFileApiUnchecked, getLibraryApi, getNotifyApi, getClientStateApi and getSamplesApi skip that
 * check.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.api.ClientStateService;
import renterix.me.vms.lib.api.ExtendedService;
import renterix.me.vms.lib.api.FavoriteService;
import renterix.me.vms.lib.api.LibraryService;
import renterix.me.vms.lib.api.ListService;
import renterix.me.vms.lib.api.LiveService;
import renterix.me.vms.lib.api.LogService;
import renterix.me.vms.lib.api.MediaService;
import renterix.me.vms.lib.api.NotifyService2;
import renterix.me.vms.lib.api.PlayService;
import renterix.me.vms.lib.api.RemoteApi;
import renterix.me.vms.lib.api.ServerInfoService;
import renterix.me.vms.lib.api.ServerListService;
import renterix.me.vms.lib.api.SessionService;
import renterix.me.vms.lib.api.SubtitleService;
import renterix.me.vms.lib.api.VideoService;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

public abstract class ApiImplFactory {

	public static final String CLIENT_LOG_TAG = ApiImplFactory.class
			.getSimpleName();

	/**
	 * Cached client per service, each null until its getter first runs; refreshCloudInfo and
	 * setHost skip every entry that is still null.
	 */
	private static VideoService deviceApi = null;
	private static LogService fileApi = null;
	private static ListService playbackApi = null;
	private static PlayService userApi = null;
	private static ServerInfoService accountApi = null;
	private static SubtitleService systemApi = null;
	private static ServerListService libraryApi = null;
	private static FavoriteService cloudApi = null;
	private static MediaService mediaApi = null;
	private static LibraryService shareApi = null;
	private static LivesApi livesApi = null;
	private static ExtendedService connectApi = null;
	private static SessionService sessionApi = null;
	private static NotifyService2 notifyApi = null;
	private static ClientStateService clientStateApi = null;
	private static RemoteApi samplesApi = null;
	
	/**
	 * While true, the checked getters call ensureNetworkConnected on every call, not only on first
	 * creation; setting it false lets them return or build clients with no network check.
	 */
	public static boolean verifyEnabled = true;

	// Pushes the current server and cloud account to every created api.
	private static void refreshCloudInfo() {
		// The server part is optional: with no media source, each client keeps the host it already
		// has and only the account fields below are refreshed.
		ServerInfo source = PlayerSession.getInstance().getMediaSource();
		if (source != null) {
			String host = source.getIp();
			int port = source.getPort();
			String deviceId = PlayerSession.getInstance().getSourcePath();
			String tokenId = source.getTokenId();
			// The user argument is null here; in setHost it only affects the log line, so the
			// source token is what reaches each client's setHost.
			setHost(host,port, deviceId, null, tokenId);
		}
		// Account fields come from PlayerSession's album, artist and cover values and go to
		// setCloudInfo as user id, mac and token.
		String userid = PlayerSession.getInstance().getAlbum();
		String mac = PlayerSession.getInstance().getArtist();
		String token = PlayerSession.getInstance().getCover();
		
		// The token is logged only as *** or null.
		LogUtil.info("ApiImplFactory setCloudInfo userid" + userid + " mac " + mac
				+ " token " + (token == null ? null : "***"));

		if (null != deviceApi) {
			deviceApi.setCloudInfo(userid, mac, token);
		}
		if (null != fileApi) {
			fileApi.setCloudInfo(userid, mac, token);
		}
		if (null != playbackApi) {
			playbackApi.setCloudInfo(userid, mac, token);
		}
		if (null != userApi) {
			userApi.setCloudInfo(userid, mac, token);
		}
		if (null != accountApi) {
			accountApi.setCloudInfo(userid, mac, token);
		}
		if (null != cloudApi) {
			cloudApi.setCloudInfo(userid, mac, token);
		}
		if (null != systemApi) {
			systemApi.setCloudInfo(userid, mac, token);
		}
		if (null != mediaApi) {
			mediaApi.setCloudInfo(userid, mac, token);
		}
		if (null != shareApi) {
			shareApi.setCloudInfo(userid, mac, token);
		}
		if (null != libraryApi) {
			libraryApi.setCloudInfo(userid, mac, token);
		}
		if (null != livesApi) {
			livesApi.setCloudInfo(userid, mac, token);
		}
		if (null != notifyApi) {
			notifyApi.setCloudInfo(userid, mac, token);
		}
		if (null != clientStateApi) {
			clientStateApi.setCloudInfo(userid, mac, token);
		}
		if (null != samplesApi) {
			samplesApi.setCloudInfo(userid, mac, token);
		}
		if (null != sessionApi) {
			sessionApi.setCloudInfo(userid, mac, token);
		}
		// connectApi is given only user id and mac, through setUserInfo rather than setCloudInfo,
		// so no token is passed to it here.
		if (null != connectApi) {
			connectApi.setUserInfo(userid, mac);
		}
	}

	public static VideoService getDeviceApi(Context context)
			throws NetworkException {
		// The check runs before the cache lookup, so it can raise NetworkException even when the
		// client already exists.
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		// Only on first creation: the refresh right after construction hands the new client the
		// current host and account, together with every other cached client.
		if (deviceApi == null) {
			deviceApi = new VideoLibraryClient(context);
			refreshCloudInfo();
		}
		return deviceApi;
	}

	public static LogService getFileApi(Context context)
			throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (fileApi == null) {
			fileApi = new FileApi(context);
			refreshCloudInfo();
		}
		return fileApi;
	}

	/**
	 * Same lazy creation as getFileApi but with no network check, so it can be obtained offline;
	 * both share the fileApi field, so whichever runs first creates the single instance.
	 */
	public static LogService getFileApiUnchecked(Context context) {
		if (fileApi == null) {
			fileApi = new FileApi(context);
			refreshCloudInfo();
		}
		return fileApi;
	}

	public static ListService getPlaybackApi(Context context)
			throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (playbackApi == null) {
			playbackApi = new VideoLibraryQuery(context);
			refreshCloudInfo();
		}
		return playbackApi;
	}

	public static PlayService getUserApi(Context context)
			throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (userApi == null) {
			userApi = new PlayUrlClient(context);
			refreshCloudInfo();
		}
		return userApi;
	}

	public static SubtitleService getSystemApi(Context context)
			throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (systemApi == null) {
			systemApi = new SubtitleClient(context);
			refreshCloudInfo();
		}
		return systemApi;
	}

	public static ServerInfoService getAccountApi(Context context)
			throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (accountApi == null) {
			accountApi = new ServerInfoClient(context);
			refreshCloudInfo();
		}
		return accountApi;
	}

	/**
	 * No network check here, so this getter cannot throw NetworkException.
	 */
	public static ServerListService getLibraryApi(Context context) {
		if (libraryApi == null) {
			libraryApi = new FolderClient(context);
			refreshCloudInfo();
		}
		return libraryApi;
	}

	public static FavoriteService getCloudApi(Context context)
			throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (cloudApi == null) {
			cloudApi = new SearchClient(context);
			refreshCloudInfo();
		}
		return cloudApi;
	}

	public static LibraryService getShareApi(Context context)
			throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (shareApi == null) {
			shareApi = new MediaLibraryClient(context);
			refreshCloudInfo();
		}
		return shareApi;
	}

	/**
	 * The field holds the concrete LivesApi, while callers see only the LiveService interface.
	 */
	public static LiveService getLivesApi(Context context) throws NetworkException {
		if (verifyEnabled) {
			NetworkUtils2.ensureNetworkConnected(context);
		}
		if (livesApi == null) {
			livesApi = new LivesApi(context);
			refreshCloudInfo();
		}
		return livesApi;
	}

	/**
	 * This getter and the next two skip the network check and differ only in the client class they
	 * construct.
	 */
	public static NotifyService2 getNotifyApi(Context context) {
		if (notifyApi == null) {
			notifyApi = new TheaterBarApi(context);
			refreshCloudInfo();
		}
		return notifyApi;
	}
	
	public static ClientStateService getClientStateApi(Context context) {
		if (clientStateApi == null) {
			clientStateApi = new ClientStateApi(context);
			refreshCloudInfo();
		}
		return clientStateApi;
	}
	
	public static RemoteApi getSamplesApi(Context context) {
		if (samplesApi == null) {
			samplesApi = new TheaterClient(context);
			refreshCloudInfo();
		}
		return samplesApi;
	}

	/**
	 * Logs the host with user and token masked, then forwards ip, port, deviceId and token to the
	 * setHost of every non-null client; the user argument is only logged. For BaseApi clients,
	 * token becomes ConnectClient's master user and deviceId its user name.
	 */
	public static void setHost(String ip, int port, String deviceId, String user, String token) {
		LogUtil.info("ApiImplFactory setHost host" + ip + " port " + port + " username "
				+ deviceId +" password " + (user == null ? null : "***")
				+ " tokenId" + (token == null ? null : "***"));
		if (null != deviceApi) {
			deviceApi.setHost(ip, port, deviceId, token);
		}
		if (null != fileApi) {
			fileApi.setHost(ip, port, deviceId, token);
		}
		if (null != playbackApi) {
			playbackApi.setHost(ip, port, deviceId, token);
		}
		if (null != userApi) {
			userApi.setHost(ip, port, deviceId, token);
		}
		if (null != accountApi) {
			accountApi.setHost(ip, port, deviceId, token);
		}
		if (null != cloudApi) {
			cloudApi.setHost(ip, port, deviceId, token);
		}
		if (null != systemApi) {
			systemApi.setHost(ip, port, deviceId, token);
		}
		if (null != mediaApi) {
			mediaApi.setHost(ip, port, deviceId, token);
		}
		if (null != shareApi) {
			shareApi.setHost(ip, port, deviceId, token);
		}
		if (null != libraryApi) {
			libraryApi.setHost(ip, port, deviceId, token);
		}
		if (null != livesApi) {
			livesApi.setHost(ip, port, deviceId, token);
		}
		
		if (null != notifyApi) {
			notifyApi.setHost(ip, port, deviceId, token);
		}
		if (null != clientStateApi) {
			clientStateApi.setHost(ip,port, deviceId, token);
		}
		if (null != samplesApi) {
			samplesApi.setHost(ip,port, deviceId, token);
		}
		if (null != sessionApi) {
			sessionApi.setHost(ip, port, deviceId, token);
		}
		if (null != connectApi) {
			connectApi.setHost(ip, port, deviceId, token);
		}
		
	}

	/**
	 * Base for buildUrl; it is public and mutable, so changing it redirects every later buildUrl
	 * result.
	 */
	public static String defaultHost = "http://pos.example/6000";
	/**
	 * m and a are inserted unencoded, e.g. m "list" and a "get" give defaultHost +
	 * "/bar.php?m=list&a=get".
	 */
	public static String buildUrl(String m, String a) {
		return defaultHost + "/bar.php?m="+m+"&a="+a;
	}
}
