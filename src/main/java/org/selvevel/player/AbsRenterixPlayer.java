/*
 * Declares the contract a player implementation must fulfil. It has nested callback interfaces,
 * one setter per callback, and abstract methods for lifecycle, data source, seeking, tracks,
 * subtitles, audio passthrough, 3D, chapters and native playback configuration. It holds no state
 * and no code, so every behaviour, including any call order between prepare, start and release, is
 * defined by subclasses.
 */
package org.selvevel.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public abstract class AbsRenterixPlayer{

	/**
	 * Receives this player, an int code and an error flag; the code's meaning is left to
	 * implementations.
	 */
	public interface OnOmxlistener{
		void onOmx(AbsRenterixPlayer mp, int what, boolean error);
	}
	/**
	 * Unlike the completion and lifecycle callbacks, this one and the error, info, prepared and
	 * size callbacks receive a MediaPlayer rather than this player, so subclasses must pass some
	 * MediaPlayer reference or null.
	 */
	public interface OnBufferingUpdateListener{
		void onBufferUpdate(MediaPlayer mp, int percent) ;
	}
	public interface OnCompletionListener{
		void onCompletion(AbsRenterixPlayer mp);
	}
	/**
	 * Returns a boolean so the listener can report whether it handled the error; what follows from
	 * false is up to the subclass.
	 */
	public interface OnErrorListener{
		boolean onError(MediaPlayer mp, int what, int extra);
	}
	public interface OnInfoListener{
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}
	/**
	 * These nested types shadow the top-level OnMeidaPlayBackSubtitleLoadingListener,
	 * OnPlayBackAdjustResolutionListener and OnVideoPlayBackInfoNotifyListener in this package.
	 * Inside this class those names mean the nested interfaces, and the matching setters accept
	 * only them. An object implementing just the top-level version cannot be passed.
	 */
	public interface OnMeidaPlayBackSubtitleLoadingListener{
		void onSubtitleLoading() ;
	}
	public interface OnPlayBackAdjustResolutionListener{
		void onPlayBackAdjustResolution(boolean flag) ;
	}
	public interface OnPreparedListener{
		void onPrepared(MediaPlayer mp);
	}
	/**
	 * Carries no arguments, so the call itself does not tell a listener which player or position
	 * finished seeking.
	 */
	public interface OnSeekCompleteListener{
		void onSeekComplete();
	}
	public interface OnVideoSizeChangedListener{
		void onVideoSizeChangedListener(MediaPlayer mp, int width, int height) ;
	}
	public interface OnVideoPlayBackInfoNotifyListener {
		void onNotify(int what, boolean bValue, int iValue);
	}
	/**
	 * These four lifecycle callbacks receive this player, letting one listener serve several
	 * instances.
	 */
	public interface OnVideoStartListener { void onStart(AbsRenterixPlayer mp); }
	public interface OnVideoStopListener { void onStop(AbsRenterixPlayer mp); }
	public interface OnVideoPauseListener { void onPause(AbsRenterixPlayer mp); }
	public interface OnVideoResumeListener { void onResume(AbsRenterixPlayer mp); }
	
	/**
	 * The int state's values are defined by implementations.
	 */
	public interface OnSeekStateListener{
		void onSeekState(int state);
	}
	
	public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
	
	/**
	 * Register a callback to be invoked when the end of a media file has been
	 * reached during playback.
	 * 
	 * @param listener the callback that will be run
	 */
	public abstract void setOnCompletionListener(OnCompletionListener listener);

	/**
	 * Register a callback to be invoked when an error occurs during playback or
	 * setup.
	 * 
	 * @param listener the callback that will be run
	 */
	public abstract void setOnErrorListener(OnErrorListener listener);
	public abstract void setOnInfoListener(OnInfoListener listener);

	/**
	 * Register a callback to be invoked when the media source is ready for
	 * playback.
	 * 
	 * @param l the callback that will be run
	 */
	public abstract void setOnPreparedListener(OnPreparedListener l);

	/**
	 * The misspelled name is the one subclasses must override; a correctly spelled method would
	 * not satisfy it.
	 */
	public abstract void setOnSeekComleteListener(
			OnSeekCompleteListener listener);

	public abstract void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener);
	
	public abstract void setOnVideoPlayBackInfoNotifyListener(OnVideoPlayBackInfoNotifyListener listener);

	public abstract void setOmxListener(OnOmxlistener listener);

	public abstract void setOnStartListener(OnVideoStartListener listener);

	public abstract void setOnStopListener(OnVideoStopListener listener);

	public abstract void setOnPauseListener(OnVideoPauseListener listener);

	public abstract void setOnResumeListener(OnVideoResumeListener listener);
	
	public abstract void setOnMeidaPlayBackSubtitleLoadingListener(OnMeidaPlayBackSubtitleLoadingListener listener);
	
	public abstract void setOnPlayBackAdjustResolutionListener(OnPlayBackAdjustResolutionListener listener);
	
	public abstract void setSeekStateListener(OnSeekStateListener listener);

	/**
	 * Lifecycle methods; this class enforces no order between them, so any required sequence is a
	 * subclass rule.
	 */
	public abstract void init();
	public abstract void prepare();
	public abstract void prepareAsync();
	public abstract void start();
	public abstract void pause();
	public abstract void resume();
	public abstract void stop();
	public abstract void reset();
	/**
	 * Release all resources allocated to the Player object.
	 */
	public abstract void release();
	/**
	 * Query play state of player.
	 *
	 * @return - Ture if is playing
	 *           False if is not playing
	 */
	public abstract boolean isPlaying();
	/**
	 * Set the data source for the Player. This is the file path or URL of the
	 * video.
	 *
	 * @param uri - Path or URL of the video to be played.
	 */
	public abstract void setDataSource(Uri uri) throws IOException;
	/**
	 * Unlike the Uri overload, this one declares no checked IOException, so callers passing a path
	 * need no try block.
	 */
	public abstract void setDataSource(String filePath);
	public abstract void openFile(String filePath, int mode);
	public abstract void closeFile();
	public abstract int getVideoWidth();
	public abstract int getVideoHeight();
	public abstract void setAction(int action, float x, float y);
	public abstract void setConfig(Object obj);
	public abstract int getFieldDepth();
	public abstract void setPlayCoreTrackInfo(String video_idx, String audio_idx, String subtitle_idx);
	public abstract void setDecodingMethod(int mode);
	public abstract void setDumpPath(String Path);
	public abstract void setFieldDepth(int depth);
	public abstract void setUser3DMode(int user3dmode);
	public abstract int getUser3DMode();
	public abstract void setBDRegion(int region);
	/**
	 * CustomText, AudioInfo, SubtitleInfo and VideoInfo are nested in RenterixPlayer, so this base
	 * class cannot compile without that class.
	 */
	public abstract void addCustomText(RenterixPlayer.CustomText text, List<String> patterns);
	public abstract void removeCustomText(String tag) ;
		
	public abstract int getBDRegion();
	public abstract void setPlayType(int type);
	/**
	 * Seeking takes an int while position and duration come back as long. Callers seeking to a
	 * reported position must narrow it, which loses values above Integer.MAX_VALUE.
	 */
	public abstract void seekTo(int pos);
	public abstract long getCurrentPosition();
	public abstract long getDuration();
	public abstract boolean isDisplay3DSupported();
	public abstract int getPlay3DType();
	public abstract void setScreenOnWhilePlaying(boolean screenOn);
	public abstract void setDisplay(SurfaceHolder sh);
	public abstract void setQuickSwitchAudio(boolean enable);
	public abstract void setQuickSwitchSubtitle(boolean enable);
	public abstract void setSubTitleDelay(float delay);
	public abstract void setSubtitleOffset(float offset);
	public abstract void setSubtitleStyle(int style);
	public abstract void setDefaultSubtitleProperty(int type, int size, float spacing, int bold, float offset);
	public abstract int setSubFilePath(String path);
	/**
	 * addSubTitle and addSubtitle differ only in case; both are abstract, so every subclass must
	 * implement each.
	 */
	public abstract int addSubTitle(String path);
	public abstract int addSubtitle(String path);
	public abstract void setWhetherOverAssOrigSettings(boolean enable);
	public abstract float getSubTitleDelay();
	public abstract int getSubtitleSize();
	public abstract int getSubtitleColor();
	public abstract int getSubtitleStyle();
	public abstract float getSubtitlePos();
	public abstract int getRealTimeBitrate();
	public abstract void setSubtitleSize(int size);
	public abstract void setSubtitleVisible(boolean visible);
	public abstract void setSubtitleColor(int color);
	public abstract boolean getSubtitleVisible();
	public abstract float getSubtitleOffset();
	/**
	 * Index-based subtitle and audio lookups are declared without range checks here; what an
	 * out-of-range index yields depends on the subclass.
	 */
	public abstract int getSubtitleCount(boolean hasSubtitle);
	public abstract void setSubtitle(int index);
	public abstract int getSubtitle();
	public abstract String getSubtitleInfo(int index);
	public abstract String getAudioInfo(int index);
	public abstract String getResolution();
	public abstract int getOutQuality(); 
	public abstract float getPlaySpeed();
	public abstract String getOutType();
	public abstract int getAudioStream();
	public abstract int getAudioStreamCount();
	public abstract void setAudioStream(int num);
	/**
	 * Capitalised names such as SetViewMode and UnSetVideoSurface must be overridden with exactly
	 * that spelling.
	 */
	public abstract void SetViewMode(int mode);
	public abstract void setAudioPassthoughInfo(int iMode);
	public abstract void setSupportDts(boolean enable);
	public abstract void setSupportAC3(boolean enable);
	/**
	 * Passthrough is declared per format, plus a general call taking a free-form parameter string;
	 * how these interact is left to subclasses.
	 */
	public abstract void setPasstohrough (boolean enable, String strParam);
	public abstract void setDtsPassthoughMode(boolean enable);
	public abstract void setTrueHDPassthoughMode (boolean enable);
	public abstract void setLogoVisiable(boolean visiable);
	public abstract boolean getLogoVisiable();
	public abstract int getCacheLevel();
	public abstract int getOpenTime();
	public abstract int getBitrate();
	public abstract String getColorPrimaries();
	public abstract void setWidescreenAspect(float aspect);
	public abstract void setSubtitleBottom(int isbottom, float scale);
	public abstract void enableUseTCP(boolean useTCP);
	public abstract void setIsAD(boolean isAD);
	public abstract void setEnableAdjustResolution(boolean bEnable);
	public abstract void setEnableAdjustFrameRate(boolean bEnable);
	public abstract void setPlayCoreLog(String path);
	public abstract void setDelayAdjustResolution(int delayTime);
	public abstract boolean switchDisplayFormatMode(int mode);
	public abstract void setFontsPath(String path);
	public abstract int getChapterCount();
	public abstract void seekChapter(int index);
	public abstract int getCurrentChapter();
	public abstract int getTitleNum();
	public abstract void aroundEyeSwitch(boolean enable);
	public abstract void setStereoMode(int mode);
	public abstract void setBookmark(boolean enable);
	public abstract void setuseSpcialBookMark(boolean enable);
	public abstract void setPlaySpeed(float speed);
	public abstract List<RenterixPlayer.AudioInfo> getAudioStreamInfo() ;
	public abstract String getAudioStreamTitleByIndex(int index) ;
	public abstract String getAudioStreamLanguageByIndex(int index) ;
	public abstract List<RenterixPlayer.SubtitleInfo> getSubtitleStreamInfo();
	public abstract String getSubtitleStreamLanguageByIndex(int index);
	public abstract String getSubtitleStreamTitleByIndex(int index);
	public abstract List<RenterixPlayer.VideoInfo> getVideoStreamInfo();
	public abstract boolean detectedExternalSubtitle(int index);
	public abstract boolean detectedTextSubtitle(int index);
	public abstract void enableCustomText(boolean enable);
	public abstract void setDisplayMode(int mode);
	public abstract void UnSetVideoSurface();
	public abstract void setMkuVersion(int version);
	public abstract void setTokenid(int isnull, int isexpiration );
	/**
	 * Takes eleven positional parameters, nine of them String. Swapping two strings still
	 * compiles, so call sites must match this order exactly.
	 */
	public abstract void setPlayConfig(String smbpath,String username, String password,String extensions,int port,String url,String cookie,String posterurl,String ftpUrl,String ftpPath,int realcode7charg2u);
	public abstract void setServerInfo (String d_Server, int d_Port, int ndisType) ;
	/**
	 * The subtype can be given here together with the mode, or alone through setModeSubtype.
	 */
	public abstract void setPlayMode(int mode, int subtype);
	public abstract boolean isMenu() ;
	public abstract boolean isCaching() ;
	public abstract void setModeSubtype(int subtype) ;
	public abstract void setOutsubtitleForBOX(boolean enable);

}
