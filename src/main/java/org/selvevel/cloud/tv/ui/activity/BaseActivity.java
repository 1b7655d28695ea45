/*
 * Base activity for the TV screens that ties together input handling, idle timers and session
 * restore. When the process is recreated, onCreate or onRestoreInstanceState rebuilds the shared
 * PlayerSession from the "server" entry that onSaveInstanceState wrote, then reruns native init
 * and auto login through play(). One Handler carries two countdowns: a 60 second stand-by task,
 * restarted on resume and on every key or touch down, and a 30 second task that is posted only
 * while the application's exiting flag is set. Menu key presses are counted by handleMenuKey to
 * open the server address input screen, and showAdPicture starts music and shows an ad picture
 * dialog for the current server.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemProperties;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.service.HearbeatService;
import org.selvevel.cloud.tv.service.MusicService;
import org.selvevel.cloud.tv.service.PlayToService;
import org.selvevel.cloud.tv.service.SendLEDService;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.dialog.AdPictureDialog;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginService;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.FileUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;

/**
 * Subclasses inherit the timers, restore logic and Menu handling; HomeMovieBarActivity is left out
 * of the application's activity stack push and pop.
 */
@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity {
	protected Fragment currentFragment;
	/**
	 * Main-thread handler created in onCreate; every timer task in this class is posted to it, and
	 * onDestroy clears all of its pending callbacks.
	 */
	protected Handler handler;
	/**
	 * True between onStart and onStop.
	 */
	boolean started;
	/**
	 * Turns true at the eighth counted Menu press, so the ninth press opens the input screen; that
	 * press resets it to false.
	 */
	boolean menuUnlocked;
	/**
	 * Set when onCreate receives saved state, so the onRestoreInstanceState overloads do not
	 * rebuild the session and call play() a second time.
	 */
	boolean restored;
	/**
	 * Counts only first Menu downs, not key repeats; it is reset to 0 when the input screen opens.
	 */
	int keyPressCount;
	/**
	 * Created lazily on the first counted Menu press and reposted 1 second after each counted
	 * press.
	 */
	private BaseActivityInitRunnable keyCountResetTask;
	/**
	 * Posted 30 seconds after onStart or after the last key or touch down, and only while VMTVApp
	 * reports exiting.
	 */
	private LaunchTempActivityRunnable wheelPlayTask;
	/**
	 * Stand-by countdown of 60 seconds, restarted on resume and on every key or touch down, and
	 * cancelled in onPause.
	 */
	AdsCheckRunnable standByTask;
	/**
	 * Non-null once showAdPicture has built a dialog; while it is set, later showAdPicture calls
	 * start no music and build no new dialog.
	 */
	AdPictureDialog adPictureDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VDMLog.writeLog(1,
				"BaseActivity onCreate" + savedInstanceState);
		// Saved state means the activity is being recreated, so the session is rebuilt from the
		// stored ServerInfo before the window and timers are set up. If no "server" entry was
		// saved, getSerializable returns null and the media source becomes null.
		if (null != savedInstanceState) {
			restored = true;
			PlayerSession playerSession = PlayerSession.getInstance();
			playerSession
					.setMediaSource((ServerInfo) savedInstanceState
							.getSerializable("server"));
			playerSession.refreshCacheKey();
			playerSession.setIndex(1);
			playerSession.setSourcePath("guest");
			playerSession.setIndex(1);

			play();
		}

		// Feature 1 is Window.FEATURE_NO_TITLE; a window feature has to be requested before any
		// content view is set.
		requestWindowFeature(1);
		handler = new Handler();
		// Both timer tasks hold this activity and are created once per instance; later they are
		// only removed and reposted.
		wheelPlayTask = new LaunchTempActivityRunnable(this);
		standByTask = new AdsCheckRunnable(this);

		// The activity joins the application's activity stack only when the SDK is ready;
		// onDestroy pops it under the same type check.
		if (!(this instanceof HomeMovieBarActivity)) {
			if (VMTVApp.getInstance().sdkReady) {
				VMTVApp.getInstance().pushActivity(this);
			}
		}
	}

	/**
	 * Used only for activities with a persistable mode; skips the restore when onCreate already ran it.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedState,
			PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedState, persistentState);
		VDMLog.writeLog(1,
				"BaseActivity onRestoreInstanceState" + savedState);
		if (null != savedState && !restored) {
			PlayerSession playerSession = PlayerSession.getInstance();
			playerSession
					.setMediaSource((ServerInfo) savedState
							.getSerializable("server"));
			playerSession.refreshCacheKey();
			playerSession.setIndex(1);
			playerSession.setSourcePath("guest");
			playerSession.setIndex(1);

			play();
		}
	}

	/**
	 * Also called after onStart when saved state exists; the restore steps are skipped here when
	 * onCreate has already run them.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		VDMLog.writeLog(1,
				"BaseActivity onRestoreInstanceState" + savedInstanceState);
		if (null != savedInstanceState && !restored) {
			PlayerSession playerSession = PlayerSession.getInstance();
			playerSession
					.setMediaSource((ServerInfo) savedInstanceState
							.getSerializable("server"));
			playerSession.refreshCacheKey();
			playerSession.setIndex(1);
			playerSession.setSourcePath("guest");
			playerSession.setIndex(1);

			play();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		started = true;
		LogUtil.info("BaseActivity onStart ");
		// While the app is exiting, each start restarts the 30 second task, and the remove call
		// first keeps at most one copy pending.
		if (VMTVApp.getInstance().exiting) {
			LogUtil.info("BaseActivity onStart start wheelPlay" + this);
			handler.removeCallbacks(wheelPlayTask);
			handler.postDelayed(wheelPlayTask, 30000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.info("BaseActivity onResume ");

		// On every resume the playback system property goes back to "0" and HearbeatService
		// receives action.clean.
		SystemProperties.set("renterix.play.state", "0");
		Intent intent = new Intent(this, HearbeatService.class);
		intent.setAction("action.clean");
		startService(intent);

		VMTVApp.getInstance().setKeyHandled(false);
		VMTVApp.getInstance().resetLedFlags();

		String channel = ChannelUtil
				.getChannel(getApplicationContext());
		// Only the yingbaYB2Foot channel build sends the LED service a clean command.
		if ("yingbaYB2Foot".equals(channel)) {
			String msg = "clean";
			if (!TextUtils.isEmpty(msg)) {
				Intent sendLed = new Intent(this, SendLEDService.class);
				sendLed.putExtra("cmd", "clean");
				startService(sendLed);
			}
		}

		// If PlayToService shows up among the running services, it is started again; starting a
		// service that is already running delivers a new onStartCommand instead of creating a
		// second instance.
		if (VMTVApp.getInstance().sdkReady) {
			boolean foregroundPlayto = isServiceRunning(this,
					"org.selvevel.cloud.tv.service.PlayToService");
			LogUtil.info("BaseActivity onResume foregroundPlayto "
					+ foregroundPlayto);
			if (foregroundPlayto) {
				startService(new Intent(this, PlayToService.class));
			}
		}
		// Restarting here gives a full 60 seconds of idle time after each resume; onPause cancels
		// it, so it does not fire while the activity is paused.
		handler.removeCallbacks(standByTask);
		handler.postDelayed(standByTask, 60000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.info("BaseActivity onStop ");
		// Only the Menu count task is cancelled here; a pending 30 second task stays posted until
		// a new input reposts it or onDestroy removes it.
		handler.removeCallbacks(keyCountResetTask);
		started = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.info("BaseActivity onPause ");
		handler.removeCallbacks(standByTask);
	}

	@Override
	public void onSaveInstanceState(Bundle outState,
			PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		LogUtil.info("BaseActivity onSaveInstanceState ");
		VDMLog.writeLog(1,
				"BaseActivity onSaveInstanceState 20101");
		// Both save overloads store the same ServerInfo under "server", the key that onCreate and
		// onRestoreInstanceState read; nothing is stored when the session has no source.
		ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
		if (serverInfo != null) {
			outState.putSerializable("server", serverInfo);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		VDMLog.writeLog(1,
				"BaseActivity onSaveInstanceState 20102");
		ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
		if (serverInfo != null) {
			outState.putSerializable("server", serverInfo);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogUtil.info("BaseActivity dispatchKeyEvent "
				+ event.getAction() + " event "
				+ event.getKeyCode());
		// first is true only for the first down of a press, because key repeats while a key is
		// held have repeat count 1, 2 and so on.
		boolean first = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		// Every key down, repeats included, restarts the stand-by countdown, and also the 30
		// second countdown while the app is exiting.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (VMTVApp.getInstance().exiting) {
				LogUtil.info("BaseActivity dispatchKeyEvent isWheelPlay "
						+ event.getAction() + " event "
						+ event.getKeyCode());
				handler.removeCallbacks(wheelPlayTask);
				handler.postDelayed(wheelPlayTask, 30000);
			}
			LogUtil.info("BaseActivity dispatchKeyEvent standBy "
					+ event.getAction() + " event "
					+ event.getKeyCode());
			handler.removeCallbacks(standByTask);
			handler.postDelayed(standByTask, 60000);
		}
		int keyCode = event.getKeyCode();
		boolean handled;

		// A first Menu down is consumed and never reaches the views; Menu up events and repeats
		// still go through super.
		if (first && keyCode == KeyEvent.KEYCODE_MENU) {
			handleMenuKey();
			handled = true;
		} else {
			handled = super.dispatchKeyEvent(event);
		}

		return handled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LogUtil.info("BaseActivity dispatchTouchEvent");
		// A touch down restarts the same countdowns as a key down, while moves and ups leave them
		// running.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (VMTVApp.getInstance().exiting) {
				handler.removeCallbacks(wheelPlayTask);
				handler.postDelayed(wheelPlayTask, 30000);
			}
			handler.removeCallbacks(standByTask);
			handler.postDelayed(standByTask, 60000);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		// removeCallbacksAndMessages(null) drops every pending post on this handler, the Menu
		// count task included.
		if (null != handler) {
			handler.removeCallbacks(wheelPlayTask);
			handler.removeCallbacks(standByTask);
			handler.removeCallbacksAndMessages(null);
		}

		// Mirrors the push in onCreate.
		if (!(this instanceof HomeMovieBarActivity)) {
			if (VMTVApp.getInstance().sdkReady) {
				VMTVApp.getInstance().popActivity(this);
			}
		}
		super.onDestroy();
	}

	/**
	 * Counts menu key presses; after eight presses the next one opens the
	 * server address input screen.
	 */
	public final void handleMenuKey() {
		// Once the app reports ready, Menu presses are ignored and the count stays unchanged.
		if (VMTVApp.getInstance().ready) {
			return;
		}
		// Example: presses one to seven only raise the count, the eighth sets menuUnlocked, and
		// the ninth takes the else branch, which clears the state and opens the input screen.
		if (!menuUnlocked) {
			keyPressCount++;
			if (keyPressCount == 8) {
				menuUnlocked = true;
			}

			// Each counted press cancels the pending task and posts it again, so it runs only 1
			// second after the last press.
			if (null != handler) {
				if (null != keyCountResetTask) {
					handler.removeCallbacks(keyCountResetTask);
				} else {
					keyCountResetTask = new BaseActivityInitRunnable(this);
				}
				handler.postDelayed(keyCountResetTask, 1000);
			}
		} else {
			if (null != handler && null != keyCountResetTask) {
				handler.removeCallbacks(keyCountResetTask);
			}

			// The state is cleared before the activity starts, so reopening the screen needs nine
			// new presses.
			keyPressCount = 0;
			menuUnlocked = false;

			// FragmentManagerActivity is told through an extra which fragment class to host, and
			// the title comes from the server_ip string resource.
			Intent intent = new Intent(this, FragmentManagerActivity.class);
			intent.putExtra("fragment_name", EditTextFragment.class.getName());
			intent.putExtra("edit_text_title",
					getResources().getString(R.string.server_ip));
			intent.putExtra("edit_text_return_text_type", 15);
			startActivity(intent);
		}
	}

	/**
	 * Asks ActivityManager for the single most recent task and compares the class name of its top
	 * activity; a null context, an empty name or an empty task list all give false.
	 */
	protected static boolean isTopActivity(Context context, String className) {
		if (context == null || TextUtils.isEmpty(className)) {
			return false;
		}
		boolean bTop = false;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ActivityManager.RunningTaskInfo task = list.get(0);
			ComponentName cn = task.topActivity;
			if (className.equals(cn.getClassName())) {
				bTop = true;
			}
		}
		return bTop;
	}

	/**
	 * Scans up to 50 running services for an exact class name match; a null context, an empty name
	 * or any exception gives false.
	 */
	private static boolean isServiceRunning(Context context, String className) {
		try {
			if (context == null || TextUtils.isEmpty(className)) {
				return false;
			}
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> list = manager
					.getRunningServices(50);
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					ActivityManager.RunningServiceInfo serviceInfo = list
							.get(i);
					if (className.equals(serviceInfo.service.getClassName())) {
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Called only from the restore paths. It initialises the native user-centre library with the
	 * certificate and writable directories and points VDMLog at the cache Log directory when one
	 * exists. It then sends LoginService an auto login with the stored device name and the session
	 * server's ip and port, both null when there is no media source.
	 */
	private void play() {
		VDMLog.writeLog(1, "BaseActivity initlogincofin");

		JNIRenterixUtils.Config config = new JNIRenterixUtils.Config();
		config.crtpath = FileUtil.getCrtDir(this);
		config.writabledir = FileUtil.getUserInfoDir(this);
		JNIRenterixUtils.init(config);

		File logDir = CacheDirUtils.getCacheDirectory(
				getApplicationContext(), "/Log");
		if (logDir != null) {
			VDMLog.initLogger(logDir.getAbsolutePath() + "/",
					"cloudtv");
			VDMLog.setDefaultLogLevel();
		}

		LogUtil.info("BaseActivity ====autoLogin====");
		Intent intentService = new Intent(getApplicationContext(),
				LoginService.class);
		intentService.setAction("action_auto_login");
		String client = PreferenceStore.getString("current_device_name", "");
		ServerInfo mediaSource = PlayerSession.getInstance().getMediaSource();
		String ip = mediaSource == null ? null : mediaSource.getIp();
		String port = mediaSource == null ? null : mediaSource.getPort() + "";
		intentService.putExtra("client_name", client);
		intentService.putExtra("server_ip", ip);
		intentService.putExtra("server_port", port);
		getApplicationContext().startService(intentService);

	}

	/**
	 * Plays the optional background music from the current server and shows
	 * the ad pictures in a dialog, unless one is already open.
	 */
	static void showAdPicture(BaseActivity activity, List list, String music) {
		// The onAdPictureShow hook runs before any check, even when no dialog ends up shown.
		activity.onAdPictureShow();
		ServerInfo serverInfo = PlayerSession.getInstance().getMediaSource();
		if (serverInfo != null) {
			LogUtil.info("BaseActivity showADPicture music" + music);
			if (activity.adPictureDialog == null) {
				if (!TextUtils.isEmpty(music)) {
					Intent intent = new Intent(activity.getApplicationContext(),
							MusicService.class);
					intent.setAction("action.play");
					intent.putExtra("ext.path", "http://" + serverInfo.getIp()
							+ ":" + serverInfo.getPort() + "/download/" + music);
					activity.getApplicationContext().startService(intent);
				}
				// The field is set before the finishing check, so on a finishing activity the
				// dialog is never shown and later calls on this instance skip.
				activity.adPictureDialog = new AdPictureDialog(activity, list,
						serverInfo.getIp(), serverInfo.getPort().intValue(),
						5000, new BaseActivityDismissListener(activity), true);
				if (activity != null && !activity.isFinishing()) {
					activity.adPictureDialog.showRegistered();
				}
			}
		}
	}

	/**
	 * Empty hook called at the start of showAdPicture for subclasses to override.
	 */
	protected void onAdPictureShow() {
	}

	/**
	 * Empty hook; the base class does nothing here.
	 */
	protected void onAdPictureFinished() {
	}
}
