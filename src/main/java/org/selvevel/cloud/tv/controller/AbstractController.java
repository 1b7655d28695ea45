/*
 * Base class for page controllers. It holds the hosting activity, a handler for moving work onto
 * that handler's thread, and shared helpers for a status overlay, wait dialogs and popup messages.
 * Errors and runnables handed in through the TaskExecutor methods are posted to that handler.
 * Server state flows through the PlayerSession singleton: connectToSelectedServer stores the
 * SSDP-selected server there, and buildPlayIntent and autoLogin read it back to fill the player
 * and login-service intents. The status helpers change views only after bindStatusViews, and every
 * dialog or popup helper does nothing once the activity is finishing.
 */
package org.selvevel.cloud.tv.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.dialog.ConfirmPopupWindow;
import org.selvevel.cloud.tv.ui.dialog.MessageDialog;
import org.selvevel.cloud.tv.ui.dialog.PlayErrorDialog;
import org.selvevel.cloud.tv.ui.dialog.PopupCallback;
import org.selvevel.lib.clientstate.SetStateService;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.LoginService;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.manager.TaskExecutor;
import renterix.me.vms.lib.util.BitmapUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import renterix.me.vms.lib.util.PlayerSession;

/**
 * 抽象的控制器，划分页面控制层
 *
 */
public abstract class AbstractController implements TaskExecutor {
	protected FragmentActivity activity;
	/**
	 * Target for onError and post; when it is null, both drop their work without error.
	 */
	public Handler handler;
	protected View rootView;
	protected MessageDialog waitDialog;
	protected Resources resources;
	protected ConfirmPopupWindow messageDialog;

	protected LinearLayout statusLayout;
	protected ImageView statusIcon;
	protected TextView statusText;
	protected int pageIndex;

	/**
	 * Stays -1 until a status is shown; showLoading sets 1, while showConnectError and showTimeout
	 * both set 2.
	 */
	protected int statusCode = -1;

	/**
	 * Flipped by pause and resume; this class never reads it itself.
	 */
	protected boolean paused = false;

	public AbstractController(FragmentActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		this.resources = this.activity.getResources();
		// Created up front, yet every popup helper recreates it if it has become null.
		messageDialog = new ConfirmPopupWindow(activity);
	}

	public abstract void init();

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	@Override
	public final void onError(Exception e, final String step) {
		if (handler != null) {
			handler.post(new ErrorHandlerRunnable(this, e, step));
		}
	}

	/**
	 * Abstract; each concrete controller decides which step names it reacts to.
	 */
	public abstract void onError2(Exception e, final String step);

	@Override
	public final void post(Runnable r) {
		if (handler != null) {
			handler.post(r);
		}
	}

	/**
	 * Must run before the show helpers for them to change any view. The given view has to contain
	 * layout_status_wrap, since the icon and text are looked up inside it and findViewById returns
	 * null when an id is absent.
	 */
	protected final void bindStatusViews(View view) {
		statusLayout = (LinearLayout) view
				.findViewById(R.id.layout_status_wrap);
		statusIcon = (ImageView) statusLayout
				.findViewById(R.id.view_status_icon);
		statusText = (TextView) statusLayout
				.findViewById(R.id.view_status_text);
	}

	protected final void hideStatus() {
		if (statusLayout != null) {
			statusLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Decodes a fresh bitmap on each call; unbound views are skipped while statusCode is still
	 * updated.
	 */
	protected final void showLoading() {
		if (statusLayout != null) {
			statusLayout.setVisibility(View.VISIBLE);
		}
		statusCode = 1;
		if (statusIcon != null) {
			Bitmap icon = BitmapUtil.decodeRawResource(activity,
					R.drawable.status_loading);
			statusIcon.setImageBitmap(icon);
		}
		if (statusText != null) {
			statusText.setText(activity.getResources().getString(
					R.string.loading));
		}
	}

	/**
	 * Set only by showConnectError; nothing in this class clears it.
	 */
	public boolean connectFailed = false;

	protected final void showConnectError() {
		connectFailed = true;
		if (statusLayout != null) {
			statusLayout.setVisibility(View.VISIBLE);
		}
		statusCode = 2;
		if (statusIcon != null) {
			Bitmap icon = BitmapUtil.decodeRawResource(activity,
					R.drawable.status_connection_error);
			statusIcon.setImageBitmap(icon);
		}
		if (statusText != null) {
			statusText.setText(activity.getResources().getString(
					R.string.connecting_error));
		}
	}

	/**
	 * Set only by showTimeout; nothing in this class clears it.
	 */
	public boolean timedOut = false;

	/**
	 * Shares statusCode 2 with the connection error, so only the icon and the timedOut flag tell
	 * the two apart.
	 */
	protected final void showTimeout() {
		timedOut = true;
		if (statusLayout != null) {
			statusLayout.setVisibility(View.VISIBLE);
		}
		statusCode = 2;
		if (statusIcon != null) {
			Bitmap icon = BitmapUtil.decodeRawResource(activity,
					R.drawable.status_timeout);
			statusIcon.setImageBitmap(icon);
		}
		if (statusText != null) {
			statusText.setText(activity.getResources().getString(
					R.string.loading));
		}
	}

	/**
	 * Each wait-dialog helper builds a new MessageDialog and overwrites waitDialog, so
	 * dismissWaitDialog reaches only the most recent one.
	 */
	public void showWaitDialog() {
		if (activity == null || activity.isFinishing())
			return;
		waitDialog = new MessageDialog(activity);
		waitDialog.showAndClearCallback();
	}

	public final void showWaitDialog(int text) {
		if (activity == null || activity.isFinishing())
			return;
		waitDialog = new MessageDialog(activity);
		waitDialog.showMessage(text);
	}

	public final void showCancelableWaitDialog() {
		if (activity == null || activity.isFinishing())
			return;
		waitDialog = new MessageDialog(activity);
		waitDialog.showMessage(R.string.wait_dialog_message, false);
	}

	/**
	 * Does nothing when no wait dialog was ever created or the activity is finishing.
	 */
	public void dismissWaitDialog() {
		if (waitDialog != null && activity != null && !activity.isFinishing()) {
			waitDialog.dismiss();
		}
	}

	public final void showToast(int tip) {
		// Forwards -1L as the duration to ConfirmPopupWindow.showWithTimeout.
		showToastDuration(tip, -1L);
	}

	/**
	 * All popup helpers share the single messageDialog and anchor it to the window's decor view,
	 * so a new message replaces whatever the popup was showing.
	 */
	public final void showToastDuration(int tip, long duration) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		View parent = activity.getWindow().getDecorView();
		if (messageDialog == null) {
			messageDialog = new ConfirmPopupWindow(activity);
		}
		messageDialog.showWithTimeout(tip, duration);
		messageDialog.showAt(parent);
	}

	public final void showActionToast(int tip, PopupCallback actionCaback) {
		if (activity == null || activity.isFinishing()) {
			return;
		}

		View parent = activity.getWindow().getDecorView();
		if (messageDialog == null) {
			messageDialog = new ConfirmPopupWindow(activity);
		}
		messageDialog.setMessage(tip);

		messageDialog.showAt(parent, actionCaback);
	}

	public final void showToastText(String text) {
		if (activity == null || activity.isFinishing()) {
			return;
		}

		View parent = activity.getWindow().getDecorView();
		if (messageDialog == null) {
			messageDialog = new ConfirmPopupWindow(activity);
		}
		messageDialog.setMessage(text);
		messageDialog.showAt(parent);
	}

	public final void showConfirmToast(int tip, int buttonText,
			PopupCallback actions) {
		if (activity == null || activity.isFinishing()) {
			return;
		}

		View parent = activity.getWindow().getDecorView();
		if (messageDialog == null) {
			messageDialog = new ConfirmPopupWindow(activity);
		}
		messageDialog.setMessage(tip);
		messageDialog.setConfirmLabel(buttonText);

		messageDialog.showWithButtons(parent, true, actions);
	}

	public final void showDismissableToast(int tip, PopupCallback actions) {
		if (activity == null || activity.isFinishing()) {
			return;
		}

		View parent = activity.getWindow().getDecorView();
		if (messageDialog == null) {
			messageDialog = new ConfirmPopupWindow(activity);
		}
		messageDialog.setMessage(tip);
		messageDialog.focusConfirmButton();

		messageDialog.showWithButtons(parent, false, actions);
	}

	public final void dismissToast() {
		if (messageDialog != null && activity != null && !activity.isFinishing()) {
			messageDialog.cancelAutoDismiss();
			messageDialog.dismiss();
		}
	}

	/**
	 * Builds the player intent without launching it, as a non-3D play (clickType 1), with the
	 * caller's startTime choosing the play type.
	 */
	public final Intent createPlayIntent(String url, String name, int startTime,
			String defaultVideoRes, String thumbnail, String backdrop) {
		return buildPlayIntent(url, name, 1,
				startTime, defaultVideoRes, thumbnail, backdrop, false);
	}

	public final void startPlay(String url, String name, int clickType,
			String defaultVideoRes, String thumbnail, String backdrop,
			boolean isByMovie) {
		// A startTime of -1 maps to play type 1, or to 4 for disc files or a null url.
		Intent intent = buildPlayIntent(url, name, clickType, -1,
				defaultVideoRes, thumbnail, backdrop, isByMovie);
		if (intent == null) {
			showToast(R.string.open_file_error);
		} else {
			activity.startActivityForResult(intent, 0);
		}
	}

	public final void startDirectPlay(String url, String name) {
		// A startTime of 7 skips the mapping and is stored unchanged as video.play.type.
		Intent intent = buildPlayIntent(url, name, 1,
				7, null, null, null, false);
		if (intent == null) {
			showToast(R.string.open_file_error);
		} else {
			activity.startActivityForResult(intent, 0);
		}
	}

	/**
	 * Fills an intent for TempActivity from the arguments and the PlayerSession media source; when
	 * no source is set, host and ports are null, port is 0 and serverName is Local.
	 */
	public final Intent buildPlayIntent(String url, String name, int clickType,
			final int startTime, String defaultVideoResolution,
			String thumbnail, String backdrop, boolean isByMovie) {
		VMTVApp.getInstance().setKeyHandled(true);
		// Only clickType 100 marks the play as 3D.
		boolean is3d = clickType == 100;
		ServerInfo info = PlayerSession.getInstance().getMediaSource();
		final String ip = (info == null ? null : info.getIp());
		final int port = (info == null ? 0 : info.getPort());
		final String vdport = (info == null ? null : info.getVtxPort());
		final String tcpport = (info == null ? null : info.getTcpPort());
		LogUtil.info("AbstractController openPlay ip" + ip + " port" + port
				+ " vtxport" + vdport + " tcpport" + tcpport);
		final String serverName = (info == null ? "Local" : info.getName());

		String model = Build.MODEL;
		String brand = Build.BRAND;
		// Appends the brand unless the model already names it: model X1 with brand Acme gives
		// X1-Acme, while model Acme X1 stays as it is.
		if (!model.equals(brand) && !model.contains(brand)) {
			model = model + "-" + brand;
		}
		final String devicename = model;
		Intent intent = new Intent(activity, TempActivity.class);

		intent.putExtra("is3d", is3d);
		intent.putExtra("serverName", serverName);
		intent.putExtra("deviceName", devicename);

		intent.putExtra("vidoe.mode", 1);
		intent.putExtra("vidoe.resolution", defaultVideoResolution);
		intent.putExtra("video.host", ip);
		intent.putExtra("video.port", port);
		intent.putExtra("video.vtxport", vdport);
		intent.putExtra("video.tcpport", tcpport);

		intent.putExtra("video.selvevel.original.play.file", url);

		intent.putExtra("isbyMovie", isByMovie);
		intent.putExtra("video.request", "vmf");
		// Maps startTime to video.play.type: 3 gives 3, 2 gives 2 and anything else gives 1 for
		// ordinary files; disc files and a null url get the same choices shifted by 3, that is 6,
		// 5 and 4. Example: startTime 2 on a disc file gives 5.
		if (startTime != 7) {
			if (url != null && !MediaFileUtils.isDiscFile(url)) {
				intent.putExtra("video.play.type",
						(startTime == 3) ? 3 : ((startTime == 2) ? 2 : 1));
			} else {
				intent.putExtra("video.play.type",
						(startTime == 3) ? 6 : ((startTime == 2) ? 5 : 4));
			}
		} else {
			intent.putExtra("video.play.type", startTime);
		}
		intent.putExtra("video.selvevel.play.file", url);
		intent.putExtra("video.play.name", name);
		intent.putExtra("video.thumbnail", thumbnail);
		intent.putExtra("video.backdrop", backdrop);
		intent.putExtra("renterix.username", "guest");

		return intent;
	}

	/**
	 * Returns the VideoResolution string from a JSON object; for example,
	 * {"VideoResolution":"1920x1080"} gives 1920x1080. Empty input, malformed JSON or a missing
	 * key all yield null, since org.json's getString throws JSONException for an absent key.
	 */
	public static String parseVideoResolution(String mediaData) {
		String wh = null;
		if (!TextUtils.isEmpty(mediaData)) {
			try {
				JSONObject dataJson = new JSONObject(mediaData);
				wh = dataJson.getString("VideoResolution");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return wh;
	}

	/**
	 * Hands the url to SetStateService as the ext.cmd extra; startService is asynchronous, so this
	 * returns before the service acts.
	 */
	public final void startSetStateService(String url) {
		Intent i = new Intent(activity, SetStateService.class);
		i.putExtra("ext.cmd", url);
		activity.startService(i);
	}

	/**
	 * True only when the named class is the top activity of the most recent task, so the name must
	 * be fully qualified to equal getClassName. A null context or an empty name gives false.
	 */
	protected static boolean isActivityRunning(Context context,
			String activityName) {
		boolean isRunning = false;
		if (context == null || TextUtils.isEmpty(activityName)) {
			return isRunning;
		}
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningProcessInfos = activityManager
				.getRunningTasks(1);
		isRunning = runningProcessInfos != null
				&& runningProcessInfos.size() > 0
				&& activityName.equals(runningProcessInfos.get(0).topActivity
						.getClassName());
		return isRunning;
	}

	/**
	 * Scans at most 50 running services for a fully qualified class name; a null context, an empty
	 * name or any exception while querying gives false.
	 */
	protected static boolean isServiceRunning(Context context, String className) {
		try {
			if (context == null || TextUtils.isEmpty(className)) {
				return false;
			}

			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> serviceList = am
					.getRunningServices(50);
			if (serviceList != null && serviceList.size() > 0) {
				for (int i = 0; i < serviceList.size(); i++) {
					if (className.equals(serviceList
							.get(i).service.getClassName())) {
						return true;
					}
				}
			}

		} catch (Exception e) {

			return false;
		}
		return false;
	}

	/**
	 * Connects to the server selected by SSDP discovery.
	 *
	 * @return true if a valid server was selected
	 */
	protected boolean connectToSelectedServer() {
		boolean result = false;
		SStateInfo stateInfo = NewSsdp.selectServer(0, null);
		VDMLog.writeLog(1,
				"AbstractController stateInfo is null" + (stateInfo == null));
		VDMLog.writeLog(1, "AbstractController IsLegal"
				+ (stateInfo != null && stateInfo.IsLegal()));
		// A missing or non-legal selection returns false before any shared state changes.
		if (stateInfo == null || !stateInfo.IsLegal()) {
			return result;
		}

		String serverName = stateInfo.device_name_;
		String serverIP = stateInfo.service_hostip_;
		String service_type = stateInfo.service_type_;
		String uuid = stateInfo.device_uuid_;
		String versionCode = stateInfo.service_version_;
		String protocolCode = stateInfo.service_protocol_;
		String tcpport = stateInfo.service_tcpport;
		String vtxport = stateInfo.service_vtxport;
		String token = stateInfo.token_id_;
		String port = stateInfo.service_hostport_;
		// An empty port falls back to 32080; a non-numeric one makes Integer.parseInt throw
		// NumberFormatException out of this method.
		if (TextUtils.isEmpty(port)) {
			port = "32080";
		}
		int serverPort = Integer.parseInt(port);

		ServerInfo serverInfo = new ServerInfo(null, serverName, null, null,
				serverIP, serverPort, service_type, "SelveVel", null, null, 0,
				uuid, versionCode, protocolCode, vtxport, tcpport, token);
		LogUtil.info("AbstractController--stateInfo--ip " + serverIP + " port "
				+ serverPort + " name " + serverName);
		LogUtil.info("AbstractController--stateInfo--tcport" + tcpport
				+ " vtxport" + vtxport);
		VDMLog.writeLog(1, "AbstractHomeBarController stateInfo ip"
				+ serverIP + " port " + serverPort + " name " + serverName);
		VDMLog.writeLog(1, "AbstractHomeBarController stateInfo tcp"
				+ tcpport + " vtxport " + vtxport);
		// Publishes the server in two places: NewSsdp's current server, and the PlayerSession
		// source that buildPlayIntent and autoLogin later read, with the session path set to guest
		// and the index to 1.
		NewSsdp.setCurrentServer(stateInfo);
		PlayerSession playerSession = PlayerSession.getInstance();
		playerSession.setMediaSource(serverInfo);
		playerSession.refreshCacheKey();
		playerSession.setSourcePath("guest");
		playerSession.setIndex(1);
		result = true;
		return result;
	}

	PlayErrorDialog playErrorDialog = null;

	/**
	 * Starts LoginService with the auto-login action, passing the saved device name (empty if
	 * none) and the current PlayerSession server. Host and port are null when no server is set;
	 * otherwise the port is sent as a decimal string such as 32080.
	 */
	protected void autoLogin() {
		LogUtil.info("AbstractController====autoLogin====");
		Intent i = new Intent(activity.getApplicationContext(),
				LoginService.class);
		i.setAction("action_auto_login");
		String clientName = PreferenceStore.getString(
				"current_device_name", "");
		ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
		String serverHost = (serverInfo == null ? null : serverInfo.getIp());
		String serverPort = (serverInfo == null ? null : serverInfo.getPort()
				+ "");
		i.putExtra("client_name", clientName);
		i.putExtra("server_ip", serverHost);
		i.putExtra("server_port", serverPort);
		activity.getApplicationContext().startService(i);
	}

}
