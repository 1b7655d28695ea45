/*
 * Runs full-screen video playback for one activity. It reads the item to play from the launching
 * intent, either checks play permission or loads it at once, and hands the URL to
 * VideoPlayController, which opens it in RenterixVideoView. The view reports start, buffering,
 * pause, resume, completion and errors back through the listener methods here. onCompletion then
 * chooses what plays next: a queued theme video, the saved main video, the next ad, the main file
 * after ads, the next wheel-play item, the next private video or episode, or nothing. Remote keys
 * drive pause, speed, chapters, audio, subtitles and the setting wheels, and each state change is
 * mirrored to PlayToController, the record service, front-panel LED commands and a list of play
 * actions pushed when playback stops. Flags such as paused, caching, adPlaying, wheelPlay and
 * playType are shared across these callbacks, so they must be set before a file is reopened.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jsonrpc.api.connection.Logger;
import jsonrpc.api.result.MoviePage;

import org.json.JSONObject;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.ControllerView;
import org.selvevel.cloud.tv.controller.HintPopup;
import org.selvevel.cloud.tv.controller.MediaController;
import org.selvevel.cloud.tv.controller.MediaSettingController;
import org.selvevel.cloud.tv.controller.MediaSettingDetailController;
import org.selvevel.cloud.tv.controller.MediaSettingSelectionCallback;
import org.selvevel.cloud.tv.controller.MediaTitlePopup;
import org.selvevel.cloud.tv.controller.PlayToController;
import org.selvevel.cloud.tv.controller.TimedPopup;
import org.selvevel.cloud.tv.controller.VideoPlayController;
import org.selvevel.cloud.tv.domain.AudioTrackInfo;
import org.selvevel.cloud.tv.domain.MediaInfo;
import org.selvevel.cloud.tv.service.ChangeMovieService;
import org.selvevel.cloud.tv.service.HearbeatService;
import org.selvevel.cloud.tv.service.IUploadInfo;
import org.selvevel.cloud.tv.service.SendLEDService;
import org.selvevel.cloud.tv.ui.dialog.AdPictureDialog;
import org.selvevel.cloud.tv.ui.dialog.PromotionDialog;
import org.selvevel.cloud.tv.ui.view.SubtitleStyleListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.log.VmsLog;
import org.selvevel.player.AbsRenterixPlayer;
import org.selvevel.player.RenterixPlayer;
import org.selvevel.player.RenterixVideoView;
import org.selvevel.player.controller.ICorePlayerControl;

import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PushPlayRecordService;
import jsonrpc.api.call.model.SelveVelMode$AdsItem;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;
import jsonrpc.api.call.model.SelveVelMode$PlayActions;
import jsonrpc.api.call.model.SelveVelMode$Playlist;
import jsonrpc.api.call.model.VideoModel$EpisodeDetail;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.call.model.VideoModel$PrivVideo;

/**
 * Acts as the listener for every player event and as the ControllerView and setting callback for
 * the popups, so the popups reach the player through these methods and the shared fields below.
 */
public class VideoPlayerActivity extends FragmentActivity implements
		ControllerView, MediaSettingSelectionCallback,
		AbsRenterixPlayer.OnBufferingUpdateListener,
		AbsRenterixPlayer.OnCompletionListener,
		AbsRenterixPlayer.OnErrorListener, AbsRenterixPlayer.OnInfoListener,
		AbsRenterixPlayer.OnPreparedListener,
		AbsRenterixPlayer.OnSeekStateListener,
		AbsRenterixPlayer.OnVideoPauseListener,
		AbsRenterixPlayer.OnVideoPlayBackInfoNotifyListener,
		AbsRenterixPlayer.OnVideoResumeListener,
		AbsRenterixPlayer.OnVideoStartListener,
		RenterixVideoView.OnSurfaceListener {

	public static final String TAG = VideoPlayerActivity.class
			.getSimpleName();

	// Handler message ids
	private static final int REFRESH = 10;
	/**
	 * Posted DELAY ms after a first open with playMode not 0, once the seek hint is visible; while
	 * the hint shows, the left key seeks to 0.
	 */
	private static final int SHOW_HINT = 6;
	/**
	 * Queued again by showCache every second while the cache fills; any removeMessages(SHOW_CACHE)
	 * ends that loop.
	 */
	private static final int SHOW_CACHE = 5;
	/**
	 * Sent from onStart in place of the normal play-to report when resumingAfterAd is set.
	 */
	private static final int RESUME_AFTER_AD = 11;
	/**
	 * Default for the tv show, season and episode extras; setEpisodes searches for the season and
	 * episode only when neither id is INVALID_ID.
	 */
	private static final int INVALID_ID = -1;

	/**
	 * Delay in ms before SHOW_HINT fires.
	 */
	private static final long DELAY = 5000;

	/**
	 * Intent extra keys read in onCreate; each must match the sender's string exactly, spelling
	 * included, or the extra reads as its default.
	 */
	private static final String RENTERIX_LIVE_PLAY_FILE = "video.selvevel.play.file";
	private static final String RENTERIX_PLAY_ORIGINAL_FILE = "video.selvevel.original.play.file";
	private static final String RENTERIX_PLAY_NAME = "video.play.name";
	private static final String RENTERIX_PLAY_TYPE = "video.play.type";
	private static final String RENTERIX_PLAY_LIST_NAME = "video.playlist.title";
	private static final String RENTERIX_PLAY_REQUEST = "video.request";
	private static final String RENTERIX_PLAY_MODE = "vidoe.mode";
	private static final String RENTERIX_RESOLUTION = "vidoe.resolution";
	private static final String RENTERIX_LIB_ID = "video.lib.id";
	private static final String RENTERIX_TVSHOW_ID = "video.tvshow.id";
	private static final String RENTERIX_SEASEAN_ID = "video.seasean.id";
	private static final String RENTERIX_EPISONDE_ID = "video.episonde.id";
	private static final String RENTERIX_SEASEAN_INDEX = "video.seasean.index";
	private static final String RENTERIX_EPISONDE_INDEX = "video.episonde.index";
	private static final String RENTERIX_HOST_ID = "video.host";
	private static final String RENTERIX_HOST_INDEX = "video.port";
	/**
	 * Resume position passed to setResumePosition; onStart sets it back to 0 once playback begins,
	 * so later opens do not reuse it.
	 */
	private static final String RENTERIX_RESUME_TIME = "video.resume.time";
	private static final String RENTERIX_IS_3D = "is3d";
	private static final String RENTERIX_PRIV_PATH = "video.privvideo.path";
	private static final String RENTERIX_PRIV_END = "video.privvideo.end";
	/**
	 * Both ports arrive as strings; empty ones fall back to defaults in onCreate and playVideo,
	 * and loadVideoUrl parses them with Integer.parseInt, so they must hold digits.
	 */
	private static final String RENTERIX_VTX_PORT = "video.vtxport";
	private static final String RENTERIX_TCP_PORT = "video.tcpport";
	private static final String RENTERIX_LIVE = "video.live";
	private static final String RENTERIX_USER_NAME = "renterix.username";
	private static final String RENTERIX_SERVER_NAME = "serverName";
	/**
	 * When the theme extra is true, onCreate turns theme mode on and passes the play file and the
	 * theme count to fillPlaylistItems.
	 */
	private static final String RENTERIX_THEEM_VIDEO = "video.istheme";
	private static final String RENTERIX_THEEM_COUNT = "video.themecount";

	/**
	 * Keys and values that addPlayAction stores with a position in playActions; the values go into
	 * the play record as they are.
	 */
	private static final String STRING_FORWARD_KEY = "forward";
	private static final String STRING_VALUE_FORWARD = "foward";
	private static final String STRING_REWIND_KEY = "rewind";
	private static final String STRING_VALUE_REWIND = "rewind";

	private static final String STRING_PLAY_KEY = "play";
	private static final String STRING_VALUE_PLAY = "play";

	private static final String STRING_PAUSE_KEY = "pause";
	private static final String STRING_VALUE_PAUSE = "pause";

	private static final String STRING_CHAPTER_KEY = "chapter";
	private static final String STRING_AUDIO_KEY = "audio";
	private static final String STRING_SUBTITLE_KEY = "subtitle";
	private static final String STRING_QUALITY_KEY = "quality";

	/**
	 * ACTION_THEME_VIDEO is broadcast by sendThemeVideoUpdate when theme playback ends, on stop
	 * and on destroy; ACTION_UPDATE_CURRENT_VIDEO goes out when a wheel-play item finishes while
	 * isByMovie is set.
	 */
	private static final String ACTION_THEME_VIDEO = "update.themevideo";
	private static final String ACTION_UPDATE_CURRENT_VIDEO = "update.currentWheelVideo";

	/**
	 * playType 1 is a single file and 7 is live; 2 and 5 walk privVideoList and 3 and 6 walk
	 * episodeList in onCompletion, while 4 to 6 may go through the playlist loader in loadFile.
	 */
	private static final int PLAY_TYPE_FILE = 1;
	private static final int PLAY_TYPE_LIVE = 7;

	/**
	 * Private video list for playTypes 2 and 5; onCompletion indexes it with seasonIndex to pick
	 * the next item.
	 */
	List<VideoModel$PrivVideo> privVideoList;
	private String passthroughResolution;
	/**
	 * Server host, port and user name passed to each VideoPlayController fetch; playVideo replaces
	 * host and port.
	 */
	String hostName;
	int port;
	String vtxPort;
	String tcpPort;
	String userName;
	private String pathFromIntent;
	/**
	 * Dialog opened by showPromotionDialog from the back or stop key; onCompletion dismisses it if
	 * it is still showing.
	 */
	PromotionDialog securityDialog;
	MoviePage apiClient;
	private AdPictureDialog playlistDialog;
	ImageView demoImage;
	/**
	 * Used by sendLedTime; the builder is emptied before each format because Formatter appends to
	 * it.
	 */
	StringBuilder formatBuilder;
	Formatter formatter;
	/**
	 * Can be null; reportPlayback sends nothing until it is set.
	 */
	IUploadInfo recordService;
	/**
	 * startTime marks in ms when the current play record window began; onCreate, onStart and
	 * pushPlayRecord reset it. duration holds ms from onStart until pushPlayRecord turns it into
	 * seconds.
	 */
	private long startTime;
	private long duration;
	/**
	 * Set by onError and sent as the remark of the next play record, then cleared to an empty
	 * string.
	 */
	private String errorRemark;
	RenterixVideoView videoView;
	VideoPlayController playController;
	/**
	 * playFile is the URL handed to the player and is overwritten by loadVideoUrl;
	 * originalPlayFile is the source path used for subtitles, record reports and finding the next
	 * item.
	 */
	String playFile;
	String originalPlayFile;
	MediaController mediaController;
	PlayerWeakHandler handler;
	MediaSettingController settingController;
	MediaSettingDetailController settingDetailController;
	/**
	 * Popup that shows buffering percent, play speed and chapter number over the video.
	 */
	MediaTitlePopup cacheOverlay;
	private TimedPopup timedPopup;
	private HintPopup hintPopup;
	String playName;
	private LinearLayout loadingLayout;
	TextView seekHint;
	TextView statusText;
	PlayToController playToController;
	List<SelveVelMode$EpisondesData> episodeList;
	int playType = PLAY_TYPE_FILE;
	String playlistTitle = null;
	/**
	 * Overwritten in onCreate by the request extra, which leaves it null when the extra is absent;
	 * live playback forces passthrough.
	 */
	String requestMode = "passthrough";
	/**
	 * With playMode 0, loadFile opens the URL directly instead of loading a playlist, and no seek
	 * hint is shown.
	 */
	int playMode = 1;
	/**
	 * True while the activity or the user has paused; the buffering handlers and onResume(player)
	 * check it so the end of buffering does not restart a paused video.
	 */
	boolean paused = false;
	/**
	 * seasonIndex and episodeIndex point into episodeList; for private videos seasonIndex points
	 * into privVideoList.
	 */
	private int seasonIndex = 0;
	private int episodeIndex = 0;
	/**
	 * True from the start of buffering until the cache is full or buffering ends; those handlers
	 * also stop the SHOW_CACHE loop.
	 */
	boolean caching = false;
	/**
	 * True while server-sent ads play; onCompletion and onError then walk the ad queue and reload
	 * the main file once it is empty.
	 */
	boolean adPlaying = false;
	String pendingPath = null;
	boolean is3d = false;
	/**
	 * Wheel-play mode, from the isWheelplay preference or openMedia; completion then cycles
	 * through getPlaylistNames, and no play actions or records are kept.
	 */
	boolean wheelPlay = false;
	/**
	 * Set in onCompletion when the theme videos end and the saved main video is reopened, so that
	 * onStart sends RESUME_AFTER_AD.
	 */
	boolean resumingAfterAd = false;
	/**
	 * Live extra; like playType 7 it forces passthrough, and onKeyDown lets the back key stop
	 * playback.
	 */
	boolean live = false;
	/**
	 * Guards the heartbeat binding so that onDestroy unbinds a bound connection and nothing else.
	 */
	boolean serviceBound = false;
	/**
	 * Actions recorded since the last push; pushPlayRecord copies them into the record and clears
	 * the list.
	 */
	private ArrayList<SelveVelMode$PlayActions> playActions = new ArrayList<SelveVelMode$PlayActions>();
	/**
	 * Set by onNotify; when true, onKeyDown passes false as the last flag of buildMenu.
	 */
	private boolean themeNotify = false;
	/**
	 * Callback for loadPlaylist in loadFile; the three listeners below serve the two setting
	 * wheels and the subtitle style view.
	 */
	private ApiTask<List<SelveVelMode$Playlist>> playlistCallback = new PlaylistMetaCallback(
			this);
	private WheelItemClickListener settingItemListener = new MainMenuWheelListener(
			this);
	private WheelItemClickListener settingDetailItemListener = new SettingDetailWheelListener(
			this);
	SubtitleStyleListener controllerListener = new PlayerViewListener(this);
	boolean resuming = false;
	boolean isExit = false;
	/**
	 * hideDemoRunnable is posted 60 s after onCreate when the demo preference is on; stopPlay and
	 * onDestroy remove it together with hideOsdRunnable.
	 */
	Runnable hideDemoRunnable = new HideDemoViewTask(this);
	Runnable showDemoRunnable = new ShowDemoViewTask(this);
	Runnable hideOsdRunnable = new PlayerUpdateTask(this);
	/**
	 * Connection for HearbeatService, bound in onCreate for non-live play.
	 */
	private ServiceConnection heartbeatConnection = new PlayerServiceConnection(
			this);

	// Sends the current play time to the front panel display.
	void sendLedTime() {
		// Front-panel commands go out on the yingbaYB3Foot channel alone; on any other channel
		// this method does nothing.
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			long currentPosition = videoView.getCurrentPosition();
			// A negative position counts as 0.
			int totalSeconds = (int) ((currentPosition >= 0 ? currentPosition
					: 0) / 1000);
			// Example: 3725000 ms gives 3725 s, split into 5 s, 2 min and 1 h, and is formatted as
			// 1:02:05.
			int seconds = totalSeconds % 60;
			int minutes = totalSeconds / 60 % 60;
			int hours = totalSeconds / 3600;
			// Without this reset the formatter would append each new time to the previous text.
			formatBuilder.setLength(0);
			String time = formatter.format("%d:%02d:%02d",
					Integer.valueOf(hours), Integer.valueOf(minutes),
					Integer.valueOf(seconds)).toString();
			if (!TextUtils.isEmpty(time)) {
				sendLedCommand("SETTIME[" + time + "]");
			}
		}
	}

	// Lights the front panel flag that matches the video resolution.
	void sendLedResolution() {
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			String resolution = playController.getResolution();
			LogUtil.info(TAG + " resolution " + resolution);
			if (!TextUtils.isEmpty(resolution)) {
				try {
					// A value such as 1920x1080 is split at the x and named by getResolutionName;
					// the matching flag is switched on and the other two off.
					int width = Integer.parseInt(resolution.split("x")[0]);
					int height = Integer.parseInt(resolution.split("x")[1]);
					String name = VideoPlayController.getResolutionName(width,
							height);
					if ("2160p".equals(name)) {
						sendLedCommand("FLAGON[4K]");
						sendLedCommand("FLAGOFF[1080p]");
						sendLedCommand("FLAGOFF[720p]");
					} else if ("1080p".equals(name) || "1080i".equals(name)) {
						sendLedCommand("FLAGOFF[4K]");
						sendLedCommand("FLAGON[1080p]");
						sendLedCommand("FLAGOFF[720p]");
					} else if ("720p".equals(name)) {
						sendLedCommand("FLAGOFF[4K]");
						sendLedCommand("FLAGOFF[1080p]");
						sendLedCommand("FLAGON[720p]");
					} else if ("480p".equals(name)) {
						sendLedCommand("FLAGOFF[4K]");
						sendLedCommand("FLAGOFF[1080p]");
						sendLedCommand("FLAGOFF[720p]");
					}
				} catch (NumberFormatException e) {
					LogUtil.error(TAG + " parse error--");
				}
			}
		}
	}

	// Shows the caching progress and polls until the cache is full.
	void showCache() {
		// Runs from SHOW_CACHE messages; setting caching lets the buffering-end handlers know an
		// overlay may need hiding.
		caching = true;
		int percentage = videoView.getPercentage();
		LogUtil.info(TAG + "showCache pro" + percentage);
		// At 100 % the overlay's hide timer is restarted, the loop stops and playback resumes
		// unless paused.
		if (percentage >= 100) {
			if (cacheOverlay.isShowing()) {
				cacheOverlay.cancelHide();
				cacheOverlay.scheduleHide();
			}
			caching = false;
			handler.removeMessages(SHOW_CACHE);
			if (!paused) {
				videoView.resume();
			}
		} else {
			// A negative percentage is shown as 0 %.
			if (percentage < 0) {
				if (cacheOverlay.isShowing()) {
					cacheOverlay.showBuffering(0);
				} else {
					cacheOverlay.showBuffering(0);
					cacheOverlay.showAt(videoView);
				}
			} else if (cacheOverlay.isShowing()) {
				cacheOverlay.showBuffering(percentage);
			} else {
				cacheOverlay.showBuffering(percentage);
				cacheOverlay.showAt(videoView);
			}
			// SHOW_CACHE is queued again after a second, so the poll repeats until the cache is
			// full. removeMessages(SHOW_CACHE) in the full branch, in onInfo, in onBufferUpdate
			// and in onResume(player) ends the loop.
			handler.sendEmptyMessageDelayed(SHOW_CACHE, 1000);
		}
	}

	/**
	 * Asks play-to to refresh its state after a subtitle or next-item change.
	 */
	void syncSubtitleSettings() {
		if (playToController != null) {
			playToController.refreshState();
		}
	}

	/**
	 * Works like loadVideoUrl but passes the resume flag through and leaves playFile unchanged.
	 */
	void openVideoUrl(String url, boolean resume) {
		if (playToController != null) {
			playToController.setAspectMode(playController.getQuality());
			playToController.setMediaType(requestMode);
			playToController.reportState(0);
		}
		videoView.setPlayMode(requestMode);
		videoView.setServerInfo(hostName, Integer.parseInt(tcpPort),
				Integer.parseInt(vtxPort));
		playController.openVideo(url, resume, is3d);
	}

	/**
	 * Reads adFileCount from the multi-process preferences, broadcasts update.adfile and asks the
	 * server for ad notify info, giving the count to AdLoadCallback. Any exception is caught and
	 * nothing further happens.
	 */
	void loadAdFiles() {
		try {
			int adFileCount = playController.getPlayerContext()
					.getSharedPreferences("Preferences",
							Context.MODE_MULTI_PROCESS)
					.getInt("adFileCount", 0);
			Intent intent = new Intent();
			intent.setAction("update.adfile");
			getApplicationContext().sendBroadcast(intent);
			LogUtil.info(TAG + "adFileCount " + adFileCount);
			playController.fetchNotifyInfo(new AdLoadCallback(this,
					adFileCount), hostName, port, userName);
		} catch (Exception e) {
		}
	}

	private void showDefaultOsd() {
		showOsd(5000);
	}

	/**
	 * Opens the subtitle chooser for the source path and closes both setting wheels so they do not
	 * cover it.
	 */
	void openOnlineSubtitle() {
		LogUtil.info(TAG + " openOnLineSubitle ");
		playController.showSubtitleChooser(originalPlayFile, userName);
		settingDetailController.hide();
		settingController.hide();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns off app, JSON-RPC and VMS logging for this session before anything is logged.
		LogUtil.setLogEnabled(false);
		Logger.setLevel(-1);
		VmsLog.setEnabled(false);
		// The player core gets the cache folder; the log folder and core init both need the log
		// directory, so a null logDir skips core init here.
		final File logDir = CacheDirUtils.getCacheDirectory(this, "/Log");
		final File cacheDir = getCacheDir();
		if (cacheDir != null) {
			RenterixPlayer.ntSetBDCacheFolder(cacheDir.getAbsolutePath());
		}
		if (logDir != null) {
			RenterixPlayer.ntSetLogFolder(logDir.getAbsolutePath() + "/");
			RenterixPlayer.ntInitPlayerCore(getApplicationContext());
		}

		// The handler and controllers are created before the intent is read, because
		// setResumePosition and the calls below go through playController.
		handler = new PlayerWeakHandler(this);
		playController = new VideoPlayController(this, new Handler(), this);
		playToController = new PlayToController(this);
		setContentView(R.layout.player_main_view);
		final Intent intent = getIntent();
		playlistTitle = intent.getStringExtra(RENTERIX_PLAY_LIST_NAME);
		playFile = intent.getStringExtra(RENTERIX_LIVE_PLAY_FILE);
		originalPlayFile = intent.getStringExtra(RENTERIX_PLAY_ORIGINAL_FILE);
		playType = intent.getIntExtra(RENTERIX_PLAY_TYPE, PLAY_TYPE_FILE);
		final int resumeTime = intent.getIntExtra(RENTERIX_RESUME_TIME, 0);
		LogUtil.info(TAG + "onCreate resumeTime" + resumeTime);
		playController.setResumePosition(resumeTime);
		playName = intent.getStringExtra(RENTERIX_PLAY_NAME);
		playMode = intent.getIntExtra(RENTERIX_PLAY_MODE, 1);
		requestMode = intent.getStringExtra(RENTERIX_PLAY_REQUEST);
		passthroughResolution = intent.getStringExtra(RENTERIX_RESOLUTION);
		seasonIndex = intent.getIntExtra(RENTERIX_SEASEAN_INDEX, 0);
		episodeIndex = intent.getIntExtra(RENTERIX_EPISONDE_INDEX, 0);
		hostName = intent.getStringExtra(RENTERIX_HOST_ID);
		port = intent.getIntExtra(RENTERIX_HOST_INDEX, 0);
		pathFromIntent = intent.getStringExtra(RENTERIX_PRIV_PATH);
		final int privVideoEnd = intent.getIntExtra(RENTERIX_PRIV_END, 0);
		final int tvshowId = intent.getIntExtra(RENTERIX_TVSHOW_ID, INVALID_ID);
		final int seasonId = intent.getIntExtra(RENTERIX_SEASEAN_ID, INVALID_ID);
		final int episodeId = intent.getIntExtra(RENTERIX_EPISONDE_ID,
				INVALID_ID);
		final int libId = intent.getIntExtra(RENTERIX_LIB_ID, 1);
		is3d = intent.getBooleanExtra(RENTERIX_IS_3D, false);
		live = intent.getBooleanExtra(RENTERIX_LIVE, false);
		// Read through the player context's multi-process preferences so a setting written by
		// another process is seen; on failure wheelPlay stays false.
		try {
			wheelPlay = playController.getPlayerContext()
					.getSharedPreferences("Preferences",
							Context.MODE_MULTI_PROCESS)
					.getBoolean("isWheelplay", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean themePlay = intent.getBooleanExtra(RENTERIX_THEEM_VIDEO, false);
		playController.setAdEnabled(themePlay);
		int themeCount = intent.getIntExtra(RENTERIX_THEEM_COUNT, 1);

		if (themePlay) {
			playController.fillPlaylistItems(playFile, themeCount);
		}

		final String serverName = intent.getStringExtra(RENTERIX_SERVER_NAME);
		final String thumbnail = intent.getStringExtra("video.thumbnail");
		final String backdrop = intent.getStringExtra("video.backdrop");
		userName = intent.getStringExtra(RENTERIX_USER_NAME);
		LogUtil.info(TAG + "onCreate is3D " + is3d);
		LogUtil.info(TAG + "onCreate isWheelPlay " + wheelPlay);
		LogUtil.info(TAG + "onCreate userName" + userName
				+ " playPassthorughResolution " + passthroughResolution);
		// The passthrough resolution and the 3d state go out as LED service commands;
		// startLedService skips empty values.
		startLedService(passthroughResolution);
		if (is3d) {
			startLedService("3d");
			show3dFlag();
		}
		vtxPort = intent.getStringExtra(RENTERIX_VTX_PORT);
		tcpPort = intent.getStringExtra(RENTERIX_TCP_PORT);
		vtxPort = TextUtils.isEmpty(vtxPort) ? "32080" : vtxPort;
		tcpPort = TextUtils.isEmpty(tcpPort) ? "33000" : tcpPort;

		// playTypes 2 and 5 fetch private video info through VideoInfoCallback; 3 and 6 fetch the
		// episode list that onCompletion walks.
		if (playType == 2 || playType == 5) {
			playController.fetchVideoInfo(new VideoInfoCallback(this),
					pathFromIntent, privVideoEnd, hostName, port, userName);
		}

		if (playType == 3 || playType == 6) {
			loadEpisodeList(tvshowId, hostName, port, seasonId, episodeId,
					libId);
		}
		videoView = (RenterixVideoView) findViewById(R.id.surface_view);
		if (logDir != null) {
			videoView.setPlayCoreLog(logDir.getAbsolutePath() + "/");
		}
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		seekHint = (TextView) findViewById(R.id.seek_hint);
		statusText = (TextView) findViewById(R.id.player_cache_text);
		demoImage = (ImageView) findViewById(R.id.demo_image);

		// Every player event is routed back to this activity; the listeners are set before any
		// file can open.
		videoView.setOnStartListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnSurfaceListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPauseListener(this);
		videoView.setOnResumeListener(this);
		videoView.setSeekStateListener(this);
		videoView.setOnVideoBackNotifyInfoListener(this);
		playController.init();
		playController.setSort(hostName, port);
		playController.setPlayer(videoView);
		playController.createSubtitleView();
		playController.applyAudioOutput();

		// Disabled until onPrepared or onStart enables it, so keys cannot act on an unloaded
		// player; onSufaceCreate disables it again.
		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		mediaController.setEnabled(false);
		mediaController.setMediaPlayer(videoView);
		mediaController.setType(playType);
		mediaController.setCommantrol(this);

		settingController = new MediaSettingController(this);
		settingController.setAnchorView(videoView);
		settingController.setOnItemClick(settingItemListener);
		settingController.setOnMenuItemSelectedListener(this);

		settingDetailController = new MediaSettingDetailController(this);
		settingDetailController.setAnchorView(videoView);
		settingDetailController.setMediaPlayerSetting(videoView);
		settingDetailController.setOnItemClick(settingDetailItemListener);

		// PlayToController receives each field of the current item so its reportState calls
		// describe that item.
		playToController.setVideoView(videoView);
		playToController.setPlayToEnabled(true);
		playToController.setPlayer(this);
		playToController.setFilePath(playFile);
		playToController.setPlayFile(originalPlayFile);
		playToController.setMediaId(hostName);
		playToController.setMediaIndex(port);
		playToController.setMediaUrl(playName);
		playToController.setMediaTag(serverName);
		playToController.setTitleName(playlistTitle);
		playToController.setMediaTitle(thumbnail);
		playToController.setStereoMode(playMode);
		playToController.setMediaSource(backdrop);

		settingController
				.setControllerListener(new PlayerControlListener(this));
		settingDetailController
				.setControllerListener(new PlayerControlListener(this));

		playController.applyPlayConfig(playMode);
		cacheOverlay = new MediaTitlePopup(this);
		cacheOverlay.setPlayerControl((ICorePlayerControl) videoView);
		// Heartbeat is bound for non-live play and unbound in onDestroy under the same test.
		if (playType != PLAY_TYPE_LIVE && !serviceBound) {
			bindService(new Intent(this, HearbeatService.class),
					heartbeatConnection, BIND_AUTO_CREATE);
		}
		// Non-live items wait for the permission check run through TcpSettingTask before loading;
		// live items load at once in passthrough mode.
		if (playType != PLAY_TYPE_LIVE) {
			playController.checkPlayPermission(new TcpSettingTask(this,
					themePlay), hostName, port, userName);
		} else {
			requestMode = "passthrough";
			loadFile(playFile, playType, requestMode);
		}
		timedPopup = new TimedPopup(this);
		hintPopup = new HintPopup(this);
		if (this != null && !isFinishing()) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
		playController.fetchMediaInfo(new MovieDetailCallback(this), hostName,
				port, userName);
		try {
			// The demo image shows when the demo preference is set and is hidden after 60 s; a
			// failed preference read leaves it hidden.
			boolean supportDemo = playController.getPlayerContext()
					.getSharedPreferences("Preferences", MODE_MULTI_PROCESS)
					.getBoolean("demo", false);
			if (supportDemo) {
				demoImage.setVisibility(View.VISIBLE);
				handler.postDelayed(hideDemoRunnable, 60000);
			}
		} catch (Exception e) {
		}
		// sendLedTime formats with these, so it must not run before onCreate gets here.
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
		SystemProperties.set("renterix.play.state", "1");
		final boolean isByMovie = playController.isByMovie();
		LogUtil.info(TAG + " renterixPlayer oncrate isByMovie" + isByMovie);
		startChangeMovieService();
		// Opens the first play record window; onStart resets it again when playback actually
		// begins.
		startTime = System.currentTimeMillis();
		VDMLog.writeLog(1, TAG + " onCreate is3d " + is3d);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.info(TAG + "onStart");
		VDMLog.writeLog(1, TAG + " onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing paused first lets the buffering and resume callbacks restart playback.
		paused = false;
		if (playController != null) {
			playController.resume();
		}
		LogUtil.info(TAG + "onResume");
		VDMLog.writeLog(1, TAG + " onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Set before the controller pauses, so a late buffering-end or player resume does not
		// restart the video.
		paused = true;
		if (playController != null) {
			playController.pause();
		}
		LogUtil.info(TAG + "onPause");
		VDMLog.writeLog(1, TAG + " onPause");
	}

	/**
	 * Fetches the subtitle list first; SampleFilesCallback is given the URL to play.
	 */
	public final void startPlayUrl(final String url) {
		playController.fetchSubtitleList(new SampleFilesCallback(this, url),
				hostName, port, userName);
	}

	void load1905Url(String url) {
		SharedPreferences preferences = getApplicationContext()
				.getSharedPreferences("Preferences", MODE_MULTI_PROCESS);
		// The current name is read from shared preferences, empty when unset, and passed with the
		// URL to DrmPrepareTask.
		String name1905 = preferences.getString("name_1905_current", "");
		LogUtil.info(TAG + " get1905Url  name " + name1905);
		// Each call runs the task on its own single-thread executor, shut down once the task ends.
		ExecutorService drmExecutor = Executors.newSingleThreadExecutor();
		new DrmPrepareTask(this, name1905, url).executeOnExecutor(
				drmExecutor, new Void[0]);
		drmExecutor.shutdown();
	}

	/**
	 * Builds a JSON object whose sn field is the current time in ms as text, and returns an empty
	 * string if building it throws.
	 */
	static String buildSnPayload() {
		String sn = "";
		try {
			JSONObject json = new JSONObject();
			json.put("sn", String.valueOf(System.currentTimeMillis()));
			sn = json.toString();
		} catch (Exception e) {
		}
		return sn;
	}

	public final void loadFile(String url, int playType, String requestMode) {

		LogUtil.info(TAG + " loadFile  file" + url + "requestMode"
				+ requestMode);
		// The loading layout stays up until onPrepared, onStart or onResume(player) hides it.
		showLoadingLayout();
		this.playType = playType;
		if (live || playType == PLAY_TYPE_LIVE) {
			this.requestMode = "passthrough";
			loadVideoUrl(url, "passthrough");
		} else {
			if (url.startsWith("m1905://")) {
				load1905Url(url);
			} else if (playType == 5 || playType == 4 || playType == 6
					|| playType == 5) {
				if (playMode == 0) {
					LogUtil.info(TAG + "loadFile play Menu");
					loadVideoUrl(url, requestMode);
				} else {
					LogUtil.info(TAG + "loadFile play");
					// A null URL also goes to the playlist loader.
					if (url == null || !url.endsWith(".title")) {
						LogUtil.info(TAG + " loadMeda  file" + url);
						VDMLog.writeLog(1, TAG + " load playlist");
						playController.loadPlaylist(playlistCallback, url,
								userName);
					} else {
						loadVideoUrl(url, requestMode);
					}
				}
			} else {
				if (playType == 1 || playType == 2 || playType == 3) {
					playController.fetchPlayUrl(new PlayUrlCallback(this, url,
							requestMode), url, hostName, port, userName);
				}
			}
		}

		if (!wheelPlay && originalPlayFile != null
				&& !originalPlayFile.startsWith("m1905://")
				&& !originalPlayFile.startsWith("dbstar://") && !live
				&& playType != PLAY_TYPE_LIVE && playController != null) {
			playController.loadSubtitles(hostName, port, originalPlayFile,
					userName);
		}
	}

	/**
	 * Opens from the start with resume false and stores url in playFile, so changeQuality and
	 * other reloads reuse it.
	 */
	final void loadVideoUrl(String url, String requestMode) {
		LogUtil.info(TAG + " loadVideoUrl  file" + url + "requestMode"
				+ requestMode);
		if (playToController != null) {
			playToController.setAspectMode(playController.getQuality());
			playToController.setMediaType(requestMode);
			playToController.reportState(0);
		}
		playFile = url;
		videoView.setPlayMode(requestMode);
		videoView.setServerInfo(hostName, Integer.parseInt(tcpPort),
				Integer.parseInt(vtxPort));
		playController.openVideo(url, false, is3d);
	}

	private void showLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	final void hideLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Buffering start shows the overlay at 0 %; buffering end restarts the overlay's hide timer,
	 * stops the SHOW_CACHE loop and resumes unless paused. Every info code returns true.
	 */
	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			caching = true;
			if (cacheOverlay.isShowing()) {
				cacheOverlay.showBuffering(0);
			} else {
				cacheOverlay.showBuffering(0);
				cacheOverlay.showAt(videoView);
			}

		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			if (caching) {
				if (cacheOverlay.isShowing()) {
					cacheOverlay.cancelHide();
					cacheOverlay.scheduleHide();
				}
			}

			caching = false;
			handler.removeMessages(SHOW_CACHE);
			if (!paused) {
				videoView.resume();
			}
		}

		return true;
	}

	/**
	 * Shows the percent while it is below 100 and the player is not playing; otherwise runs the
	 * same cleanup as buffering end, so a playing video at 40 % counts as done buffering.
	 */
	@Override
	public void onBufferUpdate(MediaPlayer mediaPlayer, int percent) {

		if (percent < 100 && !videoView.isPlaying()) {
			if (percent < 0) {
				if (cacheOverlay.isShowing()) {
					cacheOverlay.showBuffering(0);
				} else {
					cacheOverlay.showBuffering(0);
					cacheOverlay.showAt(videoView);
				}
			} else {
				if (cacheOverlay.isShowing()) {
					cacheOverlay.showBuffering(percent);
				} else {
					cacheOverlay.showBuffering(percent);
					cacheOverlay.showAt(videoView);
				}
			}
		} else {

			if (caching) {
				if (cacheOverlay.isShowing()) {
					cacheOverlay.cancelHide();
					cacheOverlay.scheduleHide();
				}
			}

			caching = false;
			handler.removeMessages(SHOW_CACHE);
			if (!paused) {
				videoView.resume();
			}
		}
	}

	/**
	 * For the main video, not an ad, refreshes player info, enables the controller, reports state
	 * 2 and, on a first open with playMode not 0, shows the seek hint for DELAY ms.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		hideLoadingLayout();
		if (!adPlaying) {
			playController.refreshPlayerInfo();
			statusText.setVisibility(View.GONE);
			if (mediaController != null) {
				mediaController.setEnabled(true);
			}

			if (playToController != null) {
				playToController.setMediaType(requestMode);
				playToController.setAspectMode(playController.getQuality());
				playToController.reportState(2);
			}

			if (playController.isOpened() && playMode != 0) {
				playController.clearOpened();
				seekHint.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(SHOW_HINT, DELAY);
			}
		}

	}

	/**
	 * Resets the record window and resume position, sends the play LED and record reports, and
	 * schedules REFRESH after 1.5 s. After theme videos it sends RESUME_AFTER_AD in place of the
	 * play-to report. For the main video outside theme mode it repeats onPrepared's setup and
	 * broadcasts update.adfile.
	 */
	@Override
	public void onStart(AbsRenterixPlayer player) {
		LogUtil.info(TAG + " renterixPlayer onStart currentChapter"
				+ videoView.getCurrentChapter());
		LogUtil.info(TAG + " renterixPlayer onStart chapterCount"
				+ videoView.getChapterCount());
		startTime = System.currentTimeMillis();
		duration = videoView.getDuration();
		LogUtil.info(TAG + " renterixPlayer onStart duration " + duration);
		playController.setResumePosition(0);
		hideLoadingLayout();
		startLedService("play");
		sendPlayState();
		reportPlayback();
		boolean iscache = videoView.isCaching();
		LogUtil.info(TAG + " renterixPlayer onStart iscache" + iscache);

		if (resumingAfterAd) {
			handler.sendEmptyMessage(RESUME_AFTER_AD);
		} else if (playToController != null) {
			playToController.setMediaType(requestMode);
			playToController.setAspectMode(playController.getQuality());
			playToController.reportState(2);
		}
		handler.sendEmptyMessageDelayed(REFRESH, 1500);
		boolean adEnabled = playController.isAdEnabled();
		VDMLog.writeLog(1, TAG + " onStart----------- ad " + adPlaying
				+ " themeVideo " + adEnabled + " wheelPlay " + wheelPlay);
		if (!adPlaying && !adEnabled) {
			playController.refreshPlayerInfo();
			statusText.setVisibility(View.GONE);
			if (mediaController != null) {
				mediaController.setEnabled(true);
			}
			if (playController.isOpened() && playMode != 0) {
				playController.clearOpened();
				seekHint.setVisibility(View.VISIBLE);
				handler.sendEmptyMessageDelayed(SHOW_HINT, DELAY);
			}

			Intent ad = new Intent();
			ad.setAction("update.adfile");
			getApplicationContext().sendBroadcast(ad);
		}

	}

	/**
	 * themeNotify becomes true when which is 1 or bMVC is set.
	 */
	@Override
	public void onNotify(int which, boolean bMVC, int msgid) {
		LogUtil.info(TAG + "renterixPlayer  onNotify---- type " + which
				+ " bMVC " + bMVC);
		VDMLog.writeLog(1, TAG + "renterixPlayer  onNotify---- type " + which
				+ " bMVC " + bMVC);
		themeNotify = which == 1 || bMVC;
	}

	/**
	 * Picks what plays next, in this order: the next queued theme video; the saved main video once
	 * the theme queue is empty; the next server ad or a run of picture ads; the main file once ads
	 * end; the next wheel-play item; the next private video or episode; otherwise stopPlay.
	 */
	@Override
	public void onCompletion(AbsRenterixPlayer player) {
		boolean adEnabled = playController.isAdEnabled();
		boolean isByMovie = playController.isByMovie();
		VDMLog.writeLog(1, TAG + " onCompletion isThemeVideo " + adEnabled
				+ " isbyMovie" + isByMovie);
		LogUtil.info(TAG + " renterixPlayer  onCompletion ");
		if (securityDialog != null && securityDialog.isShowing()) {
			securityDialog.dismiss();
		}
		statusText.setVisibility(View.GONE);
		handler.removeMessages(REFRESH);
		if (adEnabled) {
			// The head of the theme queue is removed before it opens, so each item plays once.
			List<String> items = playController.getPlaylistItems();
			if (items.size() > 0) {
				String path = items.get(0);
				items.remove(0);
				hideAllPopups();
				videoView.closeFile();
				handler.removeMessages(REFRESH);
				paused = false;
				playController.resetSettings();
				videoView.setAd(true);
				videoView.openFile(path, 0, 1, false);
				return;
			}
			if (playController.isResumePending()) {
				// Theme videos are done, go back to the interrupted video
				resumingAfterAd = true;
				hideAllPopups();
				playController.setResumePending(false);
				playController.setAdEnabled(false);
				long position = playController.getLastPosition();
				String path = playController.getPlayUrl();
				LogUtil.info(TAG + " renterixPlayer  onCompletion resume play "
						+ path);
				// A local loopback URL is reopened in passthrough mode and any other in vmf, at
				// the saved position with the resume flag set.
				if (path.startsWith("http://127.0.0.1")) {
					videoView.setPlayMode("passthrough");
				} else {
					videoView.setPlayMode("vmf");
				}
				videoView.closeFile();
				handler.removeMessages(REFRESH);
				paused = false;
				playController.resetSettings();
				videoView.setAd(false);
				videoView.openFile(path, (int) position, 1, true);
				sendThemeVideoUpdate();
				return;
			}
		}
		sendThemeVideoUpdate();
		playController.setAdEnabled(false);
		// Server ads come from the notify info, and the head item is removed before it plays.
		SelveVelMode$NotifyMMAD adInfo = playController.getNotifyInfo();
		if (adInfo != null && adInfo.ads != null && adInfo.ads.size() > 0
				&& adPlaying) {
			SelveVelMode$AdsItem item = adInfo.ads.get(0);
			if ("video".equals(item.type)) {
				hideAllPopups();
				adInfo.ads.remove(0);
				videoView.closeFile();
				handler.removeMessages(REFRESH);
				paused = false;
				playController.resetSettings();
				videoView.setAd(true);
				videoView.openFile(item.url, 0, 1, false);
			} else if ("picture".equals(item.type)) {
				List<SelveVelMode$AdsItem> removes = new ArrayList<SelveVelMode$AdsItem>();
				List<String> adUrls = new ArrayList<String>();
				// Collects the leading run of picture ads: for [picture, picture, video] two
				// pictures are shown and the video stays queued.
				for (int i = 0; i < adInfo.ads.size()
						&& "picture".equals(adInfo.ads.get(i).type); i++) {
					adUrls.add(adInfo.ads.get(i).url);
					removes.add(adInfo.ads.get(i));
				}
				adInfo.ads.removeAll(removes);
				removes.clear();
				hideLoadingLayout();
				showAdPictures(adUrls);
			}

		} else if (adPlaying) {
			adPlaying = false;
			hideAllPopups();
			paused = false;
			loadFile(playFile, playType, requestMode);
		} else {
			VDMLog.writeLog(1, TAG + " onCompletion isWheelPlay " + wheelPlay);
			if (wheelPlay) {
				if (isByMovie) {
					LogUtil.info(TAG + " renterixPlayer onCompletion isByMovie"
							+ isByMovie);
					if (playController != null) {
						Intent intent = new Intent();
						intent.setAction(ACTION_UPDATE_CURRENT_VIDEO);
						getApplicationContext().sendBroadcast(intent);
						playController.startSetStateService("free");
					}
					isByMovie = false;
				}
				List<String> items = playController.getPlaylistNames();
				// pendingIndex advances and wraps: with 5 items and pendingIndex 4 the next index
				// is 0.
				int index = playController.pendingIndex + 1;
				if (items != null && items.size() > 0) {
					if (index >= items.size()) {
						index = 0;
					}
					LogUtil.info(TAG + " renterixPlayer  onCompletion isWheelPlay index "
							+ index);
					playController.pendingIndex = index;
					String path = items.get(index);
					hideAllPopups();
					videoView.closeFile();
					LogUtil.info(TAG + " renterixPlayer onCompletion closeFile ");
					LogUtil.info(TAG + " renterixPlayer onCompletion openFile path"
							+ path);
					// The title is the file name without its extension: /a/b/Movie.mkv gives
					// Movie, while .hidden, with its dot at 0, is kept whole.
					String name = path.substring(path.lastIndexOf("/") + 1,
							path.length());
					int dotIndex = name.lastIndexOf(".");
					if (dotIndex > 0) {
						playName = name.substring(0, dotIndex);
					} else {
						playName = name;
					}
					handler.removeMessages(REFRESH);
					paused = false;
					playController.resetSettings();
					videoView.setAd(false);
					videoView.openFile(path, 0, 1, false);
					return;
				}
			}
			if (isByMovie) {
				VDMLog.writeLog(1, "renterixPlayer send toclean");
				if (playController != null) {
					playController.startSetStateService("toclean");
				}
			}
			// Types other than 2, 3, 5 and 6 stop here.
			if (playType != 3 && playType != 6) {
				if (playType != 2 && playType != 5) {
					stopPlay();
				} else if (privVideoList != null) {
					// seasonIndex walks the private list: with 3 videos and seasonIndex 1 the
					// video at index 2 plays; at index 2 playback stops.
					if (seasonIndex < privVideoList.size() - 1) {
						seasonIndex++;
						String videoUrl = privVideoList.get(seasonIndex).file;
						playName = privVideoList.get(seasonIndex).title;
						originalPlayFile = videoUrl;
						String[] info = VideoPlayController.buildPlayParams(2,
								videoUrl);
						String url = info[0];
						playType = Integer.parseInt(info[1]);
						requestMode = info[2];
						playlistTitle = null;
						startPlayback(url, originalPlayFile, playName,
								playType, 1);
					} else {
						stopPlay();
					}
				} else {
					stopPlay();
				}
			} else if (episodeList != null) {
				// At the last episode of a season the next season starts at episode 0, and when no
				// season is left playback stops. Example: a season of 10 with episodeIndex 9 moves
				// on to the next season at episode 0.
				if (episodeIndex == episodeList.get(seasonIndex).episodes
						.size() - 1) {
					seasonIndex++;
					if (episodeList.size() == seasonIndex) {
						stopPlay();
						return;
					}
					episodeIndex = 0;
				} else {
					episodeIndex++;
				}
				String episodeFile = originalPlayFile = episodeList
						.get(seasonIndex).episodes.get(episodeIndex).file;
				// buildPlayParams returns the URL, play type and request mode as strings; the type
				// is parsed back to int.
				String[] info = VideoPlayController.buildPlayParams(3,
						episodeFile);
				String url = info[0];
				playType = Integer.parseInt(info[1]);
				requestMode = info[2];
				playlistTitle = null;
				startPlayback(url, originalPlayFile, playName, playType, 1);
				// Play-to ids are updated after playback starts so they match the new episode.
				int seasonId = episodeList.get(seasonIndex).seasonId;
				int episodeId = episodeList.get(seasonIndex).episodes
						.get(episodeIndex).episodeId;
				if (playToController != null) {
					playToController.setSeasonId(seasonId);
					playToController.setEpisodeId(episodeId);
				}
			} else {
				stopPlay();
			}
		}
	}

	/**
	 * Reports the 3D flag as last set by onCreate, openMedia, playVideo or playVideoLink.
	 */
	@Override
	public final boolean is3dMode() {
		return is3d;
	}

	/**
	 * Logs the failure and keeps extra in errorRemark for the next play record. For the main video
	 * it reports the error and returns; during ads it moves to the next ad or back to the main
	 * file, as onCompletion does. Both paths return false.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		VDMLog.writeLog(4, String.valueOf(ErrorJsonBuilder.buildErrorJson(
				"playError ", Integer.valueOf(1),
				"Plcore OnMeidaPlayBackFailed error " + extra,
				"playError fail")));
		this.errorRemark = "playError" + extra;
		LogUtil.error(TAG + "renterixPlayer  onError " + adPlaying);
		if (!adPlaying) {
			reportPlayError();
			return false;
		}
		SelveVelMode$NotifyMMAD adInfo = playController.getNotifyInfo();
		if (adInfo != null && adInfo.ads != null && adInfo.ads.size() > 0
				&& adPlaying) {
			SelveVelMode$AdsItem item = adInfo.ads.get(0);
			if ("video".equals(item.type)) {
				hideAllPopups();
				adInfo.ads.remove(0);
				videoView.closeFile();
				handler.removeMessages(REFRESH);
				paused = false;
				playController.resetSettings();
				videoView.setAd(true);
				videoView.openFile(item.url, 0, 1, false);
			} else if ("picture".equals(item.type)) {
				List<SelveVelMode$AdsItem> removes = new ArrayList<SelveVelMode$AdsItem>();
				List<String> adUrls = new ArrayList<String>();
				for (int i = 0; i < adInfo.ads.size()
						&& "picture".equals(adInfo.ads.get(i).type); i++) {
					adUrls.add(adInfo.ads.get(i).url);
					removes.add(adInfo.ads.get(i));
				}
				adInfo.ads.removeAll(removes);
				removes.clear();
				hideLoadingLayout();
				showAdPictures(adUrls);
			}
		} else if (adPlaying) {
			adPlaying = false;
			hideAllPopups();
			paused = false;
			loadFile(playFile, playType, requestMode);
		}
		return false;
	}

	/**
	 * The player resumed: hides the overlay, stops the SHOW_CACHE loop and reports play; if the
	 * activity paused meanwhile, the player is paused again.
	 */
	@Override
	public void onResume(AbsRenterixPlayer player) {
		LogUtil.info(TAG + "renterixPlayer  onResume ");
		if (playToController != null) {
			playToController.reportState(2);
		}

		if (cacheOverlay.isShowing()) {
			cacheOverlay.hide();
		}
		caching = false;
		startLedService("play");
		sendPlayState();
		reportPlayback();
		handler.removeMessages(SHOW_CACHE);
		hideLoadingLayout();
		if (paused && videoView != null) {
			videoView.pause();
		}
	}

	@Override
	public void onSufaceCreate() {
		if (mediaController != null) {
			mediaController.setEnabled(false);
		}
		showLoadingLayout();
		LogUtil.info(TAG + " onSufaceCreate ");
		VDMLog.writeLog(1, TAG + " onSufaceCreate");
	}

	/**
	 * Surface loss hides the status text and every popup so none stay over a missing video.
	 */
	@Override
	public void onSurfaceDestory() {
		statusText.setVisibility(View.GONE);
		hideAllPopups();
		LogUtil.info(TAG + "onSurfaceDestory ");
		VDMLog.writeLog(1, TAG + " onSurfaceDestory");
	}

	/**
	 * Hides the OSD, overlay, both wheels and the timed popup; each is null-checked because
	 * onDestroy sets them to null.
	 */
	final void hideAllPopups() {
		if (mediaController != null) {
			mediaController.hide();
		}
		if (cacheOverlay != null) {
			cacheOverlay.hide();
		}
		if (settingController != null) {
			settingController.hide();
		}
		if (settingDetailController != null) {
			settingDetailController.hide();
		}
		if (timedPopup != null) {
			timedPopup.hide();
		}
	}

	/**
	 * The player paused: reports state 3, the pause LED, a pause action and a record update.
	 */
	@Override
	public void onPause(AbsRenterixPlayer player) {
		LogUtil.info(TAG + " renterixPlayer onPause ");
		if (playToController != null) {
			playToController.reportState(3);
		}
		sendPauseState();
		startLedService("pause");
		reportPlayback();
	}

	/**
	 * Seek state 6 alone refreshes the OSD position.
	 */
	@Override
	public void onSeekState(int state) {
		if (state == 6) {
			if (mediaController != null) {
				mediaController.refreshPosition();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.info(TAG + " onStop ");
		VDMLog.writeLog(1, TAG + " onStop");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VDMLog.writeLog(1, TAG + " onDestroy");
		// As in stopPlay, play-to lets go of this player, so a later StartPlay goes to PlayToService.
		if (playToController != null) {
			playToController.refreshServer();
		}
		if (playType != PLAY_TYPE_LIVE && serviceBound) {
			serviceBound = false;
			unbindService(heartbeatConnection);
		}

		// The ad dialog's dismiss callback is suppressed before it is dismissed, as in
		// startPlayback and the back-key path.
		if (playlistDialog != null && playlistDialog.isShowing()) {
			playlistDialog.suppressDismissCallback();
			playlistDialog.dismiss();
		}
		sendThemeVideoUpdate();

		clearLedFlags();
		startLedService("clean");
		handler.removeCallbacks(hideDemoRunnable);
		handler.removeCallbacks(hideOsdRunnable);
		handler.removeMessages(REFRESH);
		// Clears whatever is still queued, including SHOW_CACHE, SHOW_HINT and the demo tasks.
		handler.removeCallbacksAndMessages(null);
		// The player is stopped and released before the controllers that use it, and each
		// reference is nulled after release.
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.releaseView();
			videoView = null;
		}

		if (playController != null) {
			playController.release();
			playController = null;
		}

		if (mediaController != null) {
			mediaController.release();
			mediaController = null;
		}

		if (cacheOverlay != null) {
			cacheOverlay.release();
			cacheOverlay = null;
		}

		if (timedPopup != null) {
			timedPopup.cancelAll();
			timedPopup = null;
		}

		if (settingController != null) {
			settingController.release();
			settingController.setOnItemClick(null);
			settingController = null;
		}

		if (settingDetailController != null) {
			settingDetailController.release();
			settingDetailController.setOnItemClick(null);
			settingDetailController = null;
		}
		apiClient = null;
		LogUtil.info(TAG + " onDestroy");
	}

	/**
	 * True while an ad, live play or theme mode is active.
	 */
	@Override
	public final boolean isAdOrLivePlay() {
		boolean adEnabled = playController.isAdEnabled();
		return adPlaying || live || adEnabled;
	}

	/**
	 * Pushes the play record first, while videoView still has its position, audio and subtitle,
	 * then reports state 4, clears LEDs and queued tasks, stops playback and finishes.
	 */
	@Override
	public final void stopPlay() {
		LogUtil.info(TAG + " stopPlay  ");
		VDMLog.writeLog(1, TAG + " stopPlay --------------- ");
		pushPlayRecord();
		if (playToController != null) {
			playToController.reportState(4);
			playToController.setPlayToEnabled(false);
			playToController.refreshServer();
		}

		sendThemeVideoUpdate();
		hideAllPopups();
		clearLedFlags();
		startLedService("clean");
		handler.removeCallbacks(hideDemoRunnable);
		handler.removeCallbacks(hideOsdRunnable);
		handler.removeMessages(REFRESH);
		if (videoView != null) {
			videoView.stopPlayback();
		}
		finish();
	}

	/**
	 * Switches to theme mode, fills the queue from url and count and opens the first item at once,
	 * so the queue must not be empty after filling. onCompletion plays the rest and then returns
	 * to the saved video.
	 */
	@Override
	public final void playThemeVideo(String url, int count) {
		if (!adPlaying && !playController.isAdEnabled()) {
			// The main video's URL and position are saved only when no ad or theme video is
			// playing. Chained theme videos therefore keep the position of the original video.
			long position = videoView.getCurrentPosition();
			playController.setPlayUrl(playFile);
			playController.setResumePending(true);
			playController.setLastPosition(position);
		}

		playController.setAdEnabled(true);
		if (playlistDialog != null) {
			playlistDialog.dismiss();
		}
		playController.fillPlaylistItems(url, count);
		List<String> items = playController.getPlaylistItems();
		String path = items.get(0);
		items.remove(0);
		hideAllPopups();
		videoView.closeFile();
		handler.removeMessages(REFRESH);
		paused = false;
		playController.resetSettings();
		videoView.setAd(true);
		videoView.openFile(path, 0, 1, false);
	}

	/**
	 * Leaves wheel mode and drops its list and index.
	 */
	@Override
	public final void clearWheelPlay() {
		wheelPlay = false;
		playController.pendingIndex = -1;
		playController.setPlaylistNames(null);
	}

	/**
	 * If the video now playing is one of the wheel-play items, playback stops; otherwise wheel
	 * mode is cleared as in clearWheelPlay.
	 */
	@Override
	public final void checkWheelPlay() {
		if (wheelPlay) {
			String path = videoView.getPlayerPath();
			List<String> items = playController.getPlaylistNames();
			if (items != null && items.size() > 0 && items.contains(path)) {
				stopPlay();
				return;
			}
		}
		wheelPlay = false;
		playController.pendingIndex = -1;
		playController.setPlaylistNames(null);
	}

	/**
	 * A non-empty path switches to wheel play of that item and starts it through startPlayUrl; an
	 * empty path fetches a list through StringListCallback.
	 */
	@Override
	public final void openMedia(String path, String thumbnail,
			String backdrop, boolean is3d, String title) {
		if (!TextUtils.isEmpty(path)) {
			wheelPlay = true;
			playName = title;
			this.is3d = is3d;
			playFile = path;
			originalPlayFile = path;
			playToController.setMediaTitle(thumbnail);
			playToController.setMediaSource(backdrop);
			playToController.setMediaUrl(playName);
			playToController.setPrimaryUrl(path);
			playToController.setPlayFile(path);
			startPlayUrl(path);
		} else {
			playController.fetchSubtitleList(new StringListCallback(this),
					hostName, port, userName);
		}
	}

	/**
	 * Pauses, shows the OSD with timeout 0, clears the speed values on play-to and reports state 3
	 * with the pause LED, pause action and record update.
	 */
	@Override
	public final void pausePlayback() {
		videoView.pause();
		if (cacheOverlay != null) {
			cacheOverlay.hide();
		}
		showOsd(0);
		if (playToController != null) {
			playToController.setPrimaryUrl(null);
			playToController.setSecondaryUrl(null);
		}
		if (playToController != null) {
			playToController.reportState(3);
		}
		startLedService("pause");
		sendPauseState();
		reportPlayback();
	}

	/**
	 * Fast forward or rewind is cancelled by setting the speed back to 1 before resuming.
	 */
	@Override
	public final void resumePlayback() {
		if (videoView.getPlaySpeed() != 1) {
			videoView.setPlaySpeed(1);
		}
		if (playToController != null) {
			playToController.setPrimaryUrl(null);
			playToController.setSecondaryUrl(null);
		}
		if (mediaController != null) {
			mediaController.hide();
		}
		videoView.resume();
		cacheOverlay.hide();

		if (playToController != null) {
			playToController.reportState(2);
		}
		startLedService("play");
		sendPlayState();
		reportPlayback();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		LogUtil.info(TAG + "---dispatchKeyEvent----" + event.getKeyCode());
		return super.dispatchKeyEvent(event);
	}

	/**
	 * uniqueDown is true for the first down event of a press, so most actions ignore key repeats;
	 * result stays true and marks the key as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		LogUtil.info(TAG + "---onKeyDown---- keyCode" + keyCode + "--uniqueDown="
				+ uniqueDown);
		boolean result = true;
		boolean isByMovie = playController.isByMovie();
		boolean isPlayCtrl = playController.isPlayCtrl();
		boolean adEnabled = playController.isAdEnabled();
		LogUtil.info(TAG + "---onKeyDown---- isByMovie" + isByMovie
				+ "--isPlayCtrl=" + isPlayCtrl);
		LogUtil.info(TAG + "---onKeyDown---- adPlay" + adPlaying
				+ "--isThemeVideo=" + adEnabled);
		// During ads without isByMovie, or in live play, the back key (4) closes the ad dialog and
		// stops, and other keys get the default handling. During ads with isByMovie every key is
		// swallowed.
		if ((adPlaying && !isByMovie) || live) {
			if (keyCode == 4 && uniqueDown) {
				if (playlistDialog != null && playlistDialog.isShowing()) {
					playlistDialog.suppressDismissCallback();
					playlistDialog.dismiss();
				}
				stopPlay();
				return result;
			}
			return super.onKeyDown(keyCode, event);
		} else if (adPlaying && isByMovie) {
			return result;
		}
		// The stop key (86) opens the promotion dialog unless isByMovie lacks play control, theme
		// mode is on, or an isByMovie session with play control is in passthrough.
		if (keyCode == 86 && uniqueDown) {
			if ((isByMovie && !isPlayCtrl) || adEnabled
					|| (isByMovie && isPlayCtrl && playController
							.isPassthroughMode())) {
				return result;
			}
			showPromotionDialog();
		} else if ((keyCode == 67 || keyCode == 10003 || keyCode == 2013
				|| keyCode == 230 || keyCode == 1010) && uniqueDown) {
			String hintAudio = getString(R.string.hint_dialog_audio_track);
			if (timedPopup != null && timedPopup.isShowing()) {
				String str = timedPopup.getTitleText();
				if (!TextUtils.isEmpty(str) && hintAudio.equals(str)) {
					int audioIndex = videoView.getCurrentAudioStream(-1);
					int total = videoView.getAudioStreamCount();
					if (total == 0) {
					} else if (total == 1) {
						onSettingSelected(3);
					} else {
						if (audioIndex == total - 1) {
							audioIndex = -1;
						}
						selectAudio(audioIndex + 1);
					}
				} else {
					onSettingSelected(3);
				}
			} else {
				onSettingSelected(3);
			}
		} else if ((keyCode == 2012 || keyCode == 10002 || keyCode == 231
				|| keyCode == 1004 || keyCode == 279) && uniqueDown) {
			String hint = getString(R.string.hint_dialog_subtitles);
			if (timedPopup != null && timedPopup.isShowing()) {
				String str = timedPopup.getTitleText();
				if (!TextUtils.isEmpty(str) && hint.equals(str)) {
					int currentSubtitle = videoView.getCurrentSubtitle(-1);
					int subtitleCount = videoView.getSubtitleCount(false);
					boolean subtitleVisible = videoView.getSubtitleVisible();
					currentSubtitle = subtitleVisible ? currentSubtitle : -1;
					if (subtitleCount == 0) {
						closeSubtitle();
					} else {
						int currentIndex = currentSubtitle + 1;
						if (currentIndex >= subtitleCount) {
							closeSubtitle();
						} else {
							// Subtitle positions in the setting list start at 3
							currentIndex += 3;
							selectSubtitle(currentIndex);
						}
					}

				} else {
					onSettingSelected(4);
				}

			} else {
				onSettingSelected(4);
			}
		} else if (keyCode == 4 && uniqueDown) {
			if ((isByMovie && !isPlayCtrl) || adEnabled
					|| (isByMovie && isPlayCtrl && playController
							.isPassthroughMode())) {
				return result;
			}
			if (playType != PLAY_TYPE_LIVE) {
				showPromotionDialog();
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER || keyCode == 85) {
			if ((isByMovie && !isPlayCtrl) || adEnabled) {
				return result;
			}
			float playSpeed = videoView.getPlaySpeed();
			boolean isMenu = videoView.isMenu();
			if (uniqueDown && isMenu) {
				if (videoView != null) {
					videoView.setAction(5, 0, 0);
				}
			} else if (uniqueDown && videoView.isPlaying() && playSpeed == 1) {
				pausePlayback();
			} else if ((uniqueDown && !videoView.isPlaying())
					|| (uniqueDown && playSpeed != 1)) {
				resumePlayback();
			}
			return result;
		} else if (keyCode == 22 || keyCode == 21) {
			if (!videoView.isPlaying()) {
				return false;
			}
			boolean isMenu = videoView.isMenu();
			LogUtil.info(TAG + " onKeyDown isMenu " + isMenu);
			if (uniqueDown && isMenu) {
				if (videoView != null) {
					videoView.setAction(keyCode == 22 ? 2 : 1, 0, 0);
				}
			} else if (uniqueDown) {
				if ((isByMovie && !isPlayCtrl) || adEnabled) {
					return result;
				}
				if (seekHint.getVisibility() == View.VISIBLE && keyCode == 21) {
					videoView.seekTo(0);
				} else {
					seekHint.setVisibility(View.GONE);
					showOsd(5000);
				}
			}
		} else if (keyCode == 20 || keyCode == 19 || keyCode == 88
				|| keyCode == 87) {
			if (!videoView.isPlaying()) {
				return false;
			}
			boolean isMenu = videoView.isMenu();
			if (uniqueDown && isMenu) {
				if (videoView != null) {
					videoView.setAction(keyCode == 19 ? 3 : 4, 0, 0);
				}
			} else {
				if ((isByMovie && !isPlayCtrl) || adEnabled) {
					return result;
				}
				// Chapter keys act when there is more than one chapter and the current one is not
				// 0. With 5 chapters and chapter 2 current, down seeks 3 and up seeks 1; at
				// chapter 1 up does nothing.
				int total = videoView.getChapterCount(), currentIndex = videoView
						.getCurrentChapter();
				if (total > 1 && currentIndex != 0) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == 87) {
						if (currentIndex + 1 <= total) {
							seekChapter(currentIndex + 1);
							if (playToController != null) {
								playToController.refreshState();
							}
						}
					} else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == 88)
							&& currentIndex - 1 > 0) {
						seekChapter(currentIndex - 1);
						if (playToController != null) {
							playToController.refreshState();
						}
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu is blocked in theme mode and for playType 10. The chapter, quality and
			// other menu flags each need either no isByMovie or isByMovie with play control;
			// quality also needs a player type other than 1.
			if (adEnabled || playType == 10) {
				return result;
			}
			if (uniqueDown) {
				if (settingController != null) {
					if (settingController != null) {
						int total = videoView.getChapterCount(), currentIndex = videoView
								.getCurrentChapter();
						int playerType = playController.getPlayerType();
						settingController.buildMenu(total > 1
								&& currentIndex != 0
								&& (!isByMovie || isPlayCtrl), playerType != 1
								&& (!isByMovie || isPlayCtrl), !isByMovie
								|| isPlayCtrl, !themeNotify);
					}
					// Subtitle data is reloaded before each showing so the detail wheel lists the
					// current tracks.
					settingDetailController.clearSubtitleData();
					settingDetailController.loadSubtitleData();
					settingController.show(5);
				}
				return result;
			}
		} else if (keyCode == 89 || keyCode == 92) {
			if (!adEnabled) {
				applySpeedKey(REWIND, videoView.getPlaySpeed());
			}
			return result;
		} else if (keyCode == 90 || keyCode == 93) {
			if (!adEnabled) {
				applySpeedKey(FORWARD, videoView.getPlaySpeed());
			}
			return result;
		} else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == 91)
				&& playController != null && playController.isReady()
				&& hintPopup != null) {
			hintPopup.show(videoView);
			return result;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Seeks, records a chapter action and shows the chapter on the overlay with a fresh hide
	 * timer.
	 */
	@Override
	public final void seekChapter(int index) {
		if (videoView != null) {
			LogUtil.info(TAG + "checkChapter" + index);
			videoView.seekChapter(index);
			addPlayAction(STRING_CHAPTER_KEY, "" + index);
			cacheOverlay.showChapter(index);
			cacheOverlay.showAt(videoView);
			cacheOverlay.cancelHide();
			cacheOverlay.scheduleHide();
		}
	}

	@Override
	public final void setSubtitleDelay(float delay) {
		playController.setSubtitleDelay(delay);
	}

	@Override
	public final void setSubtitleSize(int size) {
		playController.setSubtitleSize(size);
	}

	@Override
	public final void setSubtitleColor(String color) {
		playController.setSubtitleColor(color);
	}

	@Override
	public final void setSubtitleStyle(String style) {
		playController.setSubtitleStyle(style);
	}

	@Override
	public final void setSubtitleBottom(int bottom) {
		playController.setSubtitleBottom(bottom);
	}

	/**
	 * Position 2 in the detail wheel is the subtitles-off entry.
	 */
	@Override
	public final void closeSubtitle() {
		if (videoView != null) {
			videoView.setSubtitleVisible(false);
		}
		settingDetailController.setCheckedPosition(2);
		timedPopup.show(videoView);
		final String title = getString(R.string.hint_dialog_subtitles), content = getString(R.string.play_subtitle_off);
		timedPopup.setTexts(title, content);
		LogUtil.info(" VideoPlayerActivity closeSubtite ");
	}

	/**
	 * position is a wheel position in which subtitles start at 3, so 3 selects subtitle 0. A
	 * nonzero subtitle delay is reset to 0. The popup counts from 1: index 0 of 4 shows as (1/4).
	 */
	@Override
	public final void selectSubtitle(int position) {
		int subtitleIndex = position - 3;
		int subtitleCount = settingDetailController.getSubtitleCount();
		videoView.setSubtitleVisible(true);
		String subtitleName = null;
		if (videoView != null && subtitleIndex < subtitleCount) {
			LogUtil.info(" VideoPlayerActivity setSubtitle index "
					+ subtitleIndex);
			if (Float.compare(videoView.getSubTitleDelay(), 0.0F) != 0) {
				playController.setSubtitleDelay(0.0F);
			}
			videoView.setSubtitle(subtitleIndex);
			subtitleName = videoView.getSubtitleName(subtitleIndex);
			addPlayAction(STRING_SUBTITLE_KEY, subtitleName);
			playController.setSelectedSubIndex(subtitleIndex);
		}
		settingDetailController.setCheckedPosition(position);
		String title = getString(R.string.hint_dialog_subtitles);
		subtitleIndex++;
		String content = "(" + subtitleIndex + "/" + subtitleCount + ")  "
				+ subtitleName;
		timedPopup.show(videoView);
		timedPopup.setTexts(title, content);
	}

	/**
	 * index counts from 0; the popup counts from 1, so index 1 of 3 tracks shows as (2/3).
	 */
	@Override
	public final void selectAudio(int index) {
		if (videoView != null) {
			videoView.setAudiaStream(index);
			String audioName = videoView.getAudioSreamName(index);
			addPlayAction(STRING_AUDIO_KEY, audioName);
			playController.setSelectedIndex(index);
			settingDetailController.setCheckedPosition(index);
			String title = getString(R.string.hint_dialog_audio_track);
			String content = "(" + (index + 1) + "/"
					+ videoView.getAudioStreamCount() + ")  " + audioName;
			timedPopup.show(videoView);
			timedPopup.setTexts(title, content);
		}
		LogUtil.info(" VideoPlayerActivity setAudio index " + index);
	}

	@Override
	public final String getQuality() {
		return playController.getQuality();
	}

	@Override
	public final String getBitrateLimit() {
		return playController.getBitrateLimit();
	}

	/**
	 * Records a quality action while the position is still valid, then reloads the same playFile
	 * with the new quality and bitrate limit.
	 */
	@Override
	public final void changeQuality(String quality, String codeValue) {
		handler.removeMessages(REFRESH);
		showLoadingLayout();
		videoView.getDuration();
		videoView.getCurrentPosition();
		hideAllPopups();
		paused = false;
		addPlayAction(STRING_QUALITY_KEY, quality);
		playController.resetSettings();
		playController.setQuality(quality);
		playController.setBitrateLimit(codeValue);
		loadFile(playFile, playType, requestMode);
		LogUtil.info(" VideoPlayerActivity checkQuaily quality " + quality
				+ " codeValue " + codeValue);
	}

	/**
	 * A value outside 0 to 2 that differs from the current mode sets no mode but still resets the
	 * window and reloads the file.
	 */
	@Override
	public final void changeDisplayMode(int mode) {
		if (mode != videoView.getDisplayMode()) {
			handler.removeMessages(REFRESH);
			switch (mode) {
			case 0:
				videoView.setDisplayMode(0);
				break;
			case 1:
				videoView.setDisplayMode(1);
				break;
			case 2:
				videoView.setDisplayMode(2);
				break;
			default:
				break;
			}
			settingDetailController.initWindow();
			loadFile(playFile, playType, requestMode);
			LogUtil.info(" VideoPlayerActivity doDisPlayMode  positon " + mode);
		}
	}

	/**
	 * Action ids for applySpeedKey, also passed to setPlayState.
	 */
	private static final int PLAY = 0;
	private static final int FORWARD = 1;
	private static final int REWIND = 2;

	/**
	 * Forward doubles positive speeds up to 32 and starts at 2 from normal or reverse play: 1, 2,
	 * 4 up to 32. Rewind starts at -2 from any speed of 1 or more and doubles negative speeds down
	 * to -32: -2, -4. At a limit no speed change or action is recorded, but the detail wheel is
	 * still updated.
	 */
	void applySpeedKey(int action, float speed) {
		switch (action) {
		case PLAY:
			if (videoView.isPlaying() && speed == 1) {
				settingDetailController.setPlayState(true, PLAY);
				pausePlayback();
				break;
			}
			settingDetailController.setPlayState(false, PLAY);
			resumePlayback();
			break;
		case FORWARD:
			if (speed != 32) {
				float forwardSpeed = 2;
				if (speed != 1 && !(speed < 0)) {
					forwardSpeed = 2 * speed;
				}
				addPlayAction(STRING_FORWARD_KEY, STRING_VALUE_FORWARD);
				setPlaySpeed(forwardSpeed);
				if (playToController != null) {
					// The new speed goes to play-to as the primary URL for forward and the
					// secondary URL for rewind, with state 3.
					playToController.setPrimaryUrl(String.valueOf(forwardSpeed));
					playToController.reportState(3);
				}
			}
			settingDetailController.setPlayState(true, FORWARD);
			break;
		case REWIND:
			if (speed != -32) {
				float rewindSpeed;
				if (speed >= 1) {
					rewindSpeed = -2;
				} else {
					rewindSpeed = 2 * speed;
				}
				addPlayAction(STRING_REWIND_KEY, STRING_VALUE_REWIND);
				setPlaySpeed(rewindSpeed);
				if (playToController != null) {
					playToController.setSecondaryUrl(String.valueOf(rewindSpeed));
					playToController.reportState(3);
				}
			}
			settingDetailController.setPlayState(true, REWIND);
			break;
		default:
			break;
		}
	}

	/**
	 * SeekCompleteRunnable runs on the UI thread even when videoView is null.
	 */
	@Override
	public final void seekTo(long position) {
		if (videoView != null) {
			videoView.seekTo(position);
		}
		runOnUiThread(new SeekCompleteRunnable(this));
	}

	/**
	 * Changes speed and shows the new speed on the overlay.
	 */
	@Override
	public final void setPlaySpeed(float speed) {
		LogUtil.info(TAG + " FFORREW " + speed);
		videoView.setPlaySpeed(speed);
		if (cacheOverlay != null) {
			cacheOverlay.showSpeed(speed);
			cacheOverlay.showAt(videoView);
		}
	}

	/**
	 * Replaces the item with a vmf link: updates the 3D LEDs, clears the playlist title, fills
	 * play-to and starts with playMode 1.
	 */
	@Override
	public final void playVideoLink(String playUrl, String playFile,
			String title, int playType, String thumbnail, String backdrop,
			boolean is3d) {

		LogUtil.info(TAG + "resetPlay ");
		this.requestMode = "vmf";
		this.is3d = is3d;
		if (this.is3d) {
			startLedService("3d");
			show3dFlag();
		} else {
			startLedService("3doff");
			hide3dFlag();
		}
		this.playlistTitle = null;
		if (playToController != null) {
			playToController.setFilePath(playUrl);
			playToController.setPlayFile(playFile);
			playToController.setMediaUrl(title);
			playToController.setMediaTitle(thumbnail);
			playToController.setMediaSource(backdrop);
			playToController.setStereoMode(1);
			playToController.setTitleName(null);
			playToController.setMediaType(this.requestMode);
		}
		startPlayback(playUrl, playFile, title, playType, 1);
	}

	/**
	 * Replaces the item from a full description; empty ports get the same defaults as in onCreate.
	 * Types 3 and 6 use the given episodeList or fetch one, and other types clear the show, season
	 * and episode ids on play-to.
	 */
	@Override
	public final void playVideo(String playUrl, String playFile, String title,
			int playType, String requestMode, String hostName, int port,
			int tvshowId, int seasonId, int episodeId, String playlistTitle,
			List<SelveVelMode$EpisondesData> episodeList, int playMode,
			String vtxPort, String tcpPort, int libId, boolean is3d) {

		this.is3d = is3d;
		if (this.is3d) {
			startLedService("3d");
			show3dFlag();
		} else {
			startLedService("3doff");
			hide3dFlag();
		}

		live = false;

		this.vtxPort = TextUtils.isEmpty(vtxPort) ? "32080" : vtxPort;
		this.tcpPort = TextUtils.isEmpty(tcpPort) ? "33000" : tcpPort;
		this.hostName = hostName;
		this.port = port;
		this.requestMode = requestMode;
		this.playlistTitle = playlistTitle;
		if (playType != 3 && playType != 6) {
			if (playToController != null) {
				playToController.setTvShowId(-1);
				playToController.setSeasonId(-1);
				playToController.setEpisodeId(-1);
			}
		} else if (episodeList == null) {
			loadEpisodeList(tvshowId, hostName, this.port, seasonId,
					episodeId, libId);
		} else {
			this.episodeList = episodeList;
		}
		playToController.setFilePath(playUrl);
		playToController.setPlayFile(playFile);
		playToController.setMediaId(hostName);
		playToController.setMediaIndex(port);
		playToController.setMediaUrl(title);
		startPlayback(playUrl, playFile, title, playType, playMode);
	}

	/**
	 * Common path for a new item: drops ad state and the ad dialog, stops REFRESH, resets
	 * settings, stores the item and loads it. A playlist title puts the view in mode 2. Callers
	 * must set requestMode first, because loadFile is given the field.
	 */
	public final void startPlayback(String playUrl, String playFile,
			String title, int playType, int playMode) {
		adPlaying = false;
		if (playlistDialog != null && playlistDialog.isShowing()) {
			playlistDialog.suppressDismissCallback();
			playlistDialog.dismiss();
		}
		handler.removeMessages(REFRESH);
		showLoadingLayout();
		hideAllPopups();
		paused = false;
		playController.resetSettings();
		this.playMode = playMode;
		this.playType = playType;
		this.originalPlayFile = playFile;
		this.playFile = playUrl;
		this.playName = title;
		if (!TextUtils.isEmpty(this.playlistTitle)) {
			if (playToController != null) {
				playToController.setTitleName(this.playlistTitle);
			}
			videoView.setMode(2);
		}
		loadFile(playUrl, playType, requestMode);
		startChangeMovieService();
	}

	/**
	 * With out quality 1 the OSD shows resolution and rate; passthrough mode also shows the
	 * resolution.
	 */
	final void showOsd(int timeout) {
		if (mediaController != null) {
			mediaController.setTitle(playName);
			boolean useCode = false;
			if (playController.getOutQuality() == 1) {
				useCode = true;
			}

			String resolution = playController.getResolution();
			LogUtil.info(TAG + " showOsd resolution " + resolution);
			mediaController.setResulution(resolution,
					"passthrough".equals(requestMode) || useCode);
			mediaController.setRate(useCode);
			playController.clearOpened();
			mediaController.setPlaylistTitle(playlistTitle);
			mediaController.showControls(timeout);
		}

	}

	/**
	 * Bundles the current audio stream's name, index and the stream count.
	 */
	@Override
	public final AudioTrackInfo getCurrentAudioInfo() {
		int currentAudioStream = videoView.getCurrentAudioStream(-1);
		String audioName = videoView.getAudioSreamName(currentAudioStream);
		int audioStreamCount = videoView.getAudioStreamCount();
		LogUtil.info(TAG + "getCurrentAudioInfo currentAudio"
				+ currentAudioStream + " count" + audioStreamCount);
		AudioTrackInfo info = new AudioTrackInfo();
		info.name = audioName;
		info.index = currentAudioStream;
		info.count = audioStreamCount;
		return info;
	}

	/**
	 * Bundles the current subtitle's name, index, count and visibility.
	 */
	@Override
	public final MediaInfo getCurrentSubtitleInfo() {
		boolean subtitleVisible = videoView.getSubtitleVisible();
		int subtitleCount = videoView.getSubtitleCount(false);
		int currentSubtitle = videoView.getCurrentSubtitle(-1);
		String subtitleName = videoView.getSubtitleName(currentSubtitle);
		LogUtil.info(TAG + "getCurrentSubtitleInfo currentSubtitle "
				+ currentSubtitle + " count " + subtitleCount);
		MediaInfo info = new MediaInfo();
		info.name = subtitleName;
		info.count = subtitleCount;
		info.index = currentSubtitle;
		info.visible = subtitleVisible;
		return info;
	}

	/**
	 * 3 shows the current audio track, 4 the current subtitle or off, 8 the quality. Unnamed
	 * tracks get padded numbers: index 0 gives Unknown 001, 9 gives Unknown 010, 99 gives Unknown
	 * 100.
	 */
	@Override
	public final void onSettingSelected(int which) {
		switch (which) {
		case 3: {
			AudioTrackInfo audioInfo = getCurrentAudioInfo();
			String title = getString(R.string.hint_dialog_audio_track);
			String name = audioInfo.name;
			int index = audioInfo.index;
			if (TextUtils.isEmpty(name)) {
				if (index >= 99) {
					name = "Unknown " + (index + 1);
				} else if (index >= 9) {
					name = "Unknown 0" + (index + 1);
				} else {
					name = "Unknown 00" + (index + 1);
				}
			}
			// With no audio streams nothing is shown.
			if (audioInfo.count != 0) {
				index++;
				String content = "(" + index + "/" + audioInfo.count + ")  "
						+ name;
				if (timedPopup != null) {
					timedPopup.show(videoView);
					timedPopup.setTexts(title, content);
				}
			}
			break;
		}
		case 4: {
			MediaInfo subtitleInfo = getCurrentSubtitleInfo();
			String title = getString(R.string.hint_dialog_subtitles);
			String content;
			if (subtitleInfo.visible && subtitleInfo.count > 0
					&& subtitleInfo.index >= 0) {
				String name = subtitleInfo.name;
				int index = subtitleInfo.index;
				if (TextUtils.isEmpty(name)) {
					if (index >= 99) {
						name = "Unknown " + (index + 1);
					} else if (index >= 9) {
						name = "Unknown 0" + (index + 1);
					} else {
						name = "Unknown 00" + (index + 1);
					}
				}
				index++;
				content = "(" + index + "/" + subtitleInfo.count + ")  " + name;
			} else {
				content = getString(R.string.play_subtitle_off);
			}
			if (timedPopup != null) {
				timedPopup.show(videoView);
				timedPopup.setTexts(title, content);
			}
			break;
		}
		case 8: {
			int outQuality = playController.getOutQuality();
			String quality = playController.getQuality();
			String qualityTitle = getResources().getString(R.string.quality_title);
			String outQualityTitle = getResources().getString(R.string.out_quality_title);
			String resolution = playController.getResolution();
			// A fixed quality (not auto or original, out quality not 1) is shown by its label with
			// the bitrate limit, 4000 when unset. Rates: 4000 gives 4Mbps, 2500 gives 2.5Mbps, 800
			// gives 800Kbps.
			if (!"auto".equals(quality) && !"original".equals(quality)
					&& outQuality != 1) {
				if (!"original".equals(quality)) {
					if ("fullhd".equals(quality)) {
						quality = "1080P";
					} else if ("hd".equals(quality)) {
						quality = "720P";
					} else if ("sd".equals(quality)) {
						quality = "480P";
					}
					String limit = playController.getBitrateLimit();
					int bitrate = Integer.parseInt(TextUtils.isEmpty(limit) ? "4000"
							: limit);
					String decimal = new DecimalFormat("0.0")
							.format(bitrate / 1000.0F);
					String megabits = bitrate % 1000 == 0 ? "" + bitrate / 1000
							: decimal;
					String rate = bitrate >= 1000 ? megabits + "Mbps" : bitrate
							+ "Kbps";
					timedPopup.show(videoView);
					timedPopup.setTexts(qualityTitle, quality + "  " + rate);
				}
				break;
			}
			// Otherwise the current bitrate and resolution name are shown; a value that is not a
			// number is logged and nothing appears.
			if (!TextUtils.isEmpty(resolution)) {
				try {
					int bitrate = Integer.parseInt(playController.getBitrate());
					String decimal = new DecimalFormat("0.0")
							.format(bitrate / 1000.0F);
					String megabits = bitrate % 1000 == 0 ? "" + bitrate / 1000
							: decimal;
					String rate = bitrate >= 1000 ? megabits + "Mbps" : bitrate
							+ "Kbps";
					int width = Integer.parseInt(resolution.split("x")[0]);
					int height = Integer.parseInt(resolution.split("x")[1]);
					String name = VideoPlayController.getResolutionName(width,
							height);
					timedPopup.show(videoView);
					timedPopup.setTexts(outQuality == 1 ? outQualityTitle
							: qualityTitle, name + "  " + rate);
				} catch (NumberFormatException e) {
					LogUtil.error(TAG + " parse error--");
				}
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final String getSubtitleColor() {
		return playController.getSubtitleColor();
	}

	@Override
	public final String getSubtitleStyle() {
		return playController.getSubtitleStyle();
	}

	@Override
	public final int getSubtitleBottom() {
		return playController.getSubtitleBottom();
	}

	@Override
	public final int getSubtitleSize() {
		return playController.getSubtitleSize();
	}

	@Override
	public final float getSubtitleDelay() {
		return playController.getSubtitleDelay();
	}

	@Override
	public final String getBitrate() {
		return playController.getBitrate();
	}

	@Override
	public final int getChapterCount() {
		return videoView.getChapterCount();
	}

	@Override
	public final int getCurrentChapter() {
		return videoView.getCurrentChapter();
	}

	/**
	 * Reports state 6 to play-to and sends the error through the controller; nothing happens once
	 * playController is null.
	 */
	public final void reportPlayError() {
		if (playController != null) {
			if (playToController != null) {
				playToController.reportState(6);
			}
			playController.sendPlayError();
		}
	}

	/**
	 * Fetches episodes through EpisodeListCallback, which keeps the wanted show, season and
	 * episode ids.
	 */
	private void loadEpisodeList(final int tvshowId, final String hostName,
			final int port, final int seasonId, final int episodeId,
			final int libId) {
		playController.fetchEpisodes(new EpisodeListCallback(this, tvshowId,
				seasonId, episodeId), tvshowId, hostName, port, libId, userName);
	}

	@Override
	public final void loadEpisodes(
			final ApiTask<List<SelveVelMode$EpisondesData>> callback,
			final int tvshowId, final String host, final int port,
			final int libraryId) {
		playController.fetchEpisodes(callback, tvshowId, host, port, libraryId,
				userName);
	}

	@Override
	public final void loadLastPlayed(
			final ApiTask<VideoModel$LastPlayedFile> callback,
			final int tvshowId, final String host, final int port,
			final int libraryId) {
		playController.fetchLastPlayed(callback, tvshowId, host, port,
				libraryId, userName);
	}

	/**
	 * With both ids valid, finds the season index by seasonId and the episode index by episodeId,
	 * keeping the old index when nothing matches. Otherwise it reports the ids at the current
	 * indexes. A null or empty list changes nothing.
	 */
	@Override
	public final void setEpisodes(
			final List<SelveVelMode$EpisondesData> episodeList,
			final int tvshowId, final int seasonId, final int episodeId) {
		if (episodeList == null || episodeList.size() <= 0) {
			return;
		}
		if (seasonId != INVALID_ID && episodeId != INVALID_ID) {
			for (int i = 0; i < episodeList.size(); i++) {
				if (episodeList.get(i).seasonId == seasonId) {
					seasonIndex = i;
					break;
				}
			}
			List<VideoModel$EpisodeDetail> details = episodeList
					.get(seasonIndex).episodes;
			for (int i = 0; i < details.size(); i++) {
				if (details.get(i).episodeId.intValue() == episodeId) {
					episodeIndex = i;
					break;
				}
			}
			LogUtil.info(TAG + "parseEpisondes seaseanIndex " + seasonIndex
					+ "episondeIndex " + episodeIndex);
			if (playToController != null) {
				playToController.setTvShowId(tvshowId);
				playToController.setSeasonId(seasonId);
				playToController.setEpisodeId(episodeId);
			}
			return;
		}
		int currentSeasonId = episodeList.get(seasonIndex).seasonId;
		int currentEpisodeId = episodeList.get(seasonIndex).episodes
				.get(episodeIndex).episodeId;
		if (playToController != null) {
			playToController.setTvShowId(tvshowId);
			playToController.setSeasonId(currentSeasonId);
			playToController.setEpisodeId(currentEpisodeId);
		}

	}

	@Override
	public final int getSeasonIndex() {
		return seasonIndex;
	}

	@Override
	public final int getEpisodeIndex() {
		return episodeIndex;
	}

	@Override
	public final int getPlayType() {
		return playType;
	}

	/**
	 * Syncs subtitle settings to play-to; no new item is opened here.
	 */
	@Override
	public final void playNext() {
		syncSubtitleSettings();
	}

	/**
	 * Pauses as pausePlayback does, but without the OSD or a record update, then opens the
	 * promotion dialog with DialogDismissListener.
	 */
	private void showPromotionDialog() {
		videoView.pause();
		if (cacheOverlay != null) {
			cacheOverlay.hide();
		}
		if (playToController != null) {
			playToController.setPrimaryUrl(null);
			playToController.setSecondaryUrl(null);
		}
		if (playToController != null) {
			playToController.reportState(3);
		}
		startLedService("pause");
		securityDialog = new PromotionDialog(this,
				new PlaybackDialogListener(this), apiClient);
		PromotionDialog.reportEvent(hostName, port);
		securityDialog.show();
		if (securityDialog != null) {
			securityDialog
					.setOnDismissListener(new DialogDismissListener(this));
		}

	}

	/**
	 * Shows picture ads with AdPopupDismissListener, unless the activity is finishing.
	 */
	void showAdPictures(List<String> urls) {
		playlistDialog = new AdPictureDialog(this, urls, hostName, port,
				new AdPopupDismissListener(this));
		if (this != null && !isFinishing()) {
			playlistDialog.show();
		}
	}

	/**
	 * Kept for non-live, non-ad, non-theme, non-wheel play with a known duration; the position is
	 * stored in whole seconds, so 95400 ms gives 95.
	 */
	@Override
	public final void addPlayAction(String key, String value) {
		if (playType != PLAY_TYPE_LIVE && !adPlaying
				&& !playController.isAdEnabled() && !wheelPlay
				&& videoView.getDuration() != 0) {
			long currentPosition;
			if (!adPlaying && !playController.isAdEnabled()) {
				currentPosition = videoView.getCurrentPosition();
			} else {
				currentPosition = 0;
			}
			final long seconds = currentPosition > 0 ? currentPosition / 1000
					: 0;
			playActions.add(new SelveVelMode$PlayActions(String
					.valueOf(seconds), key, value));
		}
	}

	/**
	 * Same conditions as addPlayAction. Sends path, title, error remark, duration and watched
	 * seconds, member id (0 when empty), the current audio and subtitle names and the actions to
	 * PushPlayRecordService, then resets the window so the next record starts empty.
	 */
	@Override
	public final void pushPlayRecord() {
		if (playType != PLAY_TYPE_LIVE && !adPlaying
				&& !playController.isAdEnabled() && !wheelPlay) {
			ArrayList<SelveVelMode$PlayActions> pathList = new ArrayList<SelveVelMode$PlayActions>();
			if (playActions != null) {
				pathList.addAll(playActions);
			}
			// Watched time is wall time since startTime, pauses included.
			final long seconds = (System.currentTimeMillis() - startTime) / 1000;
			duration = duration <= 0 ? 0 : duration / 1000;
			String memberId = playController.getRenterixId();
			Intent intent = new Intent(this, PushPlayRecordService.class);
			intent.putExtra("pushplayrecord_path", playFile);
			intent.putExtra("pushplayrecord_title", playName);
			intent.putExtra("pushplayrecord_remark", errorRemark);
			intent.putExtra("pushplayrecord_movietime",
					String.valueOf(duration));
			intent.putExtra("pushplayrecord_playtime", String.valueOf(seconds));
			intent.putExtra("pushplayrecord_memberid",
					TextUtils.isEmpty(memberId) ? "0" : memberId);
			intent.putExtra("pushplayrecord_audio", videoView
					.getAudioSreamName(videoView.getCurrentAudioStream(0)));
			intent.putExtra("pushplayrecord_subtitle",
					videoView.getSubtitleName(videoView.getCurrentSubtitle(0)));
			intent.putParcelableArrayListExtra("pushplayrecord_actions",
					pathList);
			// The records address is a setting; the code's own address is only its default.
			intent.putExtra("pushplayrecord_url", getSharedPreferences("Preferences",
					MODE_MULTI_PROCESS).getString("pushplayrecord_url",
					"http://records.example/play/create_bar"));
			getApplicationContext().startService(intent);

			errorRemark = "";
			playActions.clear();
			duration = 0;
			startTime = System.currentTimeMillis();
		}
	}

	/**
	 * Position and duration are sent in seconds and as 0 during ads or theme videos; status 2
	 * means playing and 1 not playing. Exceptions from the service are caught and dropped.
	 */
	public final void reportPlayback() {
		if (playType != PLAY_TYPE_LIVE) {
			boolean adEnabled = playController.isAdEnabled();
			long currentPosition = adPlaying || adEnabled ? 0 : videoView
					.getCurrentPosition();
			currentPosition = currentPosition <= 0 ? 0 : currentPosition / 1000;
			long videoDuration = adPlaying || adEnabled ? 0 : videoView
					.getDuration();
			videoDuration = videoDuration <= 0 ? 0 : videoDuration / 1000;
			boolean isPlaying = videoView.isPlaying();
			try {
				if (recordService != null) {
					recordService.reportStatus(isPlaying ? 2 : 1);
					recordService.reportMessage(originalPlayFile);
					recordService.reportProgress((int) currentPosition);
					recordService.reportError((int) videoDuration);
				}
			} catch (Exception e) {
			}
		}
	}

	private void sendThemeVideoUpdate() {
		Intent ad = new Intent();
		ad.setAction(ACTION_THEME_VIDEO);
		getApplicationContext().sendBroadcast(ad);
	}

	/**
	 * Records a play action and, on the yingbaYB3Foot channel, swaps the pause flag for the play
	 * flag.
	 */
	private void sendPlayState() {
		addPlayAction(STRING_PLAY_KEY, STRING_VALUE_PLAY);
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			sendLedCommand(CMD_PAUSE_OFF);
			sendLedCommand(CMD_PLAY_ON);
		}
	}

	private void sendPauseState() {
		addPlayAction(STRING_PAUSE_KEY, STRING_VALUE_PAUSE);
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			sendLedCommand(CMD_PAUSE_ON);
			sendLedCommand(CMD_PLAY_OFF);
		}
	}

	/**
	 * Channel names compared with ChannelUtil.getChannel: the yingbaYB3Foot channel gets broadcast
	 * LED commands, yingbaYB2Foot gets SendLEDService.
	 */
	private static final String YB_3_FOOT = "yingbaYB3Foot";

	private static final String CMD_PLAY_ON = "FLAGON[PLAY]";

	private static final String CMD_PAUSE_ON = "FLAGON[PAUSE]";

	private static final String CMD_PAUSE_OFF = "FLAGOFF[PAUSE]";

	private static final String CMD_PLAY_OFF = "FLAGOFF[PLAY]";

	private static final String CMD_3D_OFF = "FLAGOFF[3D]";

	private static final String CMD_3D_ON = "FLAGON[3D]";

	private static final String YINGBA_LED_ACTION = "com.egreat.ledcmd";

	private static final String YINGBA_LED_FLAG = "data";

	private void show3dFlag() {
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			sendLedCommand(CMD_3D_ON);
		}
	}

	private void hide3dFlag() {
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			sendLedCommand(CMD_3D_OFF);
		}
	}

	/**
	 * Turns off the pause, play and 3D flags when playback stops or the activity is destroyed.
	 */
	private void clearLedFlags() {
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			sendLedCommand(CMD_PAUSE_OFF);
			sendLedCommand(CMD_PLAY_OFF);
			sendLedCommand(CMD_3D_OFF);
		}
	}

	/**
	 * Broadcasts the command under the data extra.
	 */
	private void sendLedCommand(final String cmd) {
		if (YB_3_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))) {
			LogUtil.info(TAG + " sendled cmd" + cmd);
			Intent led = new Intent(YINGBA_LED_ACTION);
			led.putExtra(YINGBA_LED_FLAG, cmd);
			getApplicationContext().sendBroadcast(led);
		}
	}

	private static final String CMD_KEY = "cmd";

	private static final String YB_2_FOOT = "yingbaYB2Foot";

	/**
	 * Starts SendLEDService with cmd under the cmd extra on the yingbaYB2Foot channel; empty
	 * commands are skipped.
	 */
	private void startLedService(final String cmd) {
		if (YB_2_FOOT.equals(ChannelUtil.getChannel(getApplicationContext()))
				&& !TextUtils.isEmpty(cmd)) {
			Intent led = new Intent(this, SendLEDService.class);
			led.putExtra(CMD_KEY, cmd);
			startService(led);
		}
	}

	private static final String STRING_CHANGE_MOVIE_PATH_KEY = "ext.path";

	private static final String STRING_CHANGE_MOVIE_ID_KEY = "ext.is3d";

	/**
	 * Passes the current playFile and 3D flag to ChangeMovieService for non-live play; the flag
	 * goes under the ext.is3d key.
	 */
	private void startChangeMovieService() {
		if (playType != PLAY_TYPE_LIVE) {
			Intent intent = new Intent(this, ChangeMovieService.class);
			intent.putExtra(STRING_CHANGE_MOVIE_PATH_KEY, playFile);
			intent.putExtra(STRING_CHANGE_MOVIE_ID_KEY, is3d);
			startService(intent);
		}
	}

	/**
	 * False once onDestroy has cleared playController.
	 */
	@Override
	public final boolean isReady() {
		return playController != null && playController.isReady();
	}

	@Override
	public final void showVolumeHint() {
		if (hintPopup != null) {
			hintPopup.show(videoView);
		}
	}

}
