/*
 * Runs a foreground play-to server and turns its start-play requests into launches of
 * TempActivity. onCreate sets up file logging and the native play control in the cache log
 * directory. startServer then names the server after the device name stored in another package's
 * shared preferences, registers this service as the controller's device info, writes the native
 * interface configuration back to those preferences and broadcasts that it is available.
 * onStartPlay checks the same preferences for free or cleaning mode and for an unsupported player
 * combination; either case gets an error broadcast and an error status sent to all clients.
 * Otherwise it maps the request fields onto intent extras and starts the activity. onDestroy stops
 * the server, shuts down the native layer and ends the whole process.
 */
package org.selvevel.cloud.tv.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import java.io.File;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.lib.playto.Action;
import org.selvevel.lib.playto.PlayToServerController;
import org.selvevel.lib.playto.PlayerStatusCommand;
import org.selvevel.lib.playto.StartPlayListener;
import org.selvevel.lib.playto.StartPlayRequest;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.playcontrol.JNIRenterixPlayControl;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;

public class PlayToService extends Service implements StartPlayListener {

	@Override
	public void onCreate() {
		super.onCreate();
		final Notification notification = new Notification(R.drawable.ic_launcher_s, getText(R.string.title_activity_main), System.currentTimeMillis());
		final Intent notificationIntent = new Intent();
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(this, getText(R.string.title_activity_main),
				getText(R.string.title_activity_main), pendingIntent);
		startForeground(R.drawable.ic_launcher_s, notification);

        // Without a cache log directory, both logging and the native play control stay
        // uninitialised, but the server is still started.
        File logFile = CacheDirUtils.getCacheDirectory(getApplicationContext(), "/Log");
        if(logFile!=null){
            VDMLog.initLogger(logFile.getAbsolutePath() + "/", "cloudtvplayer");
            VDMLog.setDefaultLogLevel();
        }
		if(logFile!=null)
        	JNIRenterixPlayControl.init(logFile.getAbsolutePath() + "/", "playto", 0);
        startServer();
	}
	
	final void startServer(){
		// Fallback used when the other package cannot be found; the preference lookup uses the
		// same default.
		String name = "Media Box";
		try {
			final Context playerContext = getTheaterContext();
			// MODE_MULTI_PROCESS makes the preferences pick up changes written by another process.
			final SharedPreferences preferences = playerContext.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
			name = preferences.getString("current_device_name", "Media Box");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		LogUtil.info("PlayToService startServer serverName "+name);
		VDMLog.writeLog(1, "PlayToService startServer serverName "+name);
		final PlayToServerController controller = PlayToServerController.getInstance();
		controller.context = getApplicationContext();
		controller.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		controller.startServer(name);
		// The cast selects which setListener overload receives null.
		controller.setListener((Action) null);
		controller.setDeviceInfo(this);
		// The interface configuration string is stored for the other package to read and is then
		// announced through the ACTION_PLAYTO_INFO broadcast.
		final String playtoInfo = JNIRenterixPlayControl.getIfCfg();
		try {
			LogUtil.info("PlayToService startServer playtoInfo "+playtoInfo);
			VDMLog.writeLog(1, "PlayToService startServer playtoInfo "+playtoInfo);
			final Context playerContext = getTheaterContext();
			final SharedPreferences preferences = playerContext.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
			// commit writes synchronously, so the value is stored before the broadcast below goes
			// out.
			preferences.edit().putString("playtoInfo", playtoInfo).commit();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
        intent.setAction(ACTION_PLAYTO_INFO);
        getApplication().sendBroadcast(intent);
		
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent!=null){
			final String action = intent.getAction();
			// The callback is installed before stopServer so that it is in place for anything the
			// controller reports while stopping.
			if(RESTART_SERVER.equals(action)){
				final PlayToServerController controller = PlayToServerController.getInstance();
				controller.setListener(new PlayToCallback(this, controller));
				controller.stopServer();
			}
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.info("PlayToService onDestroy");
		VDMLog.writeLog(1, " PlayToService onDestroy");
		final PlayToServerController controller = PlayToServerController.getInstance();
		controller.stopServer();
		JNIRenterixPlayControl.deInit();
		// Killing its own process ends every component in it, so stopServer and deInit must run
		// before this line.
		android.os.Process.killProcess(android.os.Process.myPid());  
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
    private static final String ACTION_SEND_PLAY_ERROR = "action.send.play.error";
	private static final String ACTION_PLAYTO_INFO = "action.playtoInfo";
	private static final String RESTART_SERVER = "restart.server";
	private static final String ACTION_PLAYSTING = "action.playting";
    private static final String EXT_ERROR_CODE = "error.code";
    /**
     * Extra values sent with ACTION_SEND_PLAY_ERROR: 97 for free or cleaning mode, and 98 for a
     * playMode 0 request when player_type is 1.
     */
    private  static final int ERROR_CODE_FREE_MODE = 97;
    private  static final int ERROR_CODE_NOT_SUPPORT = 98;

    /**
     * CONTEXT_IGNORE_SECURITY lets the package context be created without a signature match.
     * Throws NameNotFoundException when that package is not installed.
     */
    private Context getTheaterContext() throws PackageManager.NameNotFoundException{
		return getApplicationContext().createPackageContext("org.selvevel.theater", Context.CONTEXT_IGNORE_SECURITY);
	}

	@Override
	public final void onStartPlay(StartPlayRequest info) {
		if(info!=null){
			String filePath = info.file;
			final String title = info.title;
			final String host = info.ip;
			final int port = info.port;
			final String serverType = info.serverType;
			final String quality = info.quality;
			final int tvshowId = info.tvShowId;
			final int seasonId = info.season;
			final int episodeId = info.episode;
			final String serverName = info.serverName;
			final String deviceName = info.deviceName;
			final String thumbnail = info.thumbnail;
			final int playMode = info.playMode;
			final String vtxPort = info.vtxPort;
			final String tcpPort = info.tcpPort;
			final int libraryId = info.libraryId;
			final String backdrop = info.backdrop;
			try {
			    final Context playerContext = getTheaterContext();
			    final SharedPreferences preferences = playerContext.getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS);
			    final boolean freeMode = preferences.getBoolean("isFreeMode", false);
			    final String cmd = preferences.getString("cmd", "free");
			    LogUtil.info("onPlay file isFreeMode " + freeMode);
			    // Rejection path: one broadcast for local receivers and one "error" status to
			    // every connected client, after which nothing is played.
			    if (freeMode || "toclean".equals(cmd) || "cleaning".equals(cmd)) {
			        final Intent intent = new Intent();
	                intent.setAction(ACTION_SEND_PLAY_ERROR);
	                intent.putExtra(EXT_ERROR_CODE, ERROR_CODE_FREE_MODE);
	                getApplication().sendBroadcast(intent);
			        final PlayerStatusCommand command = new PlayerStatusCommand(Build.MODEL, "error", null, null, null, null);
			        final PlayToServerController controller = PlayToServerController.getInstance();
	                controller.sendAllMessage(command.toJson());
			        return;
			    } else {
			        final int playerType = preferences.getInt("player_type", 0);
			        // Second rejection case: a playMode 0 request cannot be served when
			        // player_type is 1.
			        if (playMode == 0 && playerType == 1) {
	                    final Intent intent = new Intent();
	                    intent.setAction(ACTION_SEND_PLAY_ERROR);
	                    intent.putExtra(EXT_ERROR_CODE, ERROR_CODE_NOT_SUPPORT);
	                    getApplication().sendBroadcast(intent);
	                    final PlayerStatusCommand command = new PlayerStatusCommand(Build.MODEL, "error", null, null, null, null);
	                    final PlayToServerController controller = PlayToServerController.getInstance();
	                    controller.sendAllMessage(command.toJson());
	                    return;
	                }
			    }
            } catch (Exception e) {
            }
			// A request without a file only produces an error status; nothing is broadcast
			// locally.
			if(filePath==null){
				final PlayerStatusCommand command = new PlayerStatusCommand(Build.MODEL, "error", null, null, null, null);
				final PlayToServerController controller = PlayToServerController.getInstance();
                controller.sendAllMessage(command.toJson());
				LogUtil.info("onPlay file is null");
			}else{
				// playMode 0 gives playType 0, and any other mode gives 1. playMode 3 also marks
				// the video as 3D, so playMode 3 yields playType 1 with is3d true.
				int playType = 0;
				boolean is3d = false;
				if(playMode == 0){
					playType = 0;
				}else{
					playType = 1;
				}
				if(playMode == 3){
					is3d = true;
				}
				
				Intent intent = new Intent(getApplicationContext(),TempActivity.class);
				intent.putExtra("video.host", host);
				intent.putExtra("video.port", port);
				intent.putExtra("is3d", is3d);
				intent.putExtra("vidoe.mode", playType);
				intent.putExtra("vidoe.resolution", quality);
				// Stored before the .title trimming below, so the activity receives the path both
				// as requested and as played.
				intent.putExtra("video.selvevel.original.play.file", filePath);
				intent.putExtra("video.request", "vmf");
				// For playType 0, a path such as /disc/MOVIE/00001.title is cut back to its folder
				// /disc/MOVIE, and that folder is what isDiscFile then checks.
				if(playType !=1 && filePath.endsWith(".title")){
					filePath = filePath.substring(0,filePath.lastIndexOf("/"));
				}
				if(MediaFileUtils.isDiscFile(filePath)){
					// Play type codes: 6 or 4 for a disc, 3 or 1 otherwise, using the higher value
					// of each pair when tvshowId is positive. For example, a disc with tvshowId 12
					// gives 6.
					intent.putExtra("video.play.type", tvshowId>0? 6:4);
				}else{
					intent.putExtra("video.play.type", tvshowId>0? 3 : 1);
				}
				intent.putExtra("video.selvevel.play.file", filePath);
				intent.putExtra("video.tvshow.id", tvshowId);
				intent.putExtra("video.seasean.id", seasonId);
				intent.putExtra("video.episonde.id", episodeId);
				intent.putExtra("video.play.name", title);
				intent.putExtra("serverName", serverName);
				intent.putExtra("deviceName", deviceName);
				intent.putExtra("video.thumbnail", thumbnail);
				intent.putExtra("video.backdrop", backdrop);
				intent.putExtra("video.vtxport", vtxPort);
				intent.putExtra("video.tcpport", tcpPort);
				intent.putExtra("video.lib.id", libraryId);
				intent.putExtra("renterix.username", "guest");
				// Required because the activity is started from the application context rather
				// than from an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
				// Sent only after the activity launch has been requested.
				Intent intentb = new Intent();
				intentb.setAction(ACTION_PLAYSTING);
		        getApplication().sendBroadcast(intentb);
			}
		}		
	}

}
