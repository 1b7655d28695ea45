/*
 * Connects a play-to server to the local video player. The constructor registers this one object
 * in every server callback slot. Incoming commands arrive through onEvent, onResponse and the
 * apply overrides, and most are posted to the activity's UI thread as small Runnable tasks that
 * read the package-private fields. State flows back out through reportState and the other report
 * methods, which broadcast JSON through server.sendAllMessage. The media fields are filled by the
 * setters or by startPlayback. setVideoView and setPlayer must be called before any status query
 * or report, because those paths dereference videoView and player directly.
 */
package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;


import org.selvevel.lib.playto.AbstractServer;
import org.selvevel.lib.playto.AudioChannel;
import org.selvevel.lib.playto.AudioChannelsCommand;
import org.selvevel.lib.playto.CommandSupplier;
import org.selvevel.lib.playto.ControlPlayRequest;
import org.selvevel.lib.playto.CurrentSubtitleSetting;
import org.selvevel.lib.playto.EventFilter;
import org.selvevel.lib.playto.Finishable;
import org.selvevel.lib.playto.GetAudioChannelsCommand;
import org.selvevel.lib.playto.GetAudioChannelsFilter;
import org.selvevel.lib.playto.GetChapterCommand;
import org.selvevel.lib.playto.GetChapterFilter;
import org.selvevel.lib.playto.ItemFilter;
import org.selvevel.lib.playto.ItemListener;
import org.selvevel.lib.playto.Listener;
import org.selvevel.lib.playto.MediaAudioInfo;
import org.selvevel.lib.playto.MessageFilter;
import org.selvevel.lib.playto.MessageListener;
import org.selvevel.lib.playto.PlaybackInfo;
import org.selvevel.lib.playto.PlayerStatusCommand;
import org.selvevel.lib.playto.PlayerStatusInfo;
import org.selvevel.lib.playto.PlayToServerController;
import org.selvevel.lib.playto.Releasable;
import org.selvevel.lib.playto.ResponseListener;
import org.selvevel.lib.playto.ResultFilter;
import org.selvevel.lib.playto.SeekStatusRequest;
import org.selvevel.lib.playto.SetAudioChannelCommand;
import org.selvevel.lib.playto.SetAudioChannelFilter;
import org.selvevel.lib.playto.SetSubTitleCommand;
import org.selvevel.lib.playto.SetSubTitleFilter;
import org.selvevel.lib.playto.SetVideoQualityRequest;
import org.selvevel.lib.playto.StartPlayRequest;
import org.selvevel.lib.playto.SubSettingCommand;
import org.selvevel.lib.playto.SubtitleInfo;
import org.selvevel.lib.playto.SubtitlesCommand;
import org.selvevel.lib.playto.SubtitlesRequest;
import org.selvevel.player.RenterixPlayer;
import org.selvevel.player.RenterixVideoView;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;

public final class PlayToController implements GetAudioChannelsFilter, GetChapterFilter, EventFilter, Listener, ItemFilter, ItemListener, MessageFilter, SetAudioChannelFilter, MessageListener, Releasable, SetSubTitleFilter, ResponseListener, Finishable, ResultFilter, CommandSupplier {

	/**
	 * startPlayback writes this into mediaType on every new start. reportAudio only sends for
	 * "passthrough".
	 */
	private final static String TYPE_VMF = "vmf";

	private final Activity activity;
	/**
	 * Null until setPlayer. The task classes read it directly and mostly check it for null first.
	 */
	ControllerView player;

	/**
	 * Source of duration, position, chapter, audio-stream and subtitle data for every snapshot and
	 * query.
	 */
	private RenterixVideoView videoView;

	/**
	 * startPlayback strips a trailing "/….title" segment from it when the request is not stereo.
	 */
	String filePath;
	/**
	 * startPlayback compares an incoming path with this, together with mediaId and the 3D mode, to
	 * treat a repeated request as a state refresh.
	 */
	String playFile;//check the recerver path if equal whit path
	String mediaId;
	private int mediaIndex;
	private String mediaTag;

	String mediaUrl;
	private String mediaSource;
	private String primaryUrl;
	private String secondaryUrl;

	String mediaType;
	String titleName;
	private String mediaTitle;
	/**
	 * Used by VolumeTask for the music stream.
	 */
	AudioManager audioManager;
	/* PlayMode */
	int playerMode = 1;
	/**
	 * State codes, as mapped by the switches below: 0 prepare, 1 loading, 2 playing, 3 pause, 4
	 * stop, 6 error. Any other value produces no state string.
	 */
	int playState = 0;
	/**
	 * These three indices default to -1. They are set by setTvShowId, setSeasonId and setEpisodeId
	 * respectively and copied into every PlaybackInfo.
	 */
	private int trackIndex = -1;
	private int audioIndex = -1;
	private int subtitleIndex = -1;

	/**
	 * When equal to "auto", the snapshot reports player.getBitrate(); otherwise it reports
	 * getBitrateLimit(). It is also sent as the quality.
	 */
	private String aspectMode;
	/**
	 * Overwritten by startPlayback from request.playMode. There, 0 counts as not stereo.
	 */
	int stereoMode = 1;

	/**
	 * The constructor replaces this with the shared preference "current_device_name", falling back
	 * to the same text.
	 */
	private String deviceName = "Example Device";

	private AbstractServer server;

	public PlayToController(Activity activity) {
		this.activity = activity;
		// One shared server instance is used, and this controller fills all fifteen callback roles
		// it exposes.
		server = PlayToServerController.getInstance();
		server.setServerCallback(this);
		server.setVideoInfo(this);
		server.setClientCallback(this);
		server.setClientState(this);
		server.setPlayState(this);
		server.setVolumeControl(this);
		server.setMediaInfo(this);
		server.setRemoteControl(this);
		server.setAudioInfo(this);
		server.setSubtitle(this);
		server.setPlayer(this);
		server.setTrackInfo(this);
		server.setQualityInfo(this);
		server.setNetwork(this);
		server.setSettings(this);

		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Logs the current and maximum music-stream volume at creation.
		LogUtil.info("PlayToController currentVolme" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + " max " + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

		// Reads the "Preferences" file with MODE_MULTI_PROCESS. This value is later sent as the
		// device name in status replies and as the identifier in broadcast status commands.
		deviceName = activity.getApplicationContext().getSharedPreferences("Preferences", Context.MODE_MULTI_PROCESS).getString("current_device_name", "Example Device");
	}

	public final void setVideoView(RenterixVideoView videoView) {
		this.videoView = videoView;
	}

	public final void setPlayer(ControllerView player) {
		this.player = player;
	}

	public final void setPlayToEnabled(boolean enabled) {
		server.setEnabled(enabled);
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final void setPlayFile(String playFile) {
		this.playFile = playFile;
	}

	public final void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public final void setStereoMode(int stereoMode) {
		this.stereoMode = stereoMode;
	}


	public final void setAspectMode(String aspectMode) {
		this.aspectMode = aspectMode;
	}

	public final void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public final void setMediaIndex(int mediaIndex) {
		this.mediaIndex = mediaIndex;
	}

	public final void setMediaTitle(String mediaTitle) {
		this.mediaTitle = mediaTitle;
	}

	public final void setMediaSource(String mediaSource) {
		this.mediaSource = mediaSource;
	}

	public final void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	/**
	 * Setting the primary URL clears the secondary one, and setSecondaryUrl does the reverse.
	 * After either call, at most one of the two is non-null in PlaybackInfo.
	 */
	public final void setPrimaryUrl(String primaryUrl) {
		this.primaryUrl = primaryUrl;
		this.secondaryUrl = null;
	}

	public final void setSecondaryUrl(String secondaryUrl) {
		this.secondaryUrl = secondaryUrl;
		this.primaryUrl = null;
	}

	public final void setMediaTag(String mediaTag) {
		this.mediaTag = mediaTag;
	}

	/**
	 * 设置play文件标题
	 */
	public final void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public final void setTvShowId(int trackIndex) {
		this.trackIndex = trackIndex;
	}

	public final void setSeasonId(int audioIndex) {
		this.audioIndex = audioIndex;
	}

	public final void setEpisodeId(int subtitleIndex) {
		this.subtitleIndex = subtitleIndex;
	}

	/**
	 * Delegates to the server's reset.
	 */
	public final void refreshServer() {
		server.reset();
	}

	@Override
	public final void onEvent(ControlPlayRequest command) {
		if (command != null) {
			String type = command.command;
			if ("stop".equals(type)) {
				activity.runOnUiThread(new StopTask(PlayToController.this));
			} else if ("play".equals(type)) {
				activity.runOnUiThread(new PlayerStartTask(PlayToController.this));
			} else if ("pause".equals(type)) {
				activity.runOnUiThread(new PlayerPauseTask(PlayToController.this));
			} else if ("ff".equals(type) || "rew".equals(type)) {
				// "ff" and "rew" share one task, which receives the whole command.
				activity.runOnUiThread(new ProgressUpdateTask(PlayToController.this, command));
			} else if ("seek".equals(type)) {
				// when seek,judge if it is playing,if playing,do not seek
				String position = command.value;
				if (!TextUtils.isEmpty(position)) {
					// A non-numeric value is ignored.
					long progress;
					try {
						progress = Long.parseLong(position);
					} catch (NumberFormatException e) {
						return;
					}
					// Seek runs on the calling thread rather than being posted. It is skipped when
					// no player is set or during ad or live play. Example: value "90000" gives
					// seekTo(90000).
					if (player != null && !player.isAdOrLivePlay()) {
						player.seekTo(progress);
					}
				}
			} else if ("displayMode".equals(type)) {
				// 可以设置
				activity.runOnUiThread(new DisplayModeTask(PlayToController.this, command));
			} else if ("syncSubtitle".equals(type)) {
				// 可以设置
				activity.runOnUiThread(new SpeedUpdateTask(PlayToController.this, command));
			} else if ("subtitleFormat".equals(type)) {
				// 可以设置
				activity.runOnUiThread(new SubtitleUpdateTask(PlayToController.this, command));
			} else if ("subtitleColor".equals(type)) {
				activity.runOnUiThread(new AudioUpdateTask(PlayToController.this, command));
			} else if ("subtitleSize".equals(type)) {
				activity.runOnUiThread(new IndexUpdateTask(PlayToController.this, command));
			} else if ("subtitleBottom".equals(type)) {
				activity.runOnUiThread(new SubtitleBottomTask(PlayToController.this, command));
			} else if ("chapter".equals(type)) {
				activity.runOnUiThread(new ChapterTask(PlayToController.this, command));
			} else if ("quality".equals(type)) {
				activity.runOnUiThread(new QualityTask(PlayToController.this, command));
			} else if ("volume".equals(type)) {
				activity.runOnUiThread(new VolumeTask(PlayToController.this, command));
			}
		}
	}

	@Override
	public final void onEvent(SetVideoQualityRequest quality) {
		activity.runOnUiThread(new TrackSelectTask(PlayToController.this, quality));
	}

	@Override
	public final PlayerStatusInfo apply(PlayerStatusInfo info) {
		if (player.getPlayType() == 10) {
			info = null;
		} else {
			int mode = videoView.getDisplayMode();
			long mDuration = videoView.getDuration();
			long mCurrent = videoView.getCurrentPosition();
			// Prepare, error and stop (0, 6, 4) report chapter 0 of 0 without asking the video
			// view for chapter data.
			int currentChapter = (playState == 0 || playState == 6 || playState == 4) ? 0 : videoView.getCurrentChapter();
			int chapterCount = (playState == 0 || playState == 6 || playState == 4) ? 0 : videoView.getChapterCount();
			boolean is3DSupport = RenterixPlayer.ntIsDisplay3DSupported();

			// The bitrate string is chosen by aspectMode and stored on info as the bitrate.
			String posterUri = "auto".equals(aspectMode) ? player.getBitrate() : player.getBitrateLimit();

			String device = Build.MODEL;
			String brand = Build.BRAND;
			// Model and brand are joined unless the model already equals or contains the brand.
			// Model "M1" with brand "B" gives "M1-B", while model "B M1" stays unchanged.
			device = (device.equals(brand) || device.contains(brand)) ? device : device + "-" + brand;

			String type = null;
			// Display mode 1 maps to "3d" and 2 to "2d". Mode 0 and anything else map to "auto".
			switch (mode) {
				case 0:
					type = "auto";
					break;
				case 1:
					type = "3d";
					break;
				case 2:
					type = "2d";
					break;
				default:
					type = "auto";
					break;
			}

			// The path resolves in three ways. With no titleName, or a filePath already ending in
			// ".title", filePath is used as is. For a disc index file, playFile is used, adding
			// "/titleName.title" unless it already ends so. Otherwise filePath gets
			// "/titleName.title". Example: filePath "/m/Film" with titleName "2" gives
			// "/m/Film/2.title". filePath is only dereferenced when titleName is non-empty.
			String path = TextUtils.isEmpty(titleName) || this.filePath.endsWith(".title") ? this.filePath : MediaFileUtils.isDiscIndexFile(this.filePath) ? this.playFile.endsWith(".title") ? this.playFile : this.playFile + "/" + titleName + ".title" : this.filePath + "/" + titleName + ".title";

			PlaybackInfo playback = new PlaybackInfo(mCurrent, mDuration, currentChapter, chapterCount, stereoMode, type, is3DSupport, mediaId, mediaIndex, path, mediaUrl, mediaTitle, mediaSource, primaryUrl, secondaryUrl, device, mediaTag, trackIndex, audioIndex, subtitleIndex);
			// Flags whether ad or live play is active.
			playback.setHasAd(player.isAdOrLivePlay());

			String state = null;
			// Codes outside the known set leave state null, and info still gets all other fields.
			switch (playState) {
				case 6:
					state = "error";
					break;
				case 1:
					state = "loading";
					break;
				case 3:
					state = "pause";
					break;
				case 2:
					state = "playing";
					break;
				case 0:
					state = "prepare";
					break;
				case 4:
					state = "stop";
					break;
				default:
					break;
			}
			// info receives the bitrate, the playback snapshot, device name, state string,
			// aspectMode as quality and mediaType as request mode.
			info.setBitrate(posterUri);
			info.setPlayInfo(playback);
			info.setDeviceName(deviceName);
			info.setPlayState(state);
			info.setQuality(aspectMode);
			info.setRequestMode(mediaType);
		}
		return info;
	}

	/**
	 * Stores the new state first, so later status queries see it. It then broadcasts a status
	 * command built from the same snapshot as apply.
	 */
	public final void reportState(final int current) {
		playState = current;
		int mode = videoView.getDisplayMode();
		long mDuration = videoView.getDuration();
		long mCurrent = videoView.getCurrentPosition();

		// Chapter data is zeroed for prepare, error and stop, as in apply.
		int currentChapter = (playState == 0 || playState == 6 || playState == 4) ? 0 : videoView.getCurrentChapter();
		int chapterCount = (playState == 0 || playState == 6 || playState == 4) ? 0 : videoView.getChapterCount();
		boolean is3DSupport = RenterixPlayer.ntIsDisplay3DSupported();

		String posterUri = "auto".equals(aspectMode) ? player.getBitrate() : player.getBitrateLimit();

		String device = Build.MODEL;
		String brand = Build.BRAND;
		device = (device.equals(brand) || device.contains(brand)) ? device : device + "-" + brand;

		String type = null;
		switch (mode) {
			case 0:
				type = "auto";
				break;
			case 1:
				type = "3d";
				break;
			case 2:
				type = "2d";
				break;
			default:
				type = "auto";
				break;
		}

		String path = TextUtils.isEmpty(titleName) || this.filePath.endsWith(".title") ? this.filePath : MediaFileUtils.isDiscIndexFile(this.filePath) ? this.playFile.endsWith(".title") ? this.playFile : this.playFile + "/" + titleName + ".title" : this.filePath + "/" + titleName + ".title";

		PlaybackInfo playback = new PlaybackInfo(mCurrent, mDuration, currentChapter, chapterCount, stereoMode, type, is3DSupport, mediaId, mediaIndex, path, mediaUrl, mediaTitle, mediaSource, primaryUrl, secondaryUrl, device, mediaTag, trackIndex, audioIndex, subtitleIndex);
		playback.setHasAd(player.isAdOrLivePlay());

		// The preference-derived device name is sent as the command's first argument.
		final String udn = deviceName;
		switch (current) {
			case 6:
				// The error message is sent with no playback snapshot, while every other known
				// state carries one.
				PlayerStatusCommand errorCommand = new PlayerStatusCommand(udn, "error", mediaType, aspectMode, posterUri,null);
				server.sendAllMessage(errorCommand.toJson());
				break;
			case 1:
				PlayerStatusCommand loadCommand = new PlayerStatusCommand(udn, "loading", mediaType, aspectMode, posterUri, playback);
				server.sendAllMessage(loadCommand.toJson());
				break;
			case 3:
				PlayerStatusCommand pauseCommand = new PlayerStatusCommand(udn, "pause", mediaType, aspectMode, posterUri, playback);
				server.sendAllMessage(pauseCommand.toJson());
				break;
			case 2:
				PlayerStatusCommand playCommand = new PlayerStatusCommand(udn, "playing", mediaType, aspectMode, posterUri, playback);
				server.sendAllMessage(playCommand.toJson());
				break;
			case 0:
				PlayerStatusCommand prepareCommand = new PlayerStatusCommand(udn, "prepare", mediaType, aspectMode, posterUri, playback);
				server.sendAllMessage(prepareCommand.toJson());
				break;
			case 4:
				PlayerStatusCommand stopCommand = new PlayerStatusCommand(udn, "stop", mediaType, aspectMode, posterUri, playback);
				server.sendAllMessage(stopCommand.toJson());
				break;
			// Unknown codes still update playState but broadcast nothing.
			default:
				break;
		}
	}

	/**
	 * Broadcasts the current subtitle settings. SubSettingCommand takes bottom before size, so the
	 * arguments are reordered here.
	 */
	public final void reportStream(String color, String format, int size, int bottom, float sync) {
		SubSettingCommand command = new SubSettingCommand(color, format, bottom, size, sync);
		server.sendAllMessage(command.toJson());
	}

	/**
	 * Broadcasts the current subtitle. When complete is true, the info is null.
	 */
	public final void reportSubtitle(boolean complete) {
		int currentsubtitle = videoView.getCurrentSubtitle(0);
		String name = videoView.getSubtitleName(currentsubtitle);
		// An unnamed subtitle gets a zero-padded placeholder: index 5 gives "Unknown 005", 42
		// gives "Unknown 042" and 120 gives "Unknown 120".
		name = TextUtils.isEmpty(name) ? ((currentsubtitle > 99) ? "Unknown " + currentsubtitle : (currentsubtitle > 9 && currentsubtitle < 100) ? "Unknown 0" + currentsubtitle : "Unknown 00" + currentsubtitle) : name;
		SubtitleInfo info = complete ? null : new SubtitleInfo(name, 0, currentsubtitle, " ");
		SubtitlesCommand command = new SubtitlesCommand(complete, info);
		server.sendAllMessage(command.toJson());
	}

	/**
	 * Only sends when mediaType is "passthrough". It reports the current audio stream index and
	 * name. Otherwise nothing is broadcast.
	 */
	public final void reportAudio() {
		AudioChannelsCommand command = null;
		if ("passthrough".equals(mediaType)) {
			int currentAudio = videoView.getCurrentAudioStream(0);
			String audioName = videoView.getAudioSreamName(currentAudio);
			AudioChannel current = new AudioChannel(audioName, 0, currentAudio);
			command = new AudioChannelsCommand(current);
		}
		if (command != null) {
			server.sendAllMessage(command.toJson());
		}
	}

	@Override
	public final GetAudioChannelsCommand apply(GetAudioChannelsCommand command) {
		List<AudioChannel> audios = new ArrayList<AudioChannel>();
		final int count = videoView.getAudioStreamCount();
		for (int index = 0; index < count; index++) {
			String name = videoView.getAudioSreamName(index);
			audios.add(new AudioChannel(name, 0, index));
		}
		int currentAudio = videoView.getCurrentAudioStream(0);
		String audioName = videoView.getAudioSreamName(currentAudio);
		AudioChannel current = new AudioChannel(audioName, 0, currentAudio);
		command.setAudioChannels(audios, current);
		return command;
	}

	@Override
	public final MediaAudioInfo supply() {
		MediaAudioInfo info = new MediaAudioInfo();
		info.audio = videoView.getCurrentAudioStream(0);
		info.maxAudio = videoView.getAudioStreamCount();
		return info;
	}

	@Override
	public final SetAudioChannelCommand apply(SetAudioChannelCommand result) {
		if (result != null) {
			int index = result.index;
			activity.runOnUiThread(new AudioTrackTask(PlayToController.this, index));
		}

		return result;
	}

	@Override
	public final SubtitlesRequest apply(SubtitlesRequest result) {
		List<SubtitleInfo> subtitles = new ArrayList<SubtitleInfo>();
		SubtitleInfo current = null;
		boolean complete = false;
		int count = videoView.getSubtitleCount(complete);
		int checkIndex = videoView.getCurrentSubtitle(0);
		for (int i = 0; i < count; i++) {
			String name = videoView.getSubtitleName(i);
			name = TextUtils.isEmpty(name) ? ((i > 99) ? "Unknown " + i : (i > 9 && i < 100) ? "Unknown 0" + i : "Unknown 00" + i) : name;
			SubtitleInfo info = new SubtitleInfo(name, 0, i, " ");
			if (current == null && i == checkIndex) {
				current = info;
			}
			subtitles.add(info);
		}
		// The disable flag is the inverse of subtitle visibility.
		boolean disable = !videoView.getSubtitleVisible();
		result.fillSubtitleParams(subtitles, current, disable);
		return result;
	}

	@Override
	public final SetSubTitleCommand apply(SetSubTitleCommand result) {
		if (result != null) {
			int index = result.index;
			activity.runOnUiThread(new SubtitleTrackTask(PlayToController.this, index));
		}
		return result;
	}

	@Override
	public final void release() {
		activity.runOnUiThread(new ReloadTask(PlayToController.this));
	}

	@Override
	public final void finish() {
		activity.runOnUiThread(new StopPlaybackTask(PlayToController.this));
	}

	@Override
	public final GetChapterCommand apply(GetChapterCommand command) {
		command.setChapter(videoView.getCurrentChapter());
		return command;
	}

	@Override
	public final CurrentSubtitleSetting apply(CurrentSubtitleSetting result) {
		if (player != null) {
			String color = player.getSubtitleColor();
			String format = player.getSubtitleStyle();
			int size = player.getSubtitleSize();
			int bottom = player.getSubtitleBottom();
			float sync = player.getSubtitleDelay();
			result.setBottom(bottom);
			result.setColor(color);
			result.setFormat(format);
			result.setSize(size);
			result.setSyncSub(sync);
		} else {
			result = null;
		}
		return result;
	}

	@Override
	public final void onResponse(final StartPlayRequest request) {
		if (request != null) {
			String path = request.file;
			String id = request.ip;
			int index = request.port;
			int tvShowId = request.tvShowId;
			int season = request.season;
			int episode = request.episode;
			int libraryId = request.libraryId;
			mediaTitle = request.thumbnail;
			// With no file but a tvShowId other than -1, episodes are loaded first, and
			// EpisodeListTask later continues the start. Otherwise playback starts directly with
			// no episode list.
			if (TextUtils.isEmpty(path) && tvShowId != -1) {
				// libraryId 0 is sent as server id 1, and any other value as is. EpisodeListTask
				// still receives the raw libraryId.
				int serverId = libraryId == 0 ? 1 : libraryId;
				player.loadEpisodes(new EpisodeListTask(PlayToController.this, request, id, index, tvShowId, libraryId), tvShowId, id, index, serverId);
			} else {
				startPlayback(request, path, id, index, tvShowId, season, episode, null, libraryId);
			}
		}
	}

	/**
	 * Either refreshes or replaces the current playback. path must be non-null once mediaId is
	 * set, because it is compared with equals.
	 */
	final void startPlayback(final StartPlayRequest request, String path, String id, int index, int tvShowId, int season, int episode, List<SelveVelMode$EpisondesData> episodes, int libraryId) {
		String vtxPort = request.vtxPort;
		String tcpPort = request.tcpPort;
		// is3d (playMode exactly 3) is what gets compared with the player and passed to PlayTask.
		// is3D below (any non-zero playMode) only controls the ".title" stripping.
		boolean is3d = request.playMode == 3;
		LogUtil.info("playto path----" + path);
		LogUtil.info("playto playToFile----" + playFile);
		LogUtil.info("playto is3d----" + is3d);
		LogUtil.info("playto playis3d----" + player.is3dMode());
		// The same id, path and 3D mode as the current media only re-broadcast the current state
		// instead of restarting.
		if (mediaId != null && path.equals(playFile) && mediaId.equals(id) && player.is3dMode() == is3d) {
			reportState(playState);
		} else {
			mediaId = id;
			mediaIndex = index;
			mediaTag = request.serverName;
			mediaSource = request.backdrop;
			playState = 0;

			// With no request file and a tvShowId other than -1, the path argument is used as the
			// file.
			String file = TextUtils.isEmpty(request.file) && tvShowId != -1 ? path : request.file;
			mediaUrl = request.title;
			String type = request.quality;
			stereoMode = request.playMode;
			titleName = null;
			boolean is3D = (stereoMode == 0) ? false : true;
			mediaType = TYPE_VMF;
			if (!is3D) {
				// Outside stereo mode, a ".title" entry is cut back to its folder:
				// "/m/Film/2.title" becomes "/m/Film".
				file = file.endsWith(".title") ? file.substring(0, file.lastIndexOf("/")) : file;
			}

			// playerMode is 1 for a plain file or 3 with a positive tvShowId, and 4 for a disc or
			// 6 with a positive tvShowId.
			if (!MediaFileUtils.isDiscFile(file)) {
				playerMode = tvShowId > 0 ? 3 : 1;
			} else {
				playerMode = tvShowId > 0 ? 6 : 4;
			}

			// Without a player, the media fields above are already replaced but playFile and
			// filePath keep their old values and nothing is posted.
			if (player!=null) {
				// The current play record is pushed before playFile and filePath are replaced with
				// the new media.
				player.pushPlayRecord();
				playFile = path;
				filePath = file;
				activity.runOnUiThread(new PlayTask(PlayToController.this, index, tvShowId, season, episode, type, episodes, vtxPort, tcpPort, libraryId, is3d));
			}
		}
	}

	@Override
	public final SeekStatusRequest apply(SeekStatusRequest result) {
		long mTotal = 0;
		long mPosition = 0;
		if (playState != 0) {
			mTotal = videoView.getDuration();
			mPosition = videoView.getCurrentPosition();
		}
		result.setDuration(mTotal);
		result.setPosition(mPosition);
		return result;
	}

	/**
	 * Re-broadcasts the current state with a fresh snapshot.
	 */
	public final void refreshState() {
		reportState(playState);
	}

}
