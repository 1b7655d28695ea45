/*
 * Reads playback settings from another package's shared preferences, pushes them into a
 * RenterixVideoView, and keeps a cached copy of quality, subtitle and audio state that UI code
 * reads and changes. The constructor obtains four services from ServiceHolder, builds a device
 * resolution string and a language-code map, and init registers a broadcast receiver. setPlayer
 * must come before applyPlayConfig, applyAudioOutput, openVideo and the subtitle setters, because
 * they all call the player directly. openVideo then uses the quality, bitrate limit and resume
 * position set earlier. The fetch methods forward requests to one of the four services, and
 * release unbinds those services, unregisters the receiver and clears the caches.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;
import jsonrpc.api.call.model.SelveVelMode$PlayUrl;
import jsonrpc.api.call.model.SelveVelMode$Playlist;
import jsonrpc.api.call.model.VideoModel$LastPlayedFile;
import jsonrpc.api.result.MoviePage;
import jsonrpc.api.result.PrivateVideoPage;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.OverTimePromptDialog;
import org.selvevel.cloud.tv.ui.dialog.SubtitlePopup;
import org.selvevel.cloud.tv.ui.view.FontConfig;
import org.selvevel.cloud.tv.ui.view.SubtitleStyleListener;
import org.selvevel.cloud.tv.ui.view.SubtitleStylePopup;
import org.selvevel.player.RenterixVideoView;
import renterix.me.vms.lib.domain.SourceInfo;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.EpisodeApi;
import renterix.me.vms.lib.rpc.callback.MmadApi;
import renterix.me.vms.lib.rpc.callback.PlayUrlApi;
import renterix.me.vms.lib.rpc.callback.SubtitleApi;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.MediaFileUtils;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.ScreenUtil;

/**
 * Configures the RenterixVideoView from shared settings, caches subtitle and quality state, and
 * routes service requests for playback.
 */
public final class VideoPlayController extends AbstractController {
   /**
    * Quality keyword sent to the player in openVideo. It is one of "auto", "original", "hd",
    * "fullhd" or "sd", as set by applyPlayConfig, setQualityLevel or setQuality.
    */
   private String quality;
   private String sortField;
   private int sortOrder;
   private SubtitleStylePopup subtitleSettingView;
   private ActionReceiver actionReceiver;
   SubtitlePopup subtitleDialog;
   private PlayUrlApi playlistService;
   private EpisodeApi videoService;
   private MmadApi mediaService;
   private String resolution;
   ControllerView playActions;
   /**
    * -1 means nothing is selected. resetSettings restores this value, and it does the same for
    * selectedSubIndex.
    */
   private int selectedIndex;
   private int selectedSubIndex;
   int fileId;
   SubtitleApi subtitleService;
   private String bitrate;
   /**
    * Kept as a decimal string because openVideo passes it through Integer.parseInt, so a
    * non-numeric value makes that call throw NumberFormatException.
    */
   private String bitrateLimit;
   /**
    * Quality labels in the order that setQualityLevel expects its level argument to index them.
    * applyPlayConfig rebuilds the list.
    */
   private List<String> qualityOptions;
   private int subtitleSize;
   /**
    * Percent of the screen height. setSubtitleBottom divides it by 100 for the player, and
    * refreshPlayerInfo multiplies the player's fraction back by 100.
    */
   private int subtitleBottom;
   private float subtitleDelay;
   private String subtitleStyle;
   private String subtitleColor;
   private boolean opened;
   /**
    * Maps two-letter codes to the language names the player expects. Codes missing from the map
    * come back as null from get.
    */
   private HashMap<String, String> languageNames;
   private boolean passthrough;
   private String audioName;
   private String outType;
   private int outQuality;
   private int playerType;
   /**
    * Null until the subtitle list callback supplies a list. loadSubtitles resets it to null before
    * each request, and showSubtitleChooser only fills the popup when it is non-null.
    */
   List<SelveVelMode$OnlineSubtitleList> onlineSubtitles;
   private long lastPosition;
   private String playUrl;
   /**
    * Palette that refreshPlayerInfo matches the player's integer color against to recover a hex
    * string.
    */
   private final String[] subtitleColors;
   /**
    * Set true by loadSubtitles so that a chooser opened while the request is in flight shows its
    * loading state.
    */
   boolean loading;
   public int pendingIndex;
   private boolean adEnabled;
   private List<String> playlistItems;
   private boolean backDialogShown;
   private boolean resumePending;
   private int displayFrequency;
   private boolean playCtrl;
   private boolean byMovieMode;
   /**
    * Free viewing allowance in seconds, read from "cftime"; showOverTimeDialogIfNeeded converts it
    * to milliseconds.
    */
   private long byMovieFreeTime;
   /**
    * Compared against System.currentTimeMillis, so it holds an epoch time in milliseconds.
    */
   private long byMovieStartTime;
   private boolean showOverTimeDialog;
   private OverTimePromptDialog overTimeDialog;
   private String renterixId;
   private String deviceResolution;
   /**
    * Seconds or units as the player defines them; a value above zero switches the bookmark on in
    * openVideo.
    */
   private int resumePosition;
   private List<String> playlistNames;
   private SelveVelMode$NotifyMMAD notifyInfo;
   ApiTask<List<SelveVelMode$OnlineSubtitleList>> subtitleListCallback = new SubtitleListTask(this);
   ApiTask<SourceInfo> playCallback = new DownloadSubtitleTask(this);
   RenterixVideoView player;
   /**
    * 0 means off. isPassthroughMode is true only for 1, while applyAudioOutput treats every
    * non-zero value as passthrough on. The constructor default is 2 until applyAudioOutput reads
    * the stored value.
    */
   private int passthroughMode;

   public VideoPlayController(FragmentActivity activity, Handler handler, ControllerView playActions) {
      super(activity, handler);
      this.quality = "auto";
      this.selectedIndex = -1;
      this.selectedSubIndex = -1;
      this.bitrateLimit = "4000";
      this.qualityOptions = new ArrayList();
      this.subtitleSize = 20;
      this.subtitleBottom = 6;
      this.subtitleDelay = 0.0F;
      this.subtitleStyle = "normal";
      this.subtitleColor = "#ffffff";
      this.opened = false;
      this.languageNames = new HashMap();
      this.passthrough = false;
      this.audioName = "SELVEVEL:HDMI";
      this.outType = "file";
      this.outQuality = 0;
      this.playerType = 0;
      this.subtitleColors = new String[]{"#ffffff", "#ffff00", "#0000ff", "#9fa0a0", "#00ff00"};
      this.loading = false;
      this.pendingIndex = -1;
      this.adEnabled = false;
      this.playlistItems = new ArrayList();
      this.backDialogShown = false;
      this.byMovieMode = false;
      this.byMovieFreeTime = 0L;
      this.byMovieStartTime = 0L;
      this.showOverTimeDialog = false;
      this.resumePosition = 0;
      this.passthroughMode = 2;
      this.playActions = playActions;
      // Each service is obtained with this controller passed in, and pause and release later
      // rebind or clear the listener on these same instances.
      this.playlistService = ServiceHolder.getHistoryService(this.activity.getApplicationContext(), this);
      this.subtitleService = ServiceHolder.getPluginService(this.activity.getApplicationContext(), this);
      this.videoService = ServiceHolder.getEpisodeService(this.activity.getApplicationContext(), this);
      this.mediaService = ServiceHolder.getAdService(this.activity.getApplicationContext(), this);
      // For example, a 1080 by 1920 portrait reading becomes "1920x1080", the same string a
      // landscape reading gives.
      int height = ScreenUtil.getScreenHeight(activity);
      int width = ScreenUtil.getScreenWidth(activity);
      // The larger dimension always comes first.
      if(height < width) {
         this.deviceResolution = width + "x" + height;
      } else {
         this.deviceResolution = height + "x" + width;
      }

      // Cleared before filling so the map holds exactly these eight entries. release clears it
      // again.
      this.languageNames.clear();
      this.languageNames.put("en", "english");
      this.languageNames.put("fr", "french");
      this.languageNames.put("zh", "chinese");
      this.languageNames.put("de", "german");
      this.languageNames.put("es", "spanish");
      this.languageNames.put("ja", "japanese");
      this.languageNames.put("ko", "korean");
      this.languageNames.put("th", "thai");
   }

   public final void setSort(String sortField, int sortOrder) {
      this.sortField = sortField;
      this.sortOrder = sortOrder;
   }

   @Override
   public final void init() {
      // The receiver is created on every call, and release unregisters whichever receiver this
      // field holds last.
      this.actionReceiver = new ActionReceiver(this);
      IntentFilter filter;
      (filter = new IntentFilter()).addAction("action.send.data");
      filter.addAction("action.close.play");
      // Some action strings contain a full-width punctuation character, and broadcasts only match
      // if the sender uses exactly the same characters.
      filter.addAction("action.wheelplay。video");
      filter.addAction("action.theme。video");
      filter.addAction("action.wheelplay。video.clean");
      filter.addAction("action.close.wheelplay。video");
      filter.addAction("action.playctrl.video");
      filter.addAction("action.changefilm.play");
      this.activity.registerReceiver(this.actionReceiver, filter);
   }

   public final void setPlayer(RenterixVideoView player) {
      this.player = player;
   }

   public final void createSubtitleView() {
      this.subtitleSettingView = new SubtitleStylePopup(this.activity);
   }

   /**
    * Does nothing until createSubtitleView has built the popup. Once built, the popup gets all
    * five cached values in one call.
    */
   public final void applySubtitleStyle() {
      if(this.subtitleSettingView != null) {
         this.subtitleSettingView.setAll(this.subtitleColor, this.subtitleStyle, this.subtitleSize, this.subtitleBottom, this.subtitleDelay);
      }
   }

   /**
    * Reads every setting from the preferences of the "org.selvevel.theater" package. If that
    * package is missing, getPlayerContext throws before anything is applied, and all fields keep
    * their previous values. Mode 4 is Context.MODE_MULTI_PROCESS.
    */
   public final void applyPlayConfig(int mode) {
      try {
         SharedPreferences preferences = this.getPlayerContext().getSharedPreferences("Preferences", 4);
         this.playerType = preferences.getInt("player_type", 0);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig playType ")).append(this.playerType).toString());
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig mode ")).append(mode).toString());
         // The mode is applied before any preference-dependent setting, so it still reaches the
         // player even when a later lookup throws.
         this.player.setMode(mode);
         int audioIndex = preferences.getInt("audio_lang", 0);
         // The stored value is an index into the language-code array. An index outside that array
         // throws ArrayIndexOutOfBoundsException, which the catch below does not handle.
         String audioLang = MediaFileUtils.getLanguageCodes()[audioIndex];
         if("original".equals(audioLang)) {
            this.player.setAudioLang("original");
         } else {
            if("auto".equals(audioLang)) {
               // "auto" is replaced by the language string from resources and then mapped through
               // languageNames like any explicit code.
               audioLang = this.activity.getResources().getString(R.string.system_language_name);
            }

            audioLang = this.languageNames.get(audioLang);
            this.player.setAudioLang(audioLang);
         }

         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig audio ")).append(audioLang).toString());
         int subIndex = preferences.getInt("sub_lang", 0);
         String subLang = MediaFileUtils.getLanguageCodes()[subIndex];
         if("original".equals(subLang)) {
            // For subtitles, "original" means none: the player gets "none" and subtitles are
            // hidden.
            this.player.setSubLang("none");
            this.player.setSubtitleVisible(false);
         } else if("auto".equals(subLang)) {
            String systemLang = this.activity.getResources().getString(R.string.system_language_name);
            String mappedLang = this.languageNames.get(systemLang);
            this.player.setSubLang(mappedLang);
            this.player.setSubtitleVisible(true);
         } else {
            subLang = this.languageNames.get(subLang);
            this.player.setSubLang(subLang);
            this.player.setSubtitleVisible(true);
         }

         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig subtitle ")).append(subLang).toString());
         Locale locale = this.activity.getResources().getConfiguration().locale;
         // Charset index 7 is the default only when the locale forms "zh_CN" (language "zh",
         // country "CN"); otherwise the default is index 0. The default applies only when
         // "sub_char" was never stored.
         int defaultCharIndex = 7;
         if(!"zh_CN".equals(locale.getLanguage() + "_" + locale.getCountry())) {
            defaultCharIndex = 0;
         }

         int charIndex = preferences.getInt("sub_char", defaultCharIndex);
         String[] charsets = MediaFileUtils.getCharsetNames();
         this.player.setSubChar(charsets[charIndex]);
         int vmsType = preferences.getInt("video_vms_type", 0);
         // Any player type other than 0 ignores the stored choice and falls back to case 0, which
         // is auto quality.
         if(this.playerType != 0) {
            vmsType = 0;
         }

         switch(vmsType) {
         case 0:
            this.bitrateLimit = "4000";
            this.quality = "auto";
            break;
         case 1:
            this.bitrateLimit = "4000";
            this.quality = "original";
            break;
         case 2:
            this.bitrateLimit = "4000";
            this.quality = "hd";
            break;
         // Any other stored value leaves quality and bitrateLimit as they were.
         default:
         }

         // Rebuilt on every call. Player type 0 gets two leading options and other types get one,
         // followed by eight fixed bitrate labels. That gives ten or nine entries, which
         // setQualityLevel relies on.
         this.qualityOptions.clear();
         String option;
         if(this.playerType == 0) {
            option = this.activity.getString(R.string.quality_option_1);
            this.qualityOptions.add(option);
            option = this.activity.getString(R.string.quality_option_2);
            this.qualityOptions.add(option);
         } else {
            option = this.activity.getString(R.string.quality_option_1);
            this.qualityOptions.add(option);
         }

         this.qualityOptions.add("1080P 20Mbps");
         this.qualityOptions.add("1080P 12Mbps");
         this.qualityOptions.add("1080P 10Mbps");
         this.qualityOptions.add("1080P 8Mbps");
         this.qualityOptions.add("720P 4Mbps");
         this.qualityOptions.add("720P 3Mbps");
         this.qualityOptions.add("720P 2Mbps");
         this.qualityOptions.add("480P 1.5Mbps");
         boolean preferExternalSubtitle = preferences.getBoolean("prefered_external_subtile", true);
         this.player.setExternalSubtitle(preferExternalSubtitle);
         this.displayFrequency = preferences.getInt("display_frequency", 0);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig frameRate ")).append(this.displayFrequency == 0).toString());
         // Frame-rate adjustment is enabled only when "display_frequency" is 0, its default.
         this.player.setEnableAdjustFrameRate(this.displayFrequency == 0);
         LogUtil.info((new StringBuilder("VideoPlayController setConfig FrameRate")).append(this.displayFrequency == 0).toString());
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig isPreferedExternalSubtile ")).append(preferExternalSubtitle).toString());
         this.playCtrl = preferences.getBoolean("playctrl", false);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig isPlayCtrl ")).append(this.playCtrl).toString());
         String playMode = preferences.getString("play_mode", null);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig playMode ")).append(playMode).toString());
         // True only when "play_mode" is exactly "movieid"; a missing or empty value gives false.
         this.byMovieMode = !TextUtils.isEmpty(playMode) && "movieid".equals(playMode);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig isByMovie ")).append(this.byMovieMode).toString());
         this.byMovieFreeTime = (long)preferences.getInt("cftime", 0);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig isByMovieFreeTime ")).append(this.byMovieFreeTime).toString());
         this.byMovieStartTime = preferences.getLong("byMovieTime", 0L);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig isByMovieFreeTimeStart ")).append(this.byMovieStartTime).toString());
         this.showOverTimeDialog = preferences.getBoolean("showorvertime", true);
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig showBackOverTimeDialog ")).append(this.showOverTimeDialog).toString());
         // Defaults to the string "0" when the key is absent.
         this.renterixId = preferences.getString("vidonid", "0");
         LogUtil.info((new StringBuilder("VideoPlayController setPlayConfig vidonid ")).append(this.renterixId).toString());
      } catch (PackageManager.NameNotFoundException e) {
      }
   }

   /**
    * Returns true only when it paused playback and showed the over-time dialog. That requires
    * movie mode, play control and the show flag to all be on.
    */
   public final boolean showOverTimeDialogIfNeeded() {
      boolean shown = false;
      LogUtil.info((new StringBuilder("VideoPlayControllerisBackShowOverTimeDialog isByMovie ")).append(this.byMovieMode).append(" isPlayCtrl ").append(this.isPlayCtrl()).toString());
      LogUtil.info((new StringBuilder("VideoPlayControllerisBackShowOverTimeDialog showBackOverTimeDialog ")).append(this.showOverTimeDialog).toString());
      if(this.byMovieMode && this.isPlayCtrl()) {
         long endTime;
         LogUtil.info((new StringBuilder("VideoPlayControllerisBackShowOverTimeDialog endTime ")).append(endTime = System.currentTimeMillis()).toString());
         LogUtil.info((new StringBuilder("VideoPlayControllerisBackShowOverTimeDialog isByMovieFreeTime ")).append(this.byMovieFreeTime).toString());
         // The free time is stored in seconds.
         if(this.showOverTimeDialog && endTime - this.byMovieStartTime > (this.byMovieFreeTime != 0L?this.byMovieFreeTime * 1000L:0L)) {
            this.player.pause();
            this.overTimeDialog = new OverTimePromptDialog(this.activity);
            this.overTimeDialog.setListener(new DetailCloseListener(this));
            this.overTimeDialog.show();
            shown = true;
         }
      }

      return shown;
   }

   /**
    * level is a position in qualityOptions. Level 0 is always auto. For player type 1, level 1
    * maps to index 2, which is "fullhd" at 20000, because that list lacks the "original" entry.
    */
   public final void setQualityLevel(int level) {
      int index = level;
      // The second option only exists for player type 0, so later options shift by one.
      if(level > 0) {
         index = level;
         if(this.playerType == 1) {
            index = level + 1;
         }
      }

      switch(index) {
      case 0:
         this.bitrateLimit = "4000";
         this.quality = "auto";
         return;
      case 1:
         this.bitrateLimit = "4000";
         this.quality = "original";
         return;
      case 2:
         this.bitrateLimit = "20000";
         this.quality = "fullhd";
         return;
      case 3:
         this.bitrateLimit = "12000";
         this.quality = "fullhd";
         return;
      case 4:
         this.bitrateLimit = "10000";
         this.quality = "fullhd";
         return;
      case 5:
         this.bitrateLimit = "8000";
         this.quality = "fullhd";
         return;
      case 6:
         this.bitrateLimit = "4000";
         this.quality = "hd";
         return;
      case 7:
         this.bitrateLimit = "3000";
         this.quality = "hd";
         return;
      case 8:
         this.bitrateLimit = "2000";
         this.quality = "hd";
         return;
      case 9:
         // An index above 9 or below 0 reaches no case and leaves quality and bitrateLimit
         // unchanged.
         this.bitrateLimit = "1500";
         this.quality = "sd";
      default:
      }
   }

   public final boolean isByMovie() {
      return this.byMovieMode;
   }

   public final int getPlayerType() {
      return this.playerType;
   }

   public final String getRenterixId() {
      return this.renterixId;
   }

   public final void applyAudioOutput() {
      try {
         // Bit 1 stands for DTS and starts set. If DTS is disabled, the flags are reset to 0
         // before the other formats are OR'ed in.
         int flags = 1;
         SharedPreferences preferences = this.getPlayerContext().getSharedPreferences("Preferences", 4);
         int audioOutType = preferences.getInt("audio_out_type", 1);
         this.passthroughMode = preferences.getInt("pasthrough", 0);
         this.passthrough = this.passthroughMode != 0;
         // When passthrough is off, no format flags are sent to the player; only the AudioTrack
         // output name changes.
         if(this.passthroughMode == 0) {
            this.audioName = "AUDIOTRACK:AudioTrack";
            LogUtil.info((new StringBuilder("VideoPlayController setAudioType closePassthrogh")).append(this.audioName).toString());
         } else {
            this.audioName = audioOutType == 1?"SELVEVEL:HDMI":"SELVEVEL:SPDIF";
            // Bit flags of the formats passed through to the output device.
            if(audioOutType == 1) {
               boolean dts = preferences.getBoolean("dts", true);
               boolean dolbyDigital = preferences.getBoolean("dolby_digital", true);
               boolean dtsHd = preferences.getBoolean("dtshd", false);
               boolean trueHd = preferences.getBoolean("truehd", false);
               // Example: with DTS, Dolby Digital and E-AC3 on and the rest off, flags become
               // 1|16|256 = 273.
               boolean eac3 = preferences.getBoolean("easc3", true);
               if(!dts) {
                  flags = 0;
               }

               if(dolbyDigital) {
                  flags |= 16;
               }

               if(eac3) {
                  flags |= 256;
               }

               if(dtsHd) {
                  flags |= 4096;
               }

               if(trueHd) {
                  flags |= 65536;
               }

               this.player.setAudioPassthroughInfo(flags);
            } else {
               // The SPDIF path only considers DTS and Dolby Digital, so its flags can be at most
               // 17.
               boolean dts = preferences.getBoolean("dts", true);
               boolean dolbyDigital = preferences.getBoolean("dolby_digital", true);
               if(!dts) {
                  flags = 0;
               }

               if(dolbyDigital) {
                  flags |= 16;
               }

               this.player.setAudioPassthroughInfo(flags);
            }

            LogUtil.info((new StringBuilder("VideoPlayController setAudioType open passthrough ")).append(this.passthroughMode).append(" audioName ").append(this.audioName).toString());
         }

         // Reached on every successful read, so the player always gets the passthrough state and
         // output name together.
         this.player.setPassthrough(this.passthrough, this.audioName);
      } catch (PackageManager.NameNotFoundException e) {
      }
   }

   public final Context getPlayerContext() throws PackageManager.NameNotFoundException {
      // Flag 2 is Context.CONTEXT_IGNORE_SECURITY. The call throws NameNotFoundException when the
      // package is not installed, and every caller swallows that exception.
      return this.activity.createPackageContext("org.selvevel.theater", 2);
   }

   @Override
   public final void pause() {
      // After the parent pause, this controller is rebound as the listener on each service that
      // exists. release is where the listeners are cleared to null.
      super.pause();
      if(this.playlistService != null) {
         this.playlistService.bindListener(this);
      }

      if(this.subtitleService != null) {
         this.subtitleService.bindListener(this);
      }

      if(this.videoService != null) {
         this.videoService.bindListener(this);
      }

      if(this.mediaService != null) {
         this.mediaService.bindListener(this);
      }

   }

   @Override
   public final void resume() {
      super.resume();
   }

   public final void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   public final void setSelectedSubIndex(int selectedSubIndex) {
      this.selectedSubIndex = selectedSubIndex;
   }

   public final boolean isResumePending() {
      return this.resumePending;
   }

   public final void setResumePending(boolean resumePending) {
      this.resumePending = resumePending;
   }

   /**
    * Ready once a player is set and its view has not been released.
    */
   public final boolean isReady() {
      return this.player != null && !this.player.isRelease();
   }

   /**
    * Static hook that drops the controller's reference to its subtitle popup once the popup is
    * dismissed.
    */
   static void onPopupDismissed(VideoPlayController controller) {
      controller.subtitleDialog = null;
   }

   public final boolean isBackDialogShown() {
      return this.backDialogShown;
   }

   public final void setBackDialogShown(boolean backDialogShown) {
      this.backDialogShown = backDialogShown;
   }

   public final String getPlayUrl() {
      return this.playUrl;
   }

   public final void setPlayUrl(String playUrl) {
      this.playUrl = playUrl;
   }

   /**
    * Replaces the list with count copies of the same item; a count of zero or less leaves it
    * empty.
    */
   public final void fillPlaylistItems(String item, int count) {
      this.playlistItems.clear();

      for(int i = 0; i < count; ++i) {
         this.playlistItems.add(item);
      }

   }

   public final List<String> getPlaylistItems() {
      return this.playlistItems;
   }

   public final void setAdEnabled(boolean adEnabled) {
      this.adEnabled = adEnabled;
   }

   public final boolean isAdEnabled() {
      return this.adEnabled;
   }

   public final void setResumePosition(int resumePosition) {
      this.resumePosition = resumePosition;
   }

   public final long getLastPosition() {
      return this.lastPosition;
   }

   public final void setLastPosition(long lastPosition) {
      this.lastPosition = lastPosition;
   }

   public final String getResolution() {
      // Queries the player on each call and caches the result, so this needs a player set first.
      // getBitrate works the same way.
      this.resolution = this.player.getResolution();
      return this.resolution;
   }

   public final String getBitrate() {
      this.bitrate = String.valueOf(this.player.getBitrate());
      return this.bitrate;
   }

   public final String getBitrateLimit() {
      return this.bitrateLimit;
   }

   public final void setBitrateLimit(String bitrateLimit) {
      this.bitrateLimit = bitrateLimit;
   }

   public final int getOutQuality() {
      return this.outQuality;
   }

   public final void setPlaylistNames(List<String> playlistNames) {
      this.playlistNames = playlistNames;
   }

   public final void setNotifyInfo(SelveVelMode$NotifyMMAD notifyInfo) {
      this.notifyInfo = notifyInfo;
   }

   public final SelveVelMode$NotifyMMAD getNotifyInfo() {
      return this.notifyInfo;
   }

   public final List<String> getPlaylistNames() {
      return this.playlistNames;
   }

   public final void release() {
      // Dismissing the dialog and unregistering the receiver both swallow exceptions. This keeps
      // the rest of release running when init was never called or the dialog is already gone.
      try {
         if(this.overTimeDialog != null && this.overTimeDialog.isShowing()) {
            this.overTimeDialog.dismiss();
         }
      } catch (Exception e) {
      }

      try {
         this.activity.unregisterReceiver(this.actionReceiver);
      } catch (Exception e) {
      }

      if(this.playlistService != null) {
         // Clearing the listeners undoes what pause bound. The loadPlaylist, checkPlayPermission
         // and fetchPlayUrl methods rebind a history service themselves, so they still work
         // afterwards.
         this.playlistService.bindListener(null);
      }

      if(this.subtitleService != null) {
         this.subtitleService.bindListener(null);
      }

      if(this.videoService != null) {
         this.videoService.bindListener(null);
      }

      if(this.mediaService != null) {
         this.mediaService.bindListener(null);
      }

      if(this.subtitleSettingView != null) {
         SubtitleStylePopup popup = this.subtitleSettingView;
         SubtitleStylePopup.noop();
         this.subtitleSettingView = null;
      }

      this.onlineSubtitles = null;
      this.qualityOptions.clear();
      // After this, applyPlayConfig maps every language code to null until the map is refilled,
      // which only the constructor does.
      this.languageNames.clear();
      this.messageDialog = null;
      this.playlistNames = null;
   }

   @Override
   public final void onError2(Exception e, String message) {
   }

   public final void loadPlaylist(ApiTask<List<SelveVelMode$Playlist>> callback, String id, String extra) {
      // The history service is fetched and bound again before each request, so the call works even
      // after release cleared its listener. It also uses the sort set by setSort.
      this.playlistService = ServiceHolder.getHistoryService(this.activity.getApplicationContext(), this);
      this.playlistService.bindListener(this);
      this.playlistService.fetchPlaylists(callback, id, this.sortField, this.sortOrder, extra);
   }

   public final void openVideo(String path, boolean showAd, boolean fullScreen) {
      // Player type 1 selects decoder mode 1; every other type uses mode 2.
      if(this.playerType == 1) {
         this.player.switchDecoderMode(1);
      } else {
         this.player.switchDecoderMode(2);
      }

      this.player.setQuality(this.quality);
      this.player.setDeviceResolution(this.deviceResolution);
      // Uses the quality and bitrate left by applyPlayConfig or setQualityLevel, so those should
      // run before this method.
      this.player.setBitrate(Integer.parseInt(this.bitrateLimit));
      if(NetworkUtils2.isEthernetConnected(this.activity)) {
         this.player.setNetWorkMode("wired");
      } else {
         this.player.setNetWorkMode("wifi");
      }

      String deviceName = Build.BRAND + "-" + Build.MODEL;
      PackageManager packageManager = this.activity.getPackageManager();

      try {
         PackageInfo packageInfo = packageManager.getPackageInfo(this.activity.getPackageName(), 0);
         String versionName = packageInfo.versionName;
         LogUtil.info((new StringBuilder("VideoPlayController createVideoView appVersionName")).append(versionName).toString());
         this.player.setClientVersion(versionName);
      } catch (PackageManager.NameNotFoundException e) {
      }

      RenterixVideoView videoView = this.player;
      int displayMode;
      if(fullScreen) {
         displayMode = 1;
      } else {
         displayMode = 2;
      }

      videoView.setDisplayMode(displayMode);
      this.player.setAd(showAd);
      this.player.setDeviceName(deviceName);
      this.player.setClientName("Cloud Tv");
      this.player.setDeviceType("box");
      this.player.setuseSpcialBookMark(true);
      // The bookmark is enabled only for a positive resume position; the resume time is passed
      // either way.
      this.player.setBookMark(this.resumePosition > 0);
      this.player.setResumeTime(this.resumePosition);
      // A released view loads the path from scratch and is made visible if it was View.GONE (8). A
      // live view closes its current file and opens the new one instead.
      if(this.player.isRelease()) {
         LogUtil.info((new StringBuilder("VideoPlayController setVideoPath file")).append(path).toString());
         this.player.setVideoPath(this.activity, path);
         if(this.player.getVisibility() == 8) {
            this.player.setVisibility(0);
         }
      } else {
         LogUtil.info((new StringBuilder("VideoPlayController openFile file")).append(path).toString());
         this.player.closeFile();
         this.player.openFile(path, 0, 1, false);
      }

      // Re-syncs the subtitle popup, if one exists, with the cached style after the file change.
      this.applySubtitleStyle();
   }

   public final void refreshPlayerInfo() {
      this.resolution = this.player.getResolution();
      this.bitrate = String.valueOf(this.player.getBitrate());
      this.outType = this.player.getOutType();
      this.outQuality = this.player.getOutQuality();
      // A non-zero open time reported by the player marks the file as opened.
      this.opened = this.player.getOpenTime() != 0;
      this.subtitleSize = this.player.getSubtitleSize();
      // Example: a player position of 0.06 becomes 6.
      this.subtitleBottom = (int)(100.0F * this.player.getSubtitlePos());
      this.subtitleDelay = this.player.getSubTitleDelay();
      int playColor = this.player.getSubtitleColor();
      LogUtil.info((new StringBuilder("VideoSettingController playColor")).append(playColor).toString());

      // The first palette entry whose parsed value equals the player's color wins. With no match,
      // the previous subtitleColor is kept.
      for(int i = 0; i < this.subtitleColors.length; ++i) {
         String color = this.subtitleColors[i];
         int parsedColor = Color.parseColor(color);
         LogUtil.info((new StringBuilder("VideoSettingController playColor1")).append(parsedColor).toString());
         if(playColor == parsedColor) {
            this.subtitleColor = color;
            break;
         }
      }

      // Style codes other than 0, 1 and 2 leave the cached style unchanged.
      switch(this.player.getSubtitleStyle()) {
      case 0:
         this.subtitleStyle = "normal";
         break;
      case 1:
         this.subtitleStyle = "bold";
         break;
      case 2:
         this.subtitleStyle = "italic";
      }

      LogUtil.info((new StringBuilder(" VideoSettingController getVmfInfo bitrate")).append(this.bitrate).append(" outQuality ").append(this.outQuality).append(" playFileType ").append(this.outType).append(" resolution ").append(this.resolution).toString());
      LogUtil.info((new StringBuilder(" VideoSettingController getSubtitleSetting size")).append(this.subtitleSize).append(" bottom ").append(this.subtitleBottom).append(" delay").append(this.subtitleDelay).append(" color ").append(this.subtitleColor).append(" style ").append(this.subtitleStyle).toString());
   }

   public final void setPlayCtrl(boolean playCtrl) {
      this.playCtrl = playCtrl;
   }

   public final boolean isPlayCtrl() {
      return this.playCtrl;
   }

   public final List<String> getQualityOptions() {
      return this.qualityOptions;
   }

   public final String getQuality() {
      return this.quality;
   }

   public final void setQuality(String quality) {
      this.quality = quality;
   }

   // Maps a video width to a resolution label; null when either dimension is unknown.
   public static String getResolutionName(int width, int height) {
      // Examples: 1280x720 gives "720p", 1920x1080 gives "1080p", 3840x2160 gives "2160p", and any
      // width above 4096 gives "1080p". The height only matters for the zero check.
      return width != 0 && height != 0
            ? width <= 720 ? "480p"
            : width <= 768 ? "480p"
            : width <= 960 ? "480p" : width <= 1280 ? "720p" : width <= 1920 ? "1080p" : width <= 4096 ? "2160p" : "1080p" : null;
   }

   public final void setSubtitleColor(String color) {
      // The field is updated before Color.parseColor. An unparseable string therefore throws
      // IllegalArgumentException with the new value already stored but not applied to the player.
      this.subtitleColor = color;
      int parsedColor = Color.parseColor(color);
      this.player.setSubtitleColor(parsedColor);
      if(this.subtitleSettingView != null) {
         this.subtitleSettingView.setColor(color);
      }
   }

   public final void setSubtitleSize(int size) {
      this.subtitleSize = size;
      this.player.setSubtitleSize(size);
      if(this.subtitleSettingView != null) {
         this.subtitleSettingView.setFontSize(size);
      }
   }

   public final void setSubtitleStyle(String style) {
      LogUtil.info((new StringBuilder("VideoPlayController setSubtitleStyle")).append(style).toString());
      this.subtitleStyle = style;
      // Any style other than "bold", "normal" or "italic" is still stored and sent to the popup,
      // but the player's style is left as it was.
      FontConfig fontConfig = new FontConfig();
      if("bold".equals(style)) {
         fontConfig.typeface = Typeface.DEFAULT_BOLD;
         fontConfig.style = 1;
         this.player.setSubtitleStyle(1);
      } else if("normal".equals(style)) {
         fontConfig.typeface = Typeface.DEFAULT;
         fontConfig.style = 0;
         this.player.setSubtitleStyle(0);
      } else if("italic".equals(style)) {
         fontConfig.typeface = Typeface.MONOSPACE;
         fontConfig.style = 2;
         this.player.setSubtitleStyle(2);
      }

      if(this.subtitleSettingView != null) {
         this.subtitleSettingView.setFontStyle(style);
      }
   }

   public final void setSubtitleBottom(int bottom) {
      this.subtitleBottom = bottom;
      LogUtil.info((new StringBuilder("setSubTitleButtom")).append(bottom).toString());
      // The player takes the position as a fraction of the height.
      this.player.setSubtitleBottom(0, bottom / 100.0F);
      if(this.subtitleSettingView != null) {
         this.subtitleSettingView.setBottomMargin(bottom);
      }
   }

   public final void setSubtitleDelay(float delay) {
      LogUtil.info((new StringBuilder("VideoPlayController setSubTitleDelay")).append(delay).toString());
      this.subtitleDelay = delay;
      this.player.setSubTitleDelay(delay);
      if(this.subtitleSettingView != null) {
         this.subtitleSettingView.setDelay(delay);
      }
   }

   /**
    * Requires createSubtitleView to have run first; otherwise setListener is called on a null
    * popup.
    */
   public final void showSubtitleSetting(SubtitleStyleListener listener) {
      this.applySubtitleStyle();
      this.subtitleSettingView.setListener(listener);
      // 17 is Gravity.CENTER.
      this.subtitleSettingView.showAtLocation(this.player, 17, 0, 0);
   }

   public final boolean isOpened() {
      return this.opened;
   }

   public final void clearOpened() {
      this.opened = false;
   }

   /**
    * Restores the constructor defaults for selection, subtitles and quality. bitrateLimit,
    * playerType and audio settings are left untouched.
    */
   public final void resetSettings() {
      this.selectedIndex = -1;
      this.selectedSubIndex = -1;
      this.resolution = null;
      this.bitrate = null;
      this.subtitleSize = 20;
      this.subtitleBottom = 6;
      this.subtitleDelay = 0.0F;
      this.subtitleStyle = "normal";
      this.subtitleColor = "#ffffff";
      this.opened = false;
      this.quality = "auto";
   }

   public static String[] buildPlayParams(int type, String path) {
      // Disc files remap type 2 to 5 and type 3 to 6; all other types pass through. Example: type
      // 2 with a disc path gives {path, "5", "vmf"}.
      if(MediaFileUtils.isDiscFile(path)) {
         switch(type) {
         case 2:
            type = 5;
            break;
         case 3:
            type = 6;
            break;
         default:
         }
      }

      String typeValue = String.valueOf(type);
      return new String[]{path, typeValue, "vmf"};
   }

   public final String getSubtitleColor() {
      return this.subtitleColor;
   }

   public final String getSubtitleStyle() {
      return this.subtitleStyle;
   }

   public final int getSubtitleSize() {
      return this.subtitleSize;
   }

   public final int getSubtitleBottom() {
      return this.subtitleBottom;
   }

   public final float getSubtitleDelay() {
      return this.subtitleDelay;
   }

   public final void fetchSubtitleList(ApiTask<List<String>> callback, String id, int type, String extra) {
      this.mediaService.fetchStrings(callback, id, type, extra);
   }

   public final void fetchVideoInfo(ApiTask<PrivateVideoPage> callback, String id, int type, String path, int index, String extra) {
      // A null or empty id uses the lookup by path and index; otherwise the id-based episode list
      // is requested.
      if(TextUtils.isEmpty(id)) {
         this.videoService.fetchEpisodeUrl(callback, type, path, index, extra);
      } else {
         this.videoService.fetchEpisodeList(callback, id, type, path, index, extra);
      }
   }

   public final void fetchEpisodes(ApiTask<List<SelveVelMode$EpisondesData>> callback, int type, String id, int start, int end, String extra) {
      this.videoService.fetchEpisodes(callback, type, id, start, end, extra);
   }

   public final void fetchLastPlayed(ApiTask<VideoModel$LastPlayedFile> callback, int type, String id, int start, int end, String extra) {
      this.videoService.fetchLastPlayed(callback, type, id, start, end, extra);
   }

   public final void fetchNotifyInfo(ApiTask<SelveVelMode$NotifyMMAD> callback, String id, int type, String extra) {
      // The device name comes from this application's own preferences, not the other package's,
      // and defaults to a single space.
      String deviceName = this.activity.getApplicationContext().getSharedPreferences("Preferences", 4).getString("current_device_name", " ");
      FragmentActivity activity = this.activity;
      String ipAddress = NetworkUtils2.getLocalIpAddress();
      this.mediaService.fetchMmad(callback, deviceName, ipAddress, id, type, extra);
   }

   public final void checkPlayPermission(ApiTask<Boolean> callback, String id, int type, String extra) {
      this.playlistService = ServiceHolder.getHistoryService(this.activity.getApplicationContext(), this);
      this.playlistService.bindListener(this);
      this.playlistService.checkPlayable(callback, id, type, extra);
   }

   public final void fetchPlayUrl(ApiTask<SelveVelMode$PlayUrl> callback, String id, String path, int type, String extra) {
      this.playlistService = ServiceHolder.getHistoryService(this.activity.getApplicationContext(), this);
      this.playlistService.bindListener(this);
      this.playlistService.fetchPlayUrl(callback, id, path, type, extra);
   }

   /**
    * The cache is cleared and the loading flag raised before the request, so a chooser opened in
    * between shows loading rather than an old list.
    */
   public final void loadSubtitles(String id, int type, String name, String extra) {
      this.onlineSubtitles = null;
      this.loading = true;
      this.subtitleService.fetchSubtitleList(new OnlineSubtitleFetchTask(this, id, type, name, extra), id, type, extra);
   }

   /**
    * Builds a new popup on every call. It shows loading while a request is in flight and fills the
    * list at once if one is already cached.
    */
   public final void showSubtitleChooser(String title, String selected) {
      this.subtitleDialog = new SubtitlePopup(this.activity, title, new SubtitleSelectListener(this), selected);
      this.subtitleDialog.setOnDismissListener(new PopupDismissListener(this));
      this.subtitleDialog.showAt(this.activity.getWindow().getDecorView());
      if(this.loading) {
         this.subtitleDialog.showLoading();
      }

      if(this.onlineSubtitles != null) {
         this.subtitleDialog.setSubtitleLists(this.onlineSubtitles);
      }

   }

   public final void loadPlayUrl(String first, String second, String third, String fourth, String fifth) {
      // Sends the cached fileId and sort settings along with the five strings, and the result goes
      // to the shared playCallback.
      this.subtitleService.fetchSubtitleDetail(this.playCallback, this.sortField, this.sortOrder, this.fileId, first, second, third, fourth, fifth);
   }

   /**
    * The broadcast always carries error code 0. Playback is then stopped through playActions when
    * that is set.
    */
   public final void sendPlayError() {
      Intent intent;
      (intent = new Intent()).setAction("action.send.play.error");
      intent.putExtra("error.code", 0);
      this.activity.sendBroadcast(intent);
      if(this.playActions != null) {
         this.playActions.stopPlay();
      }

   }

   public final void fetchMediaInfo(ApiTask<MoviePage> callback, String id, int type, String extra) {
      this.videoService.fetchEpisodeInfo(callback, id, type, extra);
   }

   /**
    * True only for mode 1. Mode 2 still counts as passthrough in applyAudioOutput but reports
    * false here.
    */
   public final boolean isPassthroughMode() {
      return this.passthroughMode == 1;
   }
}
