/*
 * Base controller for the home bar screen, driven by the hosting activity. Construction starts
 * PlayToService and prepares the marquee dialog and image options; initViews must then bind the
 * views, since the skin, logo and overlay methods work on the views it binds. init registers a
 * connectivity receiver and a package receiver, and release unregisters both, so the two calls
 * must be paired. The load methods send remote requests through ServiceHolder services, each with
 * a callback object that holds this controller and receives the result later.
 * connectToSelectedServer stores the chosen server in PlayerSession, where autoLogin later reads
 * it.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import jsonrpc.api.call.cloud.transmission.model.CloudModel$LowVersionResult;
import jsonrpc.api.call.model.SelveVelMode$NotifyThemeVideo;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.PlaybackController;
import org.selvevel.cloud.tv.service.PlayToService;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.settings.SysUtils;
import org.selvevel.cloud.tv.ui.adapter.HomeMenuAdapter;
import org.selvevel.cloud.tv.ui.activity.HomeMovieBarActivity;
import org.selvevel.cloud.tv.ui.dialog.ExpirePromptDialog;
import org.selvevel.cloud.tv.ui.dialog.MarqueeTextDialog;
import org.selvevel.cloud.tv.ui.view.MoveOneItemListview;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import org.selvevel.lib.clientstate.CloudCmdService;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.CloudApi;
import renterix.me.vms.lib.rpc.callback.ClientInfoApi;
import renterix.me.vms.lib.rpc.callback.NotifyApi;
import renterix.me.vms.lib.rpc.config.RpcConfig;
import renterix.me.vms.lib.util.DeviceInfoUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;
import renterix.me.vms.lib.util.ScreenUtil;

/**
 * Subclasses supply the reactions to skin, logo and package-list changes; the rest of the
 * behaviour is shared.
 */
@SuppressLint("NewApi")
public abstract class AbstractHomeBarController extends AbstractController {
	public RelativeLayout rootLayout;
	protected LinearLayout searchButtonLayout;
	protected ImageView overlayImage;
	protected TextView infoText;
	protected FrameLayout frameContainer;
	protected ImageView backgroundImage;
	protected ImageView logoImage;
	protected MoveOneItemListview itemListView;
	protected HomeMenuAdapter listAdapter;
	protected MainUpView mainUpView;
	protected OpenEffectBridge effectBridge;
	private LinearLayout menuLayout;
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private TextView tabText4;
	private LinearLayout tabLayout;
	protected TextView deviceNameText;
	protected View contentView;

	/**
	 * Skin package name, read in initViews from current.skin with org.renterix.skin.bule as
	 * default, and used as the resource source for the menu adapter and setViewResource.
	 */
	private String skinName;
	/**
	 * Logo package name, read in initViews from current.logo; hasThirdPartyApps may overwrite that
	 * preference with the logo package.
	 */
	private String logoName;
	/**
	 * Replaced by a new dialog on each showExpirePromptDialog call.
	 */
	ExpirePromptDialog expireDialog;
	/**
	 * Created with the controller, so it is never null, but it is registered only in init; release
	 * unregisters it without a check, so release must follow init.
	 */
	private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
	/**
	 * Null until init creates and registers it.
	 */
	private AbstractHomeBarController$PackageChangedReceiver packageChangedReceiver;
	/**
	 * Set only when the hosting activity is a HomeMovieBarActivity; null otherwise.
	 */
	PlaybackController movieBarCallback;

	/**
	 * Intent used to start PlayToService in the constructor.
	 */
	Intent playToIntent;

	/**
	 * Single marquee dialog reused for scrolling ad text; playThemeVideo hides it, and release
	 * hides it if it is showing.
	 */
	MarqueeTextDialog marqueeDialog;

	/**
	 * Asks the cloud service for the lowest-version notice for this app; the result goes to a
	 * VersionCheckTask holding this controller.
	 */
	void checkoutVersionTip(String tokenId) {
		try {
			LogUtil.info("AbstractHomeBarController checkoutVersionTip "
					+ RpcConfig.serverUrl);
			// Dots are stripped from the version name, so 2.3.1 becomes 231 before being sent with
			// the token, the fixed "5" argument and the device id.
			String versionName = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).versionName
					.replaceAll("\\.", "");
			CloudApi sampleService = ServiceHolder.getSampleService(
					activity.getApplicationContext(), this);
			String deviceId = DeviceInfoUtil.getDeviceId(activity
					.getApplicationContext());
			sampleService.fetchLowVersion(new VersionCheckTask(this), tokenId,
					"5", versionName, deviceId);
		} catch (Exception e) {
			// the version hint is optional, failures are ignored
		}
	}

	/**
	 * Shows a fresh expiry dialog for the result and, 1500 ms later, runs a HomeBarRefresher on
	 * the shared handler; the log records whether the app is paused.
	 */
	void showExpirePromptDialog(CloudModel$LowVersionResult result) {
		VDMLog.writeLog(1, "AbstractHomeBarController showExpirePromptDialog "
				+ VMTVApp.getInstance().paused);
		expireDialog = new ExpirePromptDialog(activity, result);
		expireDialog.setListener(new HomeBarDialogListener(this));
		expireDialog.show();
		handler.postDelayed(new HomeBarRefresher(this), 1500L);
	}

	/**
	 * Starts PlayToService as soon as the controller is built, before any view is bound.
	 */
	public AbstractHomeBarController(final FragmentActivity activity,
			final Handler handler) {
		super(activity, handler);
		if (activity instanceof HomeMovieBarActivity) {
			movieBarCallback = (PlaybackController) activity;
		}

		playToIntent = new Intent(this.activity, PlayToService.class);
		this.activity.startService(playToIntent);
		marqueeDialog = new MarqueeTextDialog(this.activity);

		// Images are cached on disk but not in memory, downsampled by an integer factor, and
		// decoded as RGB_565, which uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	 DisplayImageOptions imageOptions;

	/**
	 * Binds all views from the given activity, then applies skin and logo in a fixed order: skin
	 * background and focus frame first, then the stored logo, then the license-based logo, then
	 * the replace-icon logo if that package is installed. Each later step overrides the earlier
	 * image.
	 */
	public void initViews(Activity activity) {

		skinName = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");

		overlayImage = (ImageView) activity
				.findViewById(R.id.home_top_menu_overlay);
		tabText1 = (TextView) activity.findViewById(R.id.tabmenu_item_1);
		tabText2 = (TextView) activity.findViewById(R.id.tabmenu_item_2);
		tabText3 = (TextView) activity.findViewById(R.id.tabmenu_item_3);
		tabText4 = (TextView) activity.findViewById(R.id.tabmenu_item_4);

		tabLayout = (LinearLayout) activity.findViewById(R.id.tab_menu);
		deviceNameText = (TextView) activity.findViewById(R.id.device_name);
		rootLayout = (RelativeLayout) activity
				.findViewById(R.id.home_root_layout);
		searchButtonLayout = (LinearLayout) activity
				.findViewById(R.id.search_layout);
		menuLayout = (LinearLayout) activity.findViewById(R.id.menu_lay);
		logoImage = (ImageView) activity.findViewById(R.id.kardome_logo);
		contentView = activity.findViewById(R.id.home_menu_content);
		backgroundImage = (ImageView) activity
				.findViewById(R.id.home_bg_imageview);
		infoText = (TextView) activity.findViewById(R.id.home_my_info);
		frameContainer = (FrameLayout) activity
				.findViewById(R.id.home_menu_contentframe);

		itemListView = (MoveOneItemListview) activity
				.findViewById(R.id.menu_home_item_listview);
		// The adapter receives the skin name at creation; setViewResource later updates it through
		// setThemeName.
		listAdapter = new HomeMenuAdapter(this.activity, skinName);
		itemListView.setAdapter(listAdapter);

		mainUpView = (MainUpView) activity
				.findViewById(R.id.menu_home_up_position);
		// 焦点框初始化
		effectBridge = mainUpView.getEffectBridge();

		// 设置移动动画的时间
		effectBridge.setTranDurAnimTime(250);
		mainUpView.setDrawUpRectPadding(new Rect(0, 0, 0, 0));

		setViewResource(skinName);

		logoName = PreferenceStore.getString("current.logo",
				"org.selvevel.theater");

		setLogo(logoName);

		// License type 5 selects the alternate logo drawable and stores demo as true; any other
		// value stores demo as false. If logoImage is null, neither branch runs and demo is left
		// unchanged.
		int licenseType = JNIRenterixUtils.getLicenseType();
		LogUtil.info("HomeMoviebarController isFalsh licenseType "
				+ licenseType);

		if (logoImage != null) {
			if (licenseType == 5) {
				PreferenceStore.putBoolean("demo", true);
				logoImage.setImageDrawable(SkinResources.getDrawable2(this.activity,
						logoName, "home_company_logo_falsh", R.drawable.home_company_logo_falsh));
			} else {
				logoImage.setImageDrawable(SkinResources.getDrawable2(this.activity,
						logoName, "home_company_logo", R.drawable.home_company_logo));
				PreferenceStore.putBoolean("demo", false);
			}
		}
		// The replace-icon package's own name is passed as the resource source, so its
		// home_company_logo replaces whatever the license step set.
		if (SysUtils.isReplaceIconInstalled(this.activity)) {
			setLogo("org.renterix.resource.cloudtvreplaceicon");
		}
		// A boolean from the skin, with the app's own resource as fallback id, picks between the
		// dark search button background and the other one.
		if (SkinResources.getBoolean2(this.activity, skinName,
				"b_home_search_button_usedarkbgcolor",
				R.bool.b_home_search_button_usedarkbgcolor)) {
			searchButtonLayout
					.setBackgroundResource(R.drawable.home_top_search_button_dark_bg);
		} else {
			searchButtonLayout
					.setBackgroundResource(R.drawable.home_top_search_button_brow_bg);
		}
		rootLayout.setBackgroundColor(this.activity.getResources().getColor(
				android.R.color.transparent));

	}

	/**
	 * Returns true when at least one installed non-system package is neither a skin package nor
	 * one of the excluded names: this app, the replace-icon package and two other fixed names.
	 * While scanning, it also stores org.renterix.skin.logo as current.logo when that package is
	 * found. Example: with only system apps, org.renterix.skin.red and this app installed, every
	 * package is skipped and the result is false.
	 */
	public final boolean hasThirdPartyApps() {
		PackageInfo pckinfo = null;
		try {
			pckinfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// If the own package lookup failed, myPackageName stays null and the comparison below
		// falls back to the literal string null.
		String myPackageName = (pckinfo != null) ? pckinfo.packageName : null;
		List<PackageInfo> pck = activity.getPackageManager()
				.getInstalledPackages(0);
		boolean result = false;
		for (int i = 0; i < pck.size(); i++) {
			PackageInfo p = pck.get(i);
			// Any package with the FLAG_SYSTEM bit set is skipped before its name is checked.
			if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				continue;
			}
			if (p.packageName != null) {
				if (p.packageName.startsWith("org.renterix.skin")) {
					if (p.packageName.equalsIgnoreCase("org.renterix.skin.logo")) {// 对logo初始化
						PreferenceStore.putString("current.logo",
								p.packageName);
					}
					continue;
				} else {

					if (p.packageName
							.equalsIgnoreCase("org.renterix.resource.cloudtvreplaceicon")
							|| p.packageName
									.equalsIgnoreCase("com.estrongs.android.pop.pro")
							|| p.packageName.equalsIgnoreCase((myPackageName != null) ? myPackageName
									: "null")
							|| p.packageName
									.equalsIgnoreCase("com.baidu.input_baidutv")) {
						continue;
					}
					// The loop does not stop here, so a logo package found later is still
					// recorded.
					result = true;
				}
			}
		}

		return result;

	}

	@Override
	public void init() {
		LogUtil.info("AbstractHomeBarController----registeNetworkReceiver--");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		activity.registerReceiver(networkReceiver, intentFilter);

		// 监听应用安装、卸载状况
		intentFilter = new IntentFilter();
		// A new package receiver is created on each call and replaces the field, so release only
		// unregisters the most recent one.
		packageChangedReceiver = new AbstractHomeBarController$PackageChangedReceiver(this);
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The package data scheme is needed because install and removal broadcasts carry a
		// package: URI; without it the filter would not match them.
		intentFilter.addDataScheme("package");
		activity.registerReceiver(packageChangedReceiver, intentFilter);
	}

	/**
	 * Hides the marquee if it is showing, clears the background bitmap and unregisters both
	 * receivers; the package receiver is skipped when init never created it.
	 */
	public void release() {
		if (marqueeDialog != null && marqueeDialog.isShowing()) {
			marqueeDialog.hide();
		}

		if (backgroundImage != null) {
			backgroundImage.setImageBitmap(null);
		}
		if (packageChangedReceiver != null) {
			activity.unregisterReceiver(packageChangedReceiver);
		}

		if (networkReceiver != null)
			activity.unregisterReceiver(networkReceiver);
	}

	/**
	 * Runs only over Wi-Fi or Ethernet; otherwise nothing is requested. It issues three
	 * independent requests, each answered through its own callback holding this controller.
	 */
	public final void loadTheaterInfo() {
		Context context = this.activity;
		if (NetworkUtils2.isWifiOrEthernetConnected(context)) {
			LogUtil.info("AbstractHomeBarController loadTheaterInfo ");
			VDMLog.writeLog(1,
					"AbstractHomeBarController loadTheaterInfo start ");
			ClientInfoApi userService = ServiceHolder.getUserService(
					activity.getApplicationContext(), this);
			this.activity.getApplicationContext();
			String ip = NetworkUtils2.getLocalIpAddress();
			userService.fetchText(new PosUrlLoadTask(this));
			userService.fetchClientInfo(new TheaterErrorCallback(this), ip);
			userService.fetchString(new TheaterTokenCallback(this));

		}
	}

	/**
	 * The footer logo for the given token is delivered to a TheaterFootCallback.
	 */
	public final void loadTheaterFootInfo(String tokenId) {
		LogUtil.info("AbstractHomeBarControllerloadTheaterFootInfo tokenId "
				+ tokenId);
		ServiceHolder.getSampleService(activity.getApplicationContext(), this)
				.fetchLogo(new TheaterFootCallback(this), tokenId);
	}

	/**
	 * Like the other notify loads below, it sends the local IP and the stored device name (empty
	 * if never set) and lets the callback handle the answer asynchronously.
	 */
	public final void loadIsWheelPlay() {
		NotifyApi notifyService = ServiceHolder.getNotifyService(
				activity.getApplicationContext(), this);
		this.activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		String name = PreferenceStore.getString("current_device_name", "");
		LogUtil.info("AbstractHomeBarControllerloadIsWheelPlay clientip " + ip);
		LogUtil.info("AbstractHomeBarControllerloadIsWheelPlay clientname "
				+ name);
		notifyService.checkEnabled(new WheelPlayCallback(this), ip, name);
	}

	/**
	 * isOnlineUser goes to the callback, not to the server; the server gets the token and the
	 * fixed "5" argument.
	 */
	public final void loadWelcome(String tokenId, boolean isOnlineUser) {
		LogUtil.info("AbstractHomeBarController loadWelcome tokenId "
				+ tokenId);
		ServiceHolder.getSampleService(activity.getApplicationContext(), this)
				.fetchWelcome(new WelcomeUiCallback(this, isOnlineUser), tokenId,
						"5");
	}

	/**
	 * Requests standby ads for this client; the answer goes to StandByAdsCallback.
	 */
	public final void loadStandByAds() {
		NotifyApi notifyService = ServiceHolder.getNotifyService(
				activity.getApplicationContext(), this);
		this.activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		String name = PreferenceStore.getString("current_device_name", "");
		LogUtil.info("AbstractHomeBarControllerloadStandByAds clientip " + ip);
		LogUtil.info("AbstractHomeBarControllerloadStandByAds clientname "
				+ name);
		notifyService.fetchNotifyMmad(new StandByAdsCallback(this), ip, name);
	}

	/**
	 * Handles only notices whose action is add; null notices and other actions are ignored. A
	 * missing count becomes 1 in both paths. If the player activity is already running, the video
	 * is handed to it by broadcast; otherwise a new player is started with the theme extras.
	 */
	public final void playThemeVideo(SelveVelMode$NotifyThemeVideo videos) {
		if (videos != null) {
			String URL = videos.url;
			Integer count = videos.count;
			if ("add".equals(videos.action)) {
				if (marqueeDialog != null) {
					marqueeDialog.hide();
				}
				// Set before either path runs; pause resets it to false.
				PreferenceStore.putBoolean("isThemeVideo", true);
				if (isActivityRunning(this.activity,
						"org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity")) {
					LogUtil.info("AbstractHomeBarControllerloadThemeVideos player is running ");
					Intent localIntent = new Intent();
					localIntent
							.setAction("action.theme\u3002video");
					localIntent.putExtra("theme.video.path", URL);
					localIntent.putExtra("theme.video.count",
							count != null ? count : 1);
					this.activity.sendBroadcast(localIntent);
				} else {
					Intent intent = buildPlayIntent(URL, null, 1, 1, null,
							null, null, false);
					intent.putExtra("video.istheme", true);
					intent.putExtra("video.themecount",
							count != null ? count : 1);
					this.activity.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Requests notify texts for this client, answered through NotifyTextCallback.
	 */
	public final void loadThemeVideos() {
		NotifyApi notifyService = ServiceHolder.getNotifyService(
				activity.getApplicationContext(), this);
		this.activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		String name = PreferenceStore.getString("current_device_name", "");
		LogUtil.info("AbstractHomeBarControllerloadThemeVideos clientip " + ip);
		LogUtil.info("AbstractHomeBarControllerloadThemeVideos clientname "
				+ name);
		notifyService.fetchNotifyTexts(new NotifyTextCallback(this), ip, name);
	}

	/**
	 * If the dialog exists and is hidden, it is shown scaled to the screen; otherwise the text and
	 * count replace those of the dialog already shown.
	 */
	public final void showADText(final String content, final int count) {
		if (marqueeDialog != null && !marqueeDialog.isShowing()) {
			float scale2 = ScreenUtil.getScreenScale(activity);
			marqueeDialog.show(content, count, scale2);
			LogUtil.info("AbstractHomeBarController showADText marqueeTextDialog != null text:"
					+ content + " count:" + count + " d" + scale2);
		} else {
			LogUtil.info("AbstractHomeBarController showADText else text:"
					+ content + " count:" + count);
			marqueeDialog.replaceText(content, count);
		}
	}

	/**
	 * Fetches the text ad settings, answered through NotifyTextSettingTask.
	 */
	public final void loadNotifyTextSetting() {
		NotifyApi notifyService = ServiceHolder.getNotifyService(
				activity.getApplicationContext(), this);
		this.activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		String name = PreferenceStore.getString("current_device_name", "");
		LogUtil.info("AbstractHomeBarControllerloadNotifyTextSetting clientip "
				+ ip);
		LogUtil.info("AbstractHomeBarControllerloadNotifyTextSetting clientname "
				+ name);
		notifyService
				.fetchTxtAdSetting(new NotifyTextSettingTask(this), ip, name);
	}

	/**
	 * Fetches the club settings, answered through CloudSettingTask.
	 */
	public final void loadNotifyCloudSetting() {
		NotifyApi notifyService = ServiceHolder.getNotifyService(
				activity.getApplicationContext(), this);
		this.activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		String name = PreferenceStore.getString("current_device_name", "");
		LogUtil.info("AbstractHomeBarControllerloadNotifyCloudSetting clientip "
				+ ip);
		LogUtil.info("AbstractHomeBarControllerloadNotifyCloudSetting clientname "
				+ name);
		notifyService.fetchClubSetting(new CloudSettingTask(this), ip, name);
	}

	/**
	 * Fetches change-film data for this client, answered through ChangeFilmCallback.
	 */
	public final void loadChangeFilm() {
		NotifyApi notifyService = ServiceHolder.getNotifyService(
				activity.getApplicationContext(), this);
		this.activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		String name = PreferenceStore.getString("current_device_name", "");
		LogUtil.info("AbstractHomeBarControllerloadChangeFilm clientip " + ip);
		LogUtil.info("AbstractHomeBarControllerloadChangeFilm clientname "
				+ name);
		notifyService
				.fetchChangeFilm(new ChangeFilmCallback(this), ip, name);
	}

	/**
	 * Fetches change-room data, answered through HomeChangeRoomTask.
	 */
	public final void loadChangeRoom() {
		NotifyApi notifyService = ServiceHolder.getNotifyService(
				activity.getApplicationContext(), this);
		this.activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		String name = PreferenceStore.getString("current_device_name", "");
		LogUtil.info("AbstractHomeBarControllerloadChangeRoom clientip " + ip);
		LogUtil.info("AbstractHomeBarControllerloadChangeRoom clientname "
				+ name);
		notifyService
				.fetchChangeRoom(new HomeChangeRoomTask(this), ip, name);
	}

	/**
	 * Applies the named skin to the background, menu background, menu adapter and focus frame,
	 * skipping any view not yet bound. An OutOfMemoryError is logged and a GC is requested, and
	 * the steps after the failing one are skipped.
	 */
	@SuppressLint("NewApi")
	protected final void setViewResource(String skinName) {

		try {
			if (backgroundImage != null) {
				// The old bitmap is detached before the new screen-sized one is decoded.
				backgroundImage.setImageBitmap(null);
				// Picks the bundled fallback background for the four known skins, and any other
				// name keeps blue. Example: org.renterix.skin.green passes background_green as the
				// fallback id to SkinResources.
				int bgDrawableId = R.drawable.background_blue;
				if ("org.renterix.skin.bule".equals(skinName)) {
					bgDrawableId = R.drawable.background_blue;
				} else if ("org.renterix.skin.purple".equals(skinName)) {
					bgDrawableId = R.drawable.background_purple;
				} else if ("org.renterix.skin.green".equals(skinName)) {
					bgDrawableId = R.drawable.background_green;
				} else if ("org.renterix.skin.red".equals(skinName)) {
					bgDrawableId = R.drawable.background_red;
				}

				backgroundImage.setImageBitmap(SkinResources.getBitmap(activity,
						skinName, "home_bg", bgDrawableId,
						ScreenUtil.getScreenWidth(activity),
						ScreenUtil.getScreenHeight(activity)));

			}

			if (menuLayout != null) {
				menuLayout.setBackground(null);
				menuLayout.setBackground(SkinResources.getDrawable2(activity,
						skinName, "home_menu_bg", R.drawable.home_menu_bg));
			}

			if (listAdapter != null) {
				listAdapter.setThemeName(skinName);
			}
			if (mainUpView != null) {

				mainUpView.setUpRectDrawable(SkinResources.getDrawable2(
						activity, skinName,
						"home_menu_item_selected_focused_bg",
						R.drawable.home_menu_item_selected_focused_bg));
				mainUpView.invalidate();

			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("AbstractHomeBarController setViewResource e "
					+ e.getMessage());
		}
	}

	/**
	 * Loads home_company_logo from the given package name, passing the bundled drawable id as
	 * fallback. On OutOfMemoryError the logo image is left as it was, with only its background
	 * cleared.
	 */
	public final void setLogo(String logo) {
		try {
			if (logoImage != null) {
				logoImage.setBackground(null);
				Drawable drawable = SkinResources
						.getDrawable2(activity, logo, "home_company_logo",
								R.drawable.home_company_logo);
				logoImage.setImageDrawable(drawable);
			}
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Shows the stored device name on pause and clears isThemeVideo, which playThemeVideo set.
	 */
	@Override
	public void pause() {
		super.pause();
		if (deviceNameText != null) {
			deviceNameText.setVisibility(View.VISIBLE);
			String name = PreferenceStore.getString(
					"current_device_name", "");
			deviceNameText.setText(name);
		}
		PreferenceStore.putBoolean("isThemeVideo", false);
	}

	/**
	 * Asks NewSsdp for a server and, only if one is returned and reports itself legal, records it
	 * as current and points PlayerSession at it with source path guest and index 1. Returns
	 * whether that happened.
	 */
	@Override
	protected final boolean connectToSelectedServer() {
		boolean isConnected = false;
		NewSsdp.SStateInfo stateInfo = NewSsdp.selectServer(0, null);
		VDMLog.writeLog(1,
				"AbstractHomeBarController stateInfo is null"
						+ (stateInfo == null));
		VDMLog.writeLog(1,
				"AbstractHomeBarController IsLegal"
						+ (stateInfo != null && stateInfo.IsLegal()));
		if (stateInfo != null && stateInfo.IsLegal()) {
			String name = stateInfo.device_name_;
			String ip = stateInfo.service_hostip_;
			String service_type = stateInfo.service_type_;
			String uuid = stateInfo.device_uuid_;
			String version = stateInfo.service_version_;
			String protocol = stateInfo.service_protocol_;
			String tcPort = stateInfo.service_tcpport;
			String vtxPort = stateInfo.service_vtxport;
			String tokenID = stateInfo.token_id_;

			String port = stateInfo.service_hostport_;

			// An empty or null port falls back to 32080, so "" gives 32080 and "8080" gives 8080;
			// a non-numeric port throws NumberFormatException, which is not caught here.
			int svcPort = Integer
					.parseInt(TextUtils.isEmpty(port) ? "32080" : port);
			ServerInfo info = new ServerInfo(null, name, null, null, ip,
					svcPort, service_type, "SelveVel", null, null, 0, uuid,
					version, protocol, vtxPort, tcPort, tokenID);

			LogUtil.info("AbstractHomeBarController--stateInfo--ip " + ip
					+ " port " + svcPort + " name " + name);
			LogUtil.info("AbstractHomeBarController--stateInfo--tcport"
					+ tcPort + " vtxport" + vtxPort);

			VDMLog.writeLog(1, "AbstractHomeBarController stateInfo ip" + ip
					+ " port " + svcPort + " name " + name);
			VDMLog.writeLog(1, "AbstractHomeBarController stateInfo tcp"
					+ tcPort + " vtxport " + vtxPort);

			NewSsdp.setCurrentServer(stateInfo);

			final PlayerSession playerSession = PlayerSession.getInstance();
			playerSession.setMediaSource(info);
			playerSession.refreshCacheKey();
			playerSession.setSourcePath("guest");
			playerSession.setIndex(1);
			isConnected = true;

		}
		return isConnected;
	}

	/**
	 * Starts LoginService with the stored device name and the server IP and port from
	 * PlayerSession; with no media source, both are sent as null. The port is turned into a
	 * string, so 32080 is sent as "32080".
	 */
	@Override
	protected final void autoLogin() {
		LogUtil.info("AbstractHomeBarController====autoLogin====");
		Intent intent = new Intent(activity.getApplicationContext(),
				LoginService.class);
		intent.setAction("action_auto_login");
		final String clientName = PreferenceStore.getString("current_device_name", "");
		ServerInfo mediaSource = PlayerSession.getInstance().getMediaSource();
		String svrip = mediaSource == null ? null : mediaSource.getIp();
		String svrport = mediaSource == null ? null : mediaSource.getPort()
				+ "";
		intent.putExtra("client_name", clientName);
		intent.putExtra("server_ip", svrip);
		intent.putExtra("server_port", svrport);
		activity.getApplicationContext().startService(intent);
	}

	/**
	 * INVISIBLE keeps the overlay's layout space; this requires initViews to have bound
	 * overlayImage.
	 */
	public final void setOverlayVisible(boolean visible) {
		if (visible) {
			overlayImage.setVisibility(View.VISIBLE);
		} else {
			overlayImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Forwards the skin change to CloudCmdService with the local IP and the stored theater token,
	 * which is null if none was saved.
	 */
	protected final void updateSkin(String skinName) {

		String tokenId = PreferenceStore.getString(
				"theater_token", null);
		activity.getApplicationContext();
		String ip = NetworkUtils2.getLocalIpAddress();
		Intent intent = new Intent(activity, CloudCmdService.class);
		intent.setAction("call_updateSkin");
		intent.putExtra("ext.ip", ip);
		intent.putExtra("ext.skinName", skinName);
		intent.putExtra("ext.tokenid", tokenId);
		activity.startService(intent);
	}

	/**
	 * Called from the package receiver for org.renterix.skin packages other than the logo package.
	 */
	protected abstract void onSkinPackageChanged(boolean isInstalled,
			String packageName);

	/**
	 * Called with true when the org.renterix.skin.logo package is installed and false when it is
	 * removed.
	 */
	protected abstract void onLogoPackageChanged(boolean isInstalled,
			String packageName);

	/**
	 * Called after every package install or removal, including packages that are not skins.
	 */
	protected abstract void onPackageListChanged();
}
