/*
 * Plays video on a SurfaceView by building a RenterixPlayer at the moment both a URI (from
 * setVideoPath) and a live surface (from the holder callback) are present. Whichever of the two
 * arrives second triggers the open. Most configuration setters only store values in fields, and
 * openVideoPlay copies them into each new player, so they take effect at the next open. Player
 * events come back through private adapter listeners that update mCurrentState, the cached video
 * size and the decoder mode before forwarding to any client listener. Sizing is split between
 * changeLocalVideoSize, which rewrites the view's layout params, and changeVideoSize, which asks
 * the player for a view mode.
 */
package org.selvevel.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.selvevel.log.VmsLog;
import org.selvevel.player.AbsRenterixPlayer.OnBufferingUpdateListener;
import org.selvevel.player.AbsRenterixPlayer.OnCompletionListener;
import org.selvevel.player.AbsRenterixPlayer.OnErrorListener;
import org.selvevel.player.AbsRenterixPlayer.OnInfoListener;
import org.selvevel.player.AbsRenterixPlayer.OnMeidaPlayBackSubtitleLoadingListener;
import org.selvevel.player.AbsRenterixPlayer.OnOmxlistener;
import org.selvevel.player.AbsRenterixPlayer.OnPlayBackAdjustResolutionListener;
import org.selvevel.player.AbsRenterixPlayer.OnPreparedListener;
import org.selvevel.player.AbsRenterixPlayer.OnSeekStateListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoPauseListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoPlayBackInfoNotifyListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoResumeListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoSizeChangedListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoStartListener;
import org.selvevel.player.AbsRenterixPlayer.OnVideoStopListener;
import org.selvevel.player.RenterixPlayer.CustomText;
import org.selvevel.player.controller.ICorePlayerControl;
import org.selvevel.player.controller.ICorePlayerSetting;

/**
 * A SurfaceView that owns one RenterixPlayer at a time. The player is built only once both a URI and
 * a surface exist, and it is released whenever the surface goes away. mCurrentState mirrors the
 * player's lifecycle. Nearly every control or query is refused, or returns a fallback, while the
 * state is PREPARING, ERROR or IDLE.
 */
public class RenterixVideoView extends SurfaceView implements
		ICorePlayerControl,ICorePlayerSetting {

	/**
	 * Tag for the Log.w warnings written when opening content fails.
	 */
	public static final String TAG = "VideoView";
	// settable by the client
	private Uri mUri;
	/**
	 * Path last passed to setVideoPath or openFile, returned by getPlayerPath; openVideoPlay reads
	 * mUri instead.
	 */
	private String mPlayPath;
	/**
	 * Copied into the player through setIsAD by both openVideoPlay and openFile.
	 */
	private boolean ad;
	/**
	 * Handed to the player's setConfig at each open and cleared by releaseView.
	 */
	private Activity mActivity;

	/**
	 * Both video dimensions stay 0 until the player reports them in onPrepared, onStart or a
	 * size-change event. onMeasure uses them as the preferred size, and changeLocalVideoSize uses
	 * them for the aspect ratio and the surface buffer size.
	 */
	int mVideoWidth;
	int mVideoHeight;
	// 当前surface大小支持(缩放,原始,全屏,16_9,4_3）
	int mCurrentSize = 0;
	/**
	 * Kept so openVideoPlay can send the broadcast that pauses the music service.
	 */
	private Context mContext;

	// all possible internal states
	int mCurrentState = 0;
	/**
	 * Only PREPARED, PLAYING and PAUSED pass the gate used by the control methods. PREPARED is 5,
	 * not 4, and every check compares for equality, so no code depends on the numeric order.
	 */
	public static final int STATE_ERROR = -1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_PREPARED = 5;

	// 内部类设置全屏显示
	public static final int SURFACE_SULL_SCREEN = 0;
	// 内部类设置视频原始尺寸进行播放
	public static final int SURFACE_ORIGINAL = 1;
	// 内部类设置视频大小为16_9显示
	public static final int SURFACE_16_9 = 2;
	// 内部类设置视频大小为4_3显示
	public static final int SURFACE_4_3 = 3;
	// 内部类设置视频放大处理
	public static final int SURFACE_ZOOM = 4;

	// 内部类设置等比例全屏播放
	public static final String PLAYMODE_AUTO = "AUTO";

	// 内部类设置2D播放
	public static final String PLAYMODE_2D = "2D";

	// 内部类设置3D播放
	public static final String PLAYMODE_3D = "3D";

	// 内部类设置软解播放
	public static final int SOFTSOLUTION = 0;

	// 内部类设置硬解播放
	public static final int HARDWARESOLUTION = 1;

	// 内部类设置硬加软解播放
	public static final int HARDWARESOLUTION_PLUS = 2;

	// 内部类设置视频模式自动播放
	public static final int DISPLAY_MODE＿AUTO = 0;

	// 内部类设置3D播放
	public static final int DISPLAY_MODE_3D = 1;

	// 内部类设置2D播放
	public static final int DISPLAY_MODE_2D = 2;

	// 内部类设置文件2D播放
	public static final int DISPLAY_MODE_FILE_2D = 3;

	// 内部类设置左右3D
	public static final int DISPLAY_MODE_LEFT_3D = 4;

	// 内部类设置上下3D
	public static final int DISPLAY_MODE_TOP_3D = 5;

	// 内部类设置左右3D转2D
	public static final int DISPLAY_MODE_LEFT_2D = 6;

	// 内部类设置上下3D转2D
	public static final int DISPLAY_MODE_TOP_2D = 7;

	// 内部类设置 DEPTH 3D
	public static final int DISPLAY_MODE_DEPTH_3D = 8;

	/**
	 * Set to 0 by setVideoURI and overwritten by each successful getCurrentPosition call. If the
	 * surface is destroyed and recreated, openVideo reopens the same URI and onPrepared seeks to
	 * the last polled position. For example, a poll at 754000 ms followed by a surface rebuild
	 * resumes near 754000.
	 */
	long mSeekWhenPrepared; // recording the seek position while
							// preparing

	RenterixPlayer mPlayer;
	/**
	 * Receives onPlay(true) after a pause and onPlay(false) after start or resume.
	 */
	private OnPlayListener mPlayListener;

	public static final int HIDE_CONTROLER = 1;
	public static final int HIDE_TIME = 60 * 60;
	public static final int SHOW_PERCENTAGE = 2;

	/**
	 * Subtitle character set passed to setPlayCoreTrackInfo; setSubChar changes it for the next
	 * open only.
	 */
	private String subtitle_char = "utf-8";
	/**
	 * Raw display-mode choice from setDisplayMode; it is translated into the player's value only
	 * when a player is opened.
	 */
	private int displayMode = 0;

	/**
	 * Client listeners: each stays null until its setter is called, and every adapter checks for
	 * null before forwarding. releaseView clears all of them.
	 */
	AbsRenterixPlayer.OnVideoPlayBackInfoNotifyListener mVideoPlayBackInfoNotifyListener = null;
	AbsRenterixPlayer.OnVideoStartListener mVideoStartListener = null;
	AbsRenterixPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener = null;
	AbsRenterixPlayer.OnCompletionListener mCompletionListener = null;
	AbsRenterixPlayer.OnVideoStopListener mVideoStopListener = null;
	AbsRenterixPlayer.OnVideoPauseListener mVideoPauseListener = null;
	AbsRenterixPlayer.OnVideoResumeListener mVideoResumeListener = null;
	AbsRenterixPlayer.OnBufferingUpdateListener mVideoBufferingUpdateListener = null;
	AbsRenterixPlayer.OnPreparedListener mPreparedListener = null;
	AbsRenterixPlayer.OnErrorListener mErrorListener = null;
	AbsRenterixPlayer.OnInfoListener mVideoInfoListener = null;
	OnSurfaceListener mOnSurfaceListener = null;
	AbsRenterixPlayer.OnSeekStateListener mSeekStateListener = null;
	AbsRenterixPlayer.OnOmxlistener mOmxlistener = null;
	/**
	 * Last duration read by getDuration, reset to 0 by setVideoURI and returned by
	 * getTotoalSeekDuration.
	 */
	private long mTotalSeekPrepard;
	/**
	 * tokenlocal and tokenRemove are set together by setTokenId and passed to the player's
	 * setTokenid at each open.
	 */
	private int tokenlocal;
	private int tokenRemove;
	AbsRenterixPlayer.OnMeidaPlayBackSubtitleLoadingListener mOnMeidaPlayBackSubtitleLoadingListener = null;
	AbsRenterixPlayer.OnPlayBackAdjustResolutionListener mOnPlayBackAdjustResolutionListener = null;

	public RenterixVideoView(Context context) {
		super(context);
		// Every constructor ends in initVideoView, so the surface callback is always registered.
		initVideoView(context);
	}

	public RenterixVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVideoView(context);
	}

	public RenterixVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initVideoView(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the video size only
		// for UNSPECIFIED. Under an unconstrained parent the view therefore measures 0x0 until the
		// player reports a size.
		int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
		VmsLog.log("VideoView---width" + width + "height" + height);
		setMeasuredDimension(width, height);
	}

	public void initVideoView(Context context) {

		mContext = context;
		mVideoWidth = 0;
		mVideoHeight = 0;
		// The transparent pixel format lets views behind this surface show through where nothing
		// is drawn.
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		// The callback drives the player lifecycle: surface creation opens the video and surface
		// destruction releases the player.
		getHolder().addCallback(mSHCallback);
		setFocusable(true);
		setFocusableInTouchMode(true);
		mCurrentState = STATE_IDLE;
		requestFocus();
		// With an Activity host, the volume keys adjust the music stream while this view exists.
		if (context instanceof Activity) {
			((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
	}

	/**
	 * True only when a holder has been received and its surface is still valid; false after
	 * surfaceDestroyed clears the holder.
	 */
	public boolean isValid() {
		return (mSurfaceHolder != null && mSurfaceHolder.getSurface().isValid());
	}

	/**
	 * Non-null only between surfaceCreated and surfaceDestroyed; openVideo returns at once while
	 * it is null.
	 */
	SurfaceHolder mSurfaceHolder;
	SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
		// Size and format changes are ignored; the player keeps the holder given to setDisplay at
		// open.
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		}

		public void surfaceCreated(SurfaceHolder holder) {

			// The holder must be stored before openVideo runs, because openVideo returns early
			// when it is null.
			mSurfaceHolder = holder;

			VmsLog.log("VideoView---surfaceCreated");
			if (mOnSurfaceListener != null) {
				mOnSurfaceListener.onSufaceCreate();
			}
			openVideo();
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			// The holder is cleared first, so no open can start on a dead surface. mUri is kept,
			// so the next surfaceCreated reopens the same content.
			mSurfaceHolder = null;
			VmsLog.log("VideoView---surfaceDestroyed");
			if (mOnSurfaceListener != null) {
				mOnSurfaceListener.onSurfaceDestory();
			}

			release();
		}
	};

	/**
	 * Resets the seek position, the cached duration and the subtitle-delay fallback so they carry
	 * nothing over from the previous content. It then tries to open, which only succeeds if a
	 * surface already exists.
	 */
	private void setVideoURI(Activity activity, Uri uri) {
		mActivity = activity;
		mUri = uri;
		mSeekWhenPrepared = 0;
		mTotalSeekPrepard = 0l;
		// mSutitleSys is the value getSubTitleDelay returns while no usable player exists.
		mSutitleSys = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * @param path
	 *            The path of the video.
	 */
	public void setVideoPath(Activity activity, String path) {
		VmsLog.log("VideoView---currentDecode" + currentDecode);
		this.mPlayPath = path;
		// Uri.parse keeps the given string, so mUri.toString() returns the path unchanged and the
		// extension checks in openVideoPlay still see it.
		setVideoURI(activity, Uri.parse(path));
	}

	/*
	 * release the media player in any state
	 */
	public void stopPlayback() {
		VmsLog.log("VideoView---release start");
		if (mPlayer != null) {
			mCurrentState = STATE_IDLE;
			mPlayer.stop();
			mPlayer.release();
			mPlayer.UnSetVideoSurface();
			mPlayer = null;

		}
		VmsLog.log("VideoView---release end");
	}

	/**
	 * Decoder mode passed to setPlayType and setDecodingMethod at open. It defaults to 2, the
	 * HARDWARESOLUTION_PLUS value, and onOmx can overwrite it.
	 */
	int currentDecode = 2;

	@Override
	public int getDecoderMode() {
		return currentDecode;
	}

	@Override
	public void switchDecoderMode(int decode) {
		currentDecode = decode;
	}

	final void openVideo() {

		// Both inputs are needed, so the first of setVideoPath and surfaceCreated to run returns
		// here, and the second one opens the video.
		if (mUri == null || mSurfaceHolder == null) {
			return;
		}
		openVideoPlay();
	}

	private void openVideoPlay() {

		VmsLog.log("VideoViewopenVideoPlay ---" + mUri + "mUrimSurfaceHolder" + mSurfaceHolder);
		VmsLog.log("VideoView openVideoPlay ---openVideoPlay");
		// The same guard is repeated here because openVideoPlay performs no other null checks
		// before it dereferences mUri and mSurfaceHolder.
		if (mUri == null || mSurfaceHolder == null) {
			return;
		}

		// ask the music service to pause before playback starts
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		mContext.sendBroadcast(i);

		// Any previous player is released first, so each open runs on a new RenterixPlayer and the
		// state passes through IDLE.
		release();
		try {

			// Each open builds a new RenterixPlayer. No listener or setting carries over from the
			// previous one, which is why every stored field is reapplied below.
			mPlayer = new RenterixPlayer();
			mPlayer.setPlayCoreLog(logPath);
			VmsLog.log("VideoViewopenVideoPlay ---requestMode" + requestMode);
			VmsLog.log("VideoViewopenVideoPlay ---outSubtitle" + outSubtitle);
			VmsLog.log("VideoViewopenVideoPlay ---dumppath" + dumppath);
			// A dump path is applied only when non-empty, so a null or "" path leaves the player's
			// default.
			if (!TextUtils.isEmpty(dumppath)) {
				mPlayer.setDumpPath(dumppath);
			}
			mPlayer.setOutsubtitleForBOX(outSubtitle);

			// The URI string and resumeTime enter the player here. openFile passes its own path
			// and resume position to the same call.
			mPlayer.setPlayConfig(requestMode, mUri.toString(), quality, deviceResolution, bitrate, networkMode, deviceName, clientVersion,
					clientName, deviceType, resumeTime);
			mPlayer.setWidescreenAspect(widescreenAspect);
			VmsLog.log("VideoViewopenVideoPlay ---widescreenAspect" + widescreenAspect);
			mPlayer.setMkuVersion(mkuversion);
			mPlayer.setIsAD(ad);
			mPlayer.setBDRegion(region);
			mPlayer.setTokenid(tokenlocal, tokenRemove);
			mPlayer.setServerInfo(host, tcpPort, vtxPort);
			mPlayer.setPasstohrough(passthrough, audioDeviceName);
			VmsLog.log("VideoViewopenVideoPlay ---passthrough" + passthrough);
			VmsLog.log("VideoViewopenVideoPlay ---audioDeviceName" + audioDeviceName);
			mPlayer.setAudioPassthoughInfo(audioPassthroughInfo);
			VmsLog.log("VideoViewopenVideoPlay ---setAudioPassthoughInfo" + audioPassthroughInfo);
			mPlayer.setDtsPassthoughMode(dtsMode);
			VmsLog.log("VideoViewopenVideoPlay ---setDtsPassthoughMode" + dtsMode);
			// TrueHD passthrough is sent only when enabled; a false value leaves the player's
			// default. DTS mode, by contrast, is always sent.
			if (trueHdMode) {
				mPlayer.setTrueHDPassthoughMode(trueHdMode);
			}
			VmsLog.log("VideoViewopenVideoPlay ---setTrueHdPassthoughMode" + trueHdMode);
			mPlayer.setPlayType(currentDecode);
			// The requested display mode picks the setPlayMode arguments. Under the 3D, 2D and
			// top-3D modes, disc-structure and .renterix paths, detected by extension, get 1 and
			// other paths get -1. Every unlisted mode also gets -1. The mode field defaults to
			// DISPLAY_MODE_3D.
			switch (mode) {
			// Auto and file-2D both send (0, -1). For example, setMode(3) followed by an open
			// calls setPlayMode(0, -1).
			case DISPLAY_MODE＿AUTO:
			case DISPLAY_MODE_FILE_2D:
				mPlayer.setPlayMode(0, -1);
				break;
			case DISPLAY_MODE_3D:
			case DISPLAY_MODE_2D:
			case DISPLAY_MODE_TOP_3D:// 自动判断3d模式
				String path = mUri.toString();
				if (bdMode(path) || renterixMode(path)) {
					mPlayer.setPlayMode(1, -1);
				} else {
					mPlayer.setPlayMode(-1, -1);
				}
				break;
			// Left-right 3D is the only mode sending 4.
			case DISPLAY_MODE_LEFT_3D:
				mPlayer.setPlayMode(4, -1);
				break;
			default:
				mPlayer.setPlayMode(-1, -1);
				break;
			}

			// subLang and audioLang are null unless setSubLang and setAudioLang were called before
			// opening.
			mPlayer.setPlayCoreTrackInfo(subLang, audioLang, subtitle_char);
			mPlayer.setConfig(mActivity);
			// The player gets this view's adapter listeners, not the client ones. State and size
			// updates therefore run first, and the adapters read the client fields when each event
			// fires, so clients can register after the open.
			mPlayer.setOnPreparedListener(mOnPreparedListener);
			mPlayer.setOnErrorListener(mOnErrorListener);
			mPlayer.setOnInfoListener(mOnInfoListener);
			mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
			mPlayer.setSeekStateListener(mOnSeekStateListener);
			mPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mPlayer.setOnCompletionListener(mOnCompletionListener);
			mPlayer.setOnStartListener(mOnVideoStartListener);
			mPlayer.setOnStopListener(mOnVideoStopListener);
			mPlayer.setOnResumeListener(mResumeListener);
			mPlayer.setOnPauseListener(mPauseListener);
			mPlayer.setOmxListener(mOnOmxlistener);
			mPlayer.setOnVideoPlayBackInfoNotifyListener(mInfoNotify);
			mPlayer.setOnMeidaPlayBackSubtitleLoadingListener(mMediaPlayBackSubtitleLoading);
			mPlayer.setOnPlayBackAdjustResolutionListener(mAdjustResolutionListener);
			// The surface holder is attached before init and before the data source is set.
			mPlayer.setDisplay(mSurfaceHolder);
			mPlayer.init();
			mPlayer.setSubtitleVisible(subVisible);
			// Starts false at each open; the live subtitle size, color, style and position setters
			// switch it to true.
			mPlayer.setWhetherOverAssOrigSettings(false);
			mPlayer.setDecodingMethod(currentDecode);
			mPlayer.setScreenOnWhilePlaying(true);
			mPlayer.setQuickSwitchAudio(openQuickMediaInfo);
			mPlayer.setQuickSwitchSubtitle(openQuickMediaInfo);
			VmsLog.log("VideoViewopenVideoPlay --- currentDecode " + currentDecode);
			VmsLog.log("VideoViewopenVideoPlay --- subColor " + subColor + " subSize " + subSize + " sublocation " + " subStyle" + subStyle
					+ " subDelay");
			// Color.parseColor throws IllegalArgumentException for a malformed subColor such as
			// "white1". That is caught below and puts the view into STATE_ERROR.
			mPlayer.setDefaultSubtitleProperty(Color.parseColor(subColor), subSize, sublocation, subStyle, subDelay);
			VmsLog.log("VideoViewopenVideoPlay --- displayMode " + displayMode);
			// For example, displayMode 1 sends 5 whether or not 3D is supported. displayMode 0
			// with auto3d off sends 0.
			mPlayer.setDisplayMode((displayMode == 0) ? (RenterixPlayer.ntIsDisplay3DSupported() && auto3d ? 5 : 0)
					: (displayMode == 2 ? 0 : 5));
			mPlayer.setEnableAdjustFrameRate(bAdjustFrameRate);
			mPlayer.enableUseTCP(enableTcp);
			mPlayer.setBookmark(bookMark);
			mPlayer.setEnableAdjustResolution(resolution);
			// The delay is sent only when positive, so the default of 0 leaves the player's own
			// setting.
			if (bAdjustFrameRateDelay > 0) {
				mPlayer.setDelayAdjustResolution(bAdjustFrameRateDelay);
			}
			VmsLog.log("VideoViewopenVideoPlay ---bAdjustFrameRateDelay " + bAdjustFrameRateDelay);
			mPlayer.setuseSpcialBookMark(useSpcialBookMark);
			// A depth of -1 means none was chosen, so the player keeps its default.
			if (depth != -1) {
				mPlayer.setFieldDepth(depth);
			}
			VmsLog.log("VideoViewopenVideoPlay ---depth " + depth);
			VmsLog.log("VideoViewopenVideoPlay ---bookMark " + bookMark);
			VmsLog.log("VideoViewopenVideoPlay ---useSpcialBookMark " + useSpcialBookMark);
			VmsLog.log("VideoViewopenVideoPlay ---bAdjustFrameRate " + bAdjustFrameRate);
			VmsLog.log("VideoViewopenVideoPlay ---resolution " + resolution);
			VmsLog.log("VideoViewopenVideoPlay ---enableTcp " + enableTcp);
			if (!TextUtils.isEmpty(fontsPath)) {
				mPlayer.setFontsPath(fontsPath);
				VmsLog.log("VideoViewopenVideoPlay ---fontsPath " + fontsPath);
			}
			mPlayer.setDataSource(mUri);

			mPlayer.prepareAsync();
			// State becomes PREPARING only after prepareAsync returns without throwing; onPrepared
			// later moves it to PREPARED.
			mCurrentState = STATE_PREPARING;
			VmsLog.log("VideoViewopenVideoPlay ---mCurrentState" + mCurrentState);
		} catch (IOException ex) {
			Log.w(TAG, "Unable to open content: " + mUri, ex);
			mCurrentState = STATE_ERROR;
			if (mErrorListener != null) {
				mErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		} catch (IllegalArgumentException ex) {
			Log.w(TAG, "Unable to open content: " + mUri, ex);
			mCurrentState = STATE_ERROR;
			if (mErrorListener != null) {
				mErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		} catch (IllegalStateException e) {
			Log.w(TAG, "Unable to open content: " + mUri, e);
			mCurrentState = STATE_ERROR;
			if (mErrorListener != null) {
				mErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChangedListener(MediaPlayer mp, int length, int width) {

			// The first size argument is stored as the width and the second as the height.
			mVideoWidth = length;
			mVideoHeight = width;
			VmsLog.log("VideoView---onVideoSizeChangedListener" + "VideoHeight" + mVideoHeight
					+ "VideoWidth" + mVideoWidth);
			// Both dimensions must be non-zero, because changeLocalVideoSize divides by the video
			// height to get the aspect ratio.
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				changeLocalVideoSize(mCurrentSize);
			}

			if (mVideoSizeChangedListener != null) {
				mVideoSizeChangedListener.onVideoSizeChangedListener(mp, length, width);
			}

		}
	};

	/**
	 * This adapter and the other plain forwarders below add no logic; they exist so the client
	 * listener can be swapped or cleared while the player keeps the same adapter.
	 */
	private OnCompletionListener mOnCompletionListener = new OnCompletionListener() {
		@Override
		public void onCompletion(AbsRenterixPlayer mp) {
			if (mCompletionListener != null) {
				mCompletionListener.onCompletion(mp);
			}
		}

	};

	private OnVideoStopListener mOnVideoStopListener = new OnVideoStopListener() {

		@Override
		public void onStop(AbsRenterixPlayer mp) {
			if (mVideoStopListener != null) {
				mVideoStopListener.onStop(mp);
			}
		}
	};

	private OnVideoStartListener mOnVideoStartListener = new OnVideoStartListener() {
		@Override
		public void onStart(AbsRenterixPlayer mp) {
			// Playback starting is the event that marks the state PLAYING, even if start() here
			// was never called.
			mCurrentState = STATE_PLAYING;

			VmsLog.log("VideoView---onStart");
			// The dimensions are read from mPlayer rather than from the callback argument.
			mVideoHeight = mPlayer.getVideoHeight();
			mVideoWidth = mPlayer.getVideoWidth();

			VmsLog.log("VideoView---VideoHeight" + mVideoHeight + "VideoWidth" + mVideoWidth);
			if (mVideoHeight != 0 && mVideoWidth != 0) {
				// On start, the stored size choice is reapplied as a player view mode, whereas
				// prepare and size-change events recompute the layout instead.
				changeVideoSize(mCurrentSize);
			}

			if (mVideoStartListener != null) {
				mVideoStartListener.onStart(mp);
			}
		}

	};

	private OnPreparedListener mOnPreparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {

			VmsLog.log("VideoViewOnPreparedListener");
			// PREPARED must be set before seekTo and start, since both are ignored while the state
			// is still PREPARING.
			mCurrentState = STATE_PREPARED;
			mVideoHeight = mPlayer.getVideoHeight();
			mVideoWidth = mPlayer.getVideoWidth();

			VmsLog.log("VideoViewOnPreparedListener" + mVideoHeight + "w" + mVideoWidth);
			long seekToPosition = mSeekWhenPrepared;
			// A zero position means a fresh open, so no seek is made. A non-zero value, for
			// example 120000 after a surface rebuild, seeks to that position before playback
			// begins.
			if (seekToPosition != 0) {
				seekTo(seekToPosition);
			}
			if (mVideoHeight != 0 && mVideoWidth != 0) {
				changeLocalVideoSize(mCurrentSize);
			}
			// Playback starts automatically once prepared; the client's prepared listener runs
			// after start has been requested.
			start();
			VmsLog.log("VideoViewOnPreparedListener--start");

			if (mPreparedListener != null) {
				mPreparedListener.onPrepared(mp);
			}
		}
	};

	/*
	 * release the media player in any state
	 */
	final void release() {
		if (mPlayer != null) {
			mCurrentState = STATE_IDLE;
			VmsLog.log("VideoView---release");
			mPlayer.reset();
			mPlayer.stop();
			mPlayer.release();
			mPlayer.UnSetVideoSurface();
			mPlayer = null;
		}
	}

	private OnVideoResumeListener mResumeListener = new OnVideoResumeListener() {

		@Override
		public void onResume(AbsRenterixPlayer mp) {
			if (mVideoResumeListener != null) {
				mVideoResumeListener.onResume(mp);
			}
		}
	};

	private OnVideoPauseListener mPauseListener = new OnVideoPauseListener() {

		@Override
		public void onPause(AbsRenterixPlayer mp) {
			if (mVideoPauseListener != null) {
				mVideoPauseListener.onPause(mp);
			}
		}
	};

	private OnErrorListener mOnErrorListener = new OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// An error with what == -38 is swallowed: the state stays unchanged and the client is
			// not told. Every error counts as handled, since true is returned in all cases.
			if (what != -38) {
				mCurrentState = STATE_ERROR;

				if (mErrorListener != null) {
					VmsLog.log("mCurrentState" + mCurrentState);
					mErrorListener.onError(null, what, extra);
				}
			}
			return true;
		}
	};

	private OnInfoListener mOnInfoListener = new OnInfoListener() {

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			VmsLog.log("VideoViewonInfo" + what + extra);
			// Info 901 with extra 0 is turned into an error: the state becomes ERROR and the
			// client's error listener, not its info listener, receives it. Any other info pair is
			// forwarded unchanged.
			if (what == 901 && extra == 0) {
				mCurrentState = STATE_ERROR;
				if (mErrorListener != null) {
					mErrorListener.onError(null, what, extra);
				}
			} else {
				if (mVideoInfoListener != null) {
					mVideoInfoListener.onInfo(mp, what, extra);
				}
			}
			return true;
		}
	};

	private OnBufferingUpdateListener mBufferingUpdateListener = new OnBufferingUpdateListener() {

		@Override
		public void onBufferUpdate(MediaPlayer mp, int percent) {
			VmsLog.log("onBufferUpdate" + percent);
			if (mVideoBufferingUpdateListener != null) {
				mVideoBufferingUpdateListener.onBufferUpdate(mp, percent);
			}
		}
	};

	private OnSeekStateListener mOnSeekStateListener = new OnSeekStateListener() {

		@Override
		public void onSeekState(int seekState) {
			VmsLog.log("onSeekState" + seekState);
			if (mSeekStateListener != null) {
				mSeekStateListener.onSeekState(seekState);
			}
		}
	};

	private OnOmxlistener mOnOmxlistener = new OnOmxlistener() {

		@Override
		public void onOmx(AbsRenterixPlayer mp, int what, boolean error) {
			VmsLog.log("onOmx" + what + "error" + error);
			// Only non-error reports change the decoder mode. what 1 gives currentDecode 2, what 0
			// gives 0, and any other value leaves it unchanged. The report is forwarded with a
			// null player whether or not it is an error.
			if (!error) {
				if (what == 1) {
					currentDecode = 2;
				} else if (what == 0) {
					currentDecode = 0;
				}
			}
			if (mOmxlistener != null) {
				mOmxlistener.onOmx(null, what, error);
			}
		}
	};

	private OnVideoPlayBackInfoNotifyListener mInfoNotify = new OnVideoPlayBackInfoNotifyListener() {
		@Override
		public void onNotify(int what, boolean success, int stduration) {
			if (mVideoPlayBackInfoNotifyListener != null) {
				mVideoPlayBackInfoNotifyListener.onNotify(what, success, stduration);
			}

		}
	};

	private OnMeidaPlayBackSubtitleLoadingListener mMediaPlayBackSubtitleLoading = new OnMeidaPlayBackSubtitleLoadingListener() {
		@Override
		public void onSubtitleLoading() {
			if (mOnMeidaPlayBackSubtitleLoadingListener != null) {
				mOnMeidaPlayBackSubtitleLoadingListener.onSubtitleLoading();
			}
		}
	};

	private OnPlayBackAdjustResolutionListener mAdjustResolutionListener = new OnPlayBackAdjustResolutionListener() {
		@Override
		public void onPlayBackAdjustResolution(boolean adjusted) {
			if (mOnPlayBackAdjustResolutionListener != null) {
				mOnPlayBackAdjustResolutionListener.onPlayBackAdjustResolution(adjusted);
			}
		}
	};

	@Override
	public void start() {

		// isPlaying also returns false in gated states, so the guard reduces to a usable state, a
		// player and no playback in progress. From PAUSED this calls the player's start, not
		// resume.
		if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE && mPlayer != null && !isPlaying()) {
			mPlayer.start();
			mCurrentState = STATE_PLAYING;
			if (mPlayListener != null) {
				mPlayListener.onPlay(false);
			}
		}
		VmsLog.log("VideoView---mCurrentState_start" + mCurrentState);
	}

	@Override
	public void pause() {

		// Pausing needs isPlaying to be true, so calling it twice in a row notifies the play
		// listener only once.
		if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE && mPlayer != null && isPlaying()) {
			mPlayer.pause();
			mCurrentState = STATE_PAUSED;
			if (mPlayListener != null) {
				mPlayListener.onPlay(true);
			}
		}

		VmsLog.log("VideoView---mCurrentState_pause" + mCurrentState);
	}

	@Override
	public void resume() {

		// The same guard as start is used, but the player's resume is called; both end in PLAYING
		// and notify onPlay(false).
		if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE && mPlayer != null && !isPlaying()) {
			mPlayer.resume();
			mCurrentState = STATE_PLAYING;
			if (mPlayListener != null) {
				mPlayListener.onPlay(false);
			}
		}

	}

	@Override
	public long getDuration() {
		// Returns 0 in gated states. A successful read is also cached for getTotoalSeekDuration.
		long getDuration = 0;

		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				getDuration = mPlayer.getDuration();
				mTotalSeekPrepard = getDuration;
				VmsLog.log("VideoViewgetDuration" + getDuration);
			}
		}
		return getDuration;
	}

	@Override
	public long getCurrentPosition() {

		long getCurrentPosition = 0;
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				getCurrentPosition = mPlayer.getCurrentPosition();
				// Each successful read also becomes the position onPrepared seeks to if the player
				// is reopened.
				mSeekWhenPrepared = getCurrentPosition;
				VmsLog.log("VideoViewgetCurrentPosition" + getCurrentPosition);
			}
		}

		return getCurrentPosition;
	}

	/**
	 * Returns the last polled or reset position without touching the player, so it works with no
	 * player.
	 */
	public long getCurrentSeekPosition() {
		return mSeekWhenPrepared;

	}

	public long getTotoalSeekDuration() {
		return mTotalSeekPrepard;
	}

	@Override
	public boolean isPlaying() {
		boolean isPlaying = false;
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				isPlaying = mPlayer.isPlaying();
			}
		}

		return isPlaying;

	}

	@Override
	public void seekTo(long msec) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				// The position is narrowed to int, so values above Integer.MAX_VALUE ms (about
				// 24.8 days) wrap around.
				mPlayer.seekTo((int) msec);
			}
		}
	}

	@Override
	public void changeVideoSize(final int currentSize) {
		// The choice is stored even with no player, so onStart can apply it later. Full screen
		// sends 0, zoom 1, 4:3 sends 2, 16:9 sends 4 and original sends 5. For example,
		// changeVideoSize(3) calls SetViewMode(2), and an unknown value is stored but sends
		// nothing.
		mCurrentSize = currentSize;
		if (mCurrentSize == SURFACE_SULL_SCREEN) {
			if (mPlayer != null) {
				mPlayer.SetViewMode(0);
			}

		} else if (mCurrentSize == SURFACE_16_9) {
			if (mPlayer != null) {
				mPlayer.SetViewMode(4);
			}

		} else if (mCurrentSize == SURFACE_4_3) {
			if (mPlayer != null) {
				mPlayer.SetViewMode(2);
			}

		} else if (mCurrentSize == SURFACE_ORIGINAL) {
			if (mPlayer != null) {
				mPlayer.SetViewMode(5);
			}

		} else if (mCurrentSize == SURFACE_ZOOM) {
			if (mPlayer != null) {
				mPlayer.SetViewMode(1);
			}

		}

	}

	// 有些时候只能基于视频大小来控制界面大小，即在视频尺寸变化的时候才改变lp的值
	public void changeLocalVideoSize(final int currentSize) {
		VmsLog.log("currentSize" + currentSize);
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();

		int ww;
		int wh;
		// The first call with no size set by restVideoSize takes the view's right and bottom edges
		// within its parent and caches them. Later calls reuse those numbers until restVideoSize
		// replaces them.
		if (screenSizeHeight != 0 && screenSizeWidth != 0) {
			wh = screenSizeHeight;
			ww = screenSizeWidth;
		} else {
			wh = this.getBottom();
			ww = this.getRight();
			screenSizeHeight = wh;
			screenSizeWidth = ww;
		}

		// A display height of 0 makes dar infinite, and every fit branch then takes the
		// width-from-height path.
		double dar = ((double) ww) / wh;
		double vr = (double) mVideoWidth / mVideoHeight;

		mCurrentSize = currentSize;

		// Original and full screen both fit the video's ratio inside the display. For example, a
		// 1920x1080 display (dar 1.78) with 1440x1080 video (vr 1.33) takes the else branch: ww =
		// 1080 * 1.33 = 1440, giving 1440x1080.
		if (currentSize == SURFACE_ORIGINAL) {
			if (dar < vr)
				wh = (int) (ww / vr);
			else
				ww = (int) (wh * vr);}
		else if (currentSize == SURFACE_SULL_SCREEN)
		{
				if (dar < vr)
					wh = (int) (ww / vr);
				else
					ww = (int) (wh * vr);
		}
		else if (currentSize == SURFACE_16_9) {
			// A fixed 16:9 box is fitted inside the display. For example, 1920x1200 (dar 1.6 <
			// 1.78) gives wh = 1920 / 1.78 = 1080. Zoom matches no branch and keeps the whole
			// display size.
			if (dar < ((double) 16 / 9))
				wh = (int) (ww / ((double) 16 / 9));
			else
				ww = (int) (wh * ((double) 16 / 9));
		} else if (currentSize == SURFACE_4_3) {
			if (dar < ((double) 4 / 3))
				wh = (int) (ww / ((double) 4 / 3));
			else
				ww = (int) (wh * ((double) 4 / 3));
		}

		VmsLog.log("VideoViewmVideoWidth" + mVideoWidth+ "mVideoHeight" + mVideoHeight);
		if (mSurfaceHolder != null) {
			// The surface buffer is sized to the video's pixels, and the system scales it into the
			// layout size set below.
			mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
		}

		// The layout params object is changed in place and then set again so the view is laid out
		// anew.
		layoutParams.width = ww;
		layoutParams.height = wh;

		this.setLayoutParams(layoutParams);
		invalidate();
		VmsLog.log("VideoViewdw" + ww + "dh" + wh);
	}

	/**
	 * Each client setter only replaces a field, and the field is read when the event fires.
	 * Passing null stops forwarding that event.
	 */
	public void setOnPreparedListener(OnPreparedListener l) {
		mPreparedListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		mErrorListener = l;
	}

	public void setOnStartListener(OnVideoStartListener l) {
		mVideoStartListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		mCompletionListener = l;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
		mVideoSizeChangedListener = l;
	}

	public void setOnStopListener(OnVideoStopListener l) {
		mVideoStopListener = l;
	}

	public void setOnResumeListener(OnVideoResumeListener l) {
		mVideoResumeListener = l;
	}

	public void setOnPauseListener(OnVideoPauseListener l) {
		mVideoPauseListener = l;
	}

	public void setOnSurfaceListener(OnSurfaceListener l) {
		mOnSurfaceListener = l;
	}

	public void setBufferingUpdateListener(OnBufferingUpdateListener l) {
		mVideoBufferingUpdateListener = l;
	}

	public void setInfoListener(OnInfoListener l) {
		mVideoInfoListener = l;
	}

	public void setSeekStateListener(OnSeekStateListener l) {
		mSeekStateListener = l;
	}

	public void setOmxListener(OnOmxlistener l) {
		mOmxlistener = l;
	}

	public void setOnVideoBackNotifyInfoListener(OnVideoPlayBackInfoNotifyListener l) {
		mVideoPlayBackInfoNotifyListener = l;
	}

	public void setOnMeidaPlayBackSubtitleLoadingListener(
			OnMeidaPlayBackSubtitleLoadingListener listener) {
		mOnMeidaPlayBackSubtitleLoadingListener = listener;
	}

	public void setPlayBackAdjustResolutionListener(OnPlayBackAdjustResolutionListener listener) {
		mOnPlayBackAdjustResolutionListener = listener;
	}

	@Override
	public int getScreenSize() {
		// Returns the stored size choice, available with or without a player.
		return mCurrentSize;
	}

	@Override
	public int getAudioStreamCount() {

		// Track and stream queries fall back to 0, -1, null or false when the player is missing or
		// not usable.
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getAudioStreamCount() : 0;
	}

	@Override
	public int getCurrentAudioStream(int type) {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getAudioStream()	: -1;
	}

	@Override
	public String getAudioLanguage(int a) {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getAudioStreamLanguageByIndex(a) : null;
	}

	@Override
	public void setAudiaStream(int audiaindex) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setAudioStream(audiaindex);
			}
		}
	}

	@Override
	public String getAudioSreamName(int i) {

		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getAudioInfo(i) : null;
	}

	@Override
	public int getSubtitleCount(boolean a) {

		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleCount(a) : 0;
	}

	@Override
	public int getCurrentSubtitle(int i) {

		// With no usable player, the caller's own argument is returned as the fallback.
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getSubtitle() : i;
	}

	@Override
	public void setSubtitle(int i) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setSubtitle(i);
			}
		}
	}

	@Override
	public String getSubtitleName(int i) {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleInfo(i) : null;
	}

	@Override
	public String getSubtitleLanguage(int i) {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleStreamLanguageByIndex(i) : null;
	}

	/**
	 * Delay last applied to a live player, reset to 0 by setVideoURI; used as the fallback in
	 * getSubTitleDelay.
	 */
	private float mSutitleSys = 0.0f;

	@Override
	public float getSubTitleDelay() {

		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getSubTitleDelay()
				: mSutitleSys;
	}

	@Override
	public void setSubTitleDelay(float sys) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				// The delay is remembered only when it reaches a live player; calls made while
				// gated leave the fallback unchanged.
				mSutitleSys = sys;
				mPlayer.setSubTitleDelay(sys);
			}
		}
	}

	@Override
	public boolean getSubtitleVisible() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleVisible() : false;
	}

	/**
	 * Subtitle visibility, applied at each open.
	 */
	private boolean subVisible = false;

	@Override
	public void setSubtitleVisible(boolean visibility) {
		// Unlike most setters, this is not gated on state: the value is stored for the next open
		// and also pushed to any existing player, even one still preparing.
		subVisible = visibility;
		if (mPlayer != null) {
			mPlayer.setSubtitleVisible(visibility);
		}
	}

	@Override
	public void setSubChar(String subchar) {

		// Only stored; the character set reaches the player at the next open.
		subtitle_char = subchar;
	}

	public int getCurrentState() {
		return mCurrentState;
	}

	@Override
	public int getVideoWidth() {
		return mVideoWidth;

	}

	@Override
	public int getVideoHeigth() {
		return mVideoHeight;

	}

	public static interface OnPlayListener {
		/**
		 * true reports a pause and false reports playback started or resumed.
		 */
		public void onPlay(boolean state);
	}

	public void setPlayListener(OnPlayListener listener) {
		mPlayListener = listener;
	}

	/**
	 * Display area cache used by changeLocalVideoSize; 0 in either field makes it measure the view
	 * again.
	 */
	private int screenSizeHeight = 0;
	private int screenSizeWidth = 0;

	/**
	 * The arguments come height first, then width. For example, restVideoSize(1080, 1920) sets a
	 * 1920-wide, 1080-high area.
	 */
	public void restVideoSize(int height, int width) {
		screenSizeHeight = height;
		screenSizeWidth = width;
	}

	public void resetData() {
		// With the URI cleared, a later surfaceCreated no longer opens anything; any current
		// player is left running.
		mUri = null;
	}

	@Override
	public void setSubtitleSize(int subtitleTextSize) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setSubtitleSize(subtitleTextSize);
				// After any live subtitle change the player is told to let these settings override
				// the subtitle's own styling.
				mPlayer.setWhetherOverAssOrigSettings(true);
			}
		}
	}

	@Override
	public void setSubtitleColor(int subtitleTextColor) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setSubtitleColor(subtitleTextColor);
				mPlayer.setWhetherOverAssOrigSettings(true);
			}
		}
	}

	@Override
	public void setSubtitleStyle(int subtitleTextStyle) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setSubtitleStyle(subtitleTextStyle);
				mPlayer.setWhetherOverAssOrigSettings(true);
			}
		}
	}

	@Override
	public void setSubtitleBottom(int screenHeight, float subtitleBottom) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setSubtitleBottom(screenHeight, subtitleBottom);
				mPlayer.setWhetherOverAssOrigSettings(true);
			}
		}
	}

	@Override
	public void setSubLang(String lang) {
		subLang = lang;
	}

	@Override
	public void setAudioLang(String lang) {
		audioLang = lang;
	}

	@Override
	public void replay() {

	}

	private String logPath;
	/**
	 * Request-mode string passed first to setPlayConfig, not the display mode; setPlayMode(String)
	 * replaces it.
	 */
	private String requestMode = "vmf";
	/**
	 * Display-mode constant used by the switch in openVideoPlay, changed by setMode.
	 */
	private int mode = RenterixVideoView.DISPLAY_MODE_3D;
	private String quality;
	private String deviceResolution;
	/**
	 * Default bitrate passed to setPlayConfig, replaced by setBitrate.
	 */
	private int bitrate = 4000;
	private String networkMode;
	private String deviceName;
	private String clientVersion;
	private String clientName;
	private String deviceType;
	/**
	 * Resume time used only by openVideoPlay; openFile takes its own resumePosition.
	 */
	private int resumeTime;
	private String host;
	private int tcpPort;
	private int vtxPort;
	private boolean passthrough;
	private String audioDeviceName;
	/**
	 * Passed to setAudioPassthoughInfo at each open.
	 */
	private int audioPassthroughInfo = 0;
	/**
	 * Public and also settable through setMkuVersion; copied into the player by both open paths.
	 */
	public int mkuversion;
	private String subLang;
	private String audioLang;
	private boolean outSubtitle;
	private String dumppath;
	private boolean bAdjustFrameRate = true;
	private boolean enableTcp = false;
	private String fontsPath;
	private boolean dtsMode = false;
	private boolean trueHdMode = false;
	@Override
	public void setPlayCoreLog(String path) {
		logPath = path;

	}

	@Override
	public void setPlayMode(String mode) {
		// This changes the request-mode string for the next open, unlike setMode, which changes
		// the display-mode switch.
		requestMode = mode;

	}

	@Override
	public void setMode(int m) {
		mode = m;
	}

	public void setQuality(String quali) {
		quality = quali;
	}

	public void setDeviceResolution(String reso) {
		deviceResolution = reso;
	}

	public void setBitrate(int kbs) {
		bitrate = kbs;
	}

	public void setNetWorkMode(String net) {
		networkMode = net;
	}

	public void setClientVersion(String cv) {
		clientVersion = cv;
	}

	public void setDeviceName(String dn) {
		deviceName = dn;
	}

	public void setClientName(String cn) {
		clientName = cn;
	}

	public void setDeviceType(String dt) {
		deviceType = dt;
	}

	public void setServerInfo(String ip, int port, int tcp) {
		host = ip;
		// The second argument is stored as tcpPort, and the third, named tcp, is stored as
		// vtxPort.
		tcpPort = port;
		vtxPort = tcp;
	}

	public void setPassthrough(boolean passthrough, String deviceName) {
		// Both values reach the player together through setPasstohrough at each open.
		this.passthrough = passthrough;
		audioDeviceName = deviceName;
	}

	public void setAudioPassthroughInfo(int encode) {
		audioPassthroughInfo = encode;
	}
	
	/**
	 * Live stream details; null or 0 when there is no usable player.
	 */
	public String getResolution() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getResolution() : null;
	}

	public int getBitrate() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getBitrate() : 0;
	}

	public int getOpenTime() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getOpenTime() : 0;
	}

	public String getOutType() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getOutType() : null;
	}
	
	@Override
	public boolean isCaching() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.isCaching() : false;
	}

	public int getOutQuality() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getOutQuality() : 0;
	}
	@Override
	public int getSubtitleColor() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleColor() : 0;
	}

	@Override
	public int getSubtitleStyle() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleStyle() : 0;
	}

	@Override
	public int getSubtitleSize() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleSize() : 0;
	}

	@Override
	public float getSubtitlePos() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getSubtitlePos() : 0.0f;
	}

	@Override
	public void setPlaySpeed(float speed) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setPlaySpeed(speed);
			}
		}
	}

	@Override
	public float getPlaySpeed() {
		// The fallback speed is 1.0, normal speed, whenever no usable player exists.
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getPlaySpeed() : 1.0f;
	}

	public void setAd(boolean a) {
		ad = a;

	}

	public void setExternalSubtitle(boolean a) {
		outSubtitle = a;

	}

	@Override
	public void setDisplayMode(int mode) {
		// Only stored for the next open. switchDisplayFormatMode changes the mode of a running
		// player.
		displayMode = mode;
	}

	@Override
	public int getDisplayMode() {
		return displayMode;
	}

	@Override
	public int getPercentage() {
		// The player's cache level is reported as the percentage; 0 when gated.
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getCacheLevel() : 0;
	}

	@Override
	public int getCurrentChapter() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getCurrentChapter() : 0;

	}

	@Override
	public int getChapterCount() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getChapterCount() : 0;

	}

	@Override
	public void seekChapter(int chapter) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.seekChapter(chapter);
			}
		}
	}

	@Override
	public boolean isMenu() {
		boolean isMenu = false;
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				// The player's isMenu is queried twice here: once for the log and once for the
				// result.
				VmsLog.log("VideoViewmPlayer.isMenu() ---" + mPlayer.isMenu());
				isMenu = mPlayer.isMenu();
			}
		}
		return isMenu;
	}

	@Override
	public void setAction(int curKey, float x, float y) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setAction(curKey, x, y);
			}
		}
	}
	
	@Override
	public int getTitleNum() {
		// -1 means no usable player, kept apart from a real title number.
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.getTitleNum() : -1;
	}

	@Override
	public int addSubtitle(String uri) {
		// -1 is returned without adding anything when the player is missing or not usable.
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.addSubtitle(uri) : -1;
	}

	/**
	 * The custom-text calls only reach a usable player; calls made earlier are not queued for
	 * later.
	 */
	public void enableCustomText(boolean enable) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.enableCustomText(enable);
			}
		}
	}

	public void addCustomText(CustomText text, List<String> list) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.addCustomText(text, list);
			}
		}
	}

	public void removeCustomText(String text) {
		if (mPlayer != null) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.removeCustomText(text);
			}
		}
	}

	@Override
	public void setFontsPath(String fontspath) {
		fontsPath = fontspath;
	}

	public int getPlay3DType() {
		// -1 when gated, otherwise the player's 3D type.
		return (mPlayer != null && mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer
				.getPlay3DType() : -1;
	}

	private boolean bookMark = false;
	public void setBookMark(boolean book) {
		// Used only by openVideoPlay; openFile takes its own bookmark argument.
		bookMark = book;
	}

	public void setResumeTime(int weizhi) {
		resumeTime = weizhi;

	}

	@Override
	public void setEnableAdjustFrameRate(boolean adjustFrameRate) {
		bAdjustFrameRate = adjustFrameRate;
	}
	
	@Override
	public void enableUseTCP(boolean enableTCP) {
		enableTcp = enableTCP;
	}

	@Override
	public void setStereoMode(int stereoMode) {
		if (mPlayer != null ) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setStereoMode(stereoMode);
			}
		}
	}

	@Override
	public void setModeSubtype(int modeSubtype) {
		if (mPlayer != null ) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setModeSubtype(modeSubtype);
			}
		}
	}

	@Override
	public String getAudioStreamTitleByIndex(int index) {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getAudioStreamTitleByIndex(index) : null;
	}

	@Override
	public String getSubtitleStreamTitleByIndex(int index) {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE)?mPlayer.getSubtitleStreamTitleByIndex(index):null;
	}

	@Override
	public int getRealTimeBitrate() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE)?mPlayer.getRealTimeBitrate():0;
	}

	private boolean auto3d = true;
	public void setAuto3d(boolean auto3d) {
		this.auto3d = auto3d;
	}

	@Override
	public void setFieldDepth(int fieldDepth) {
		// The depth is always stored for the next open and as the getter's fallback, but it
		// reaches the current player only in a usable state.
		depth = fieldDepth;
		if (mPlayer != null ) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setFieldDepth(fieldDepth);
			}
		}
		
	}

	@Override
	public List<RenterixPlayer.VideoInfo> getVideoStreamInfo() {
		return (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer
				.getVideoStreamInfo() : null;
	}

	@Override
	public List<RenterixPlayer.AudioInfo> getAudioStreamInfo() {
		return (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer
				.getAudioStreamInfo() : null;
	}

	@Override
	public List<RenterixPlayer.SubtitleInfo> getSubtitleStreamInfo() {
		return (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer
				.getSubtitleStreamInfo() : null;
	}

	/**
	 * subColor must be a form Color.parseColor accepts, such as "#ffffff", or the next open fails
	 * into STATE_ERROR.
	 */
	private String subColor = "#ffffff";
	private int subSize = 24;
	private float sublocation = 0.06f;
	private int subStyle = 0;
	private float subDelay = 0.0f;

	@Override
	public void setDefaultSubSetting(String ColorHex, int subSizePixels,
			float loc, int subStyle, float subDelaySecs) {
		// These defaults are read only at open, so changes reach the player the next time a video
		// opens.
		this.subColor = ColorHex;
		this.subSize = subSizePixels;
		this.sublocation = loc;
		this.subStyle = subStyle;
		this.subDelay = subDelaySecs;
	}

	/**
	 * Blu-ray region passed by both open paths, defaulting to 1.
	 */
	private int region = 1;

	@Override
	public void setBDRegion(int region) {
		this.region = region;
	}

	private boolean resolution;
	@Override
	public void setEnableAdjustResolution(boolean resolution) {
		this.resolution = resolution;

	}

	/**
	 * -1 marks no depth chosen; the open skips setFieldDepth and getFieldDepth returns -1 when
	 * gated.
	 */
	private int depth=-1;
	@Override
	public int getFieldDepth() {
		return (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? (mPlayer
				.getFieldDepth()) : depth;
	}

	@Override
	public boolean detectedTextSubtitle(int index) {
		return (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? (mPlayer
				.detectedTextSubtitle(index)) : false;
	}

	@Override
	public float getSubtitleOffset() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getSubtitleOffset() : 0.0f;
	}

	@Override
	public void setSubtitleOffset(float offset) {
		if (mPlayer != null ) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				mPlayer.setSubtitleOffset(offset);
			}
		}
	}

	@Override
	public void setUser3DMode(int mode) {
		if (mPlayer != null ) {
			if (mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
					&& mCurrentState != STATE_IDLE) {
				VmsLog.log("VideoViewsetUser3DMode " + mode);
				mPlayer.setUser3DMode(mode);
			}
		}
	}

	@Override
	public int getUser3DMode() {
		return (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? (mPlayer
				.getUser3DMode()) : 0;
	}

	@Override
	public void setDtsPassthoughMode(boolean mode) {
		dtsMode = mode;
	}

	@Override
	public void setTrueHDPassthoughMode(boolean mode) {
		trueHdMode = mode;
	}

	/**
	 * Starts true and changes only when a call reaches a usable player. The getter below returns
	 * it even with no player.
	 */
	private boolean lefteys = true;
	@Override
	public void aroundEyeSwitch(boolean b) {
		if (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) {
			lefteys = b;
			VmsLog.log("VideoViewaroundEyeSwitch "+lefteys);
			mPlayer.aroundEyeSwitch(b);
		}
	}

	@Override
	public boolean aroundEyeSwitch() {
		return lefteys;
	}

	private boolean openQuickMediaInfo=false;

	@Override
	public void setQuickMediaInfo(boolean quick) {
		openQuickMediaInfo = quick;
	}

	@Override
	public String getColorPrimaries() {
		return (mPlayer != null
				&& mCurrentState != STATE_PREPARING
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? (mPlayer
				.getColorPrimaries()) : null;
	}

	@Override
	public void setuseSpcialBookMark(boolean use) {
		useSpcialBookMark=use;
	}

	@Override
	public boolean switchDisplayFormatMode(int mode) {
		boolean ret = false;
		if (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) {
			// The mapping matches the one used at open, with 1 in place of 5. For example, mode 0
			// on a 3D-capable display with auto3d on sends 1, mode 2 sends 0 and mode 1 sends 1.
			// It returns false with no usable player.
			ret = mPlayer.switchDisplayFormatMode((mode == 0) ? (RenterixPlayer.ntIsDisplay3DSupported() && auto3d ? 1 : 0)
					: (mode == 2 ? 0 : 1));
		}
		return ret;
	}

	@Override
	public boolean detectedExternalSubtitle(int index) {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) ? mPlayer.detectedExternalSubtitle(index) : false;
	}

	private boolean useSpcialBookMark = false;

	private float widescreenAspect;
	@Override
	public void setWidescreenAspect(float widescreenAspect) {
		this.widescreenAspect = widescreenAspect;
	}

	@Override
	public void setLogoVisiable(boolean visible) {
		if (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE) {
			mPlayer.setLogoVisiable(visible);
		}
	}

	@Override
	public boolean getLogoVisiable() {
		return (mPlayer != null && mCurrentState != STATE_PREPARING && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE) ? mPlayer.getLogoVisiable() : false;
	}

	/**
	 * Delay in ms; only values above 0 are sent at open.
	 */
	private int bAdjustFrameRateDelay = 0;

	@Override
	public void setEnableAdjustFrameRateDelay(int timeMs) {
		bAdjustFrameRateDelay = timeMs;
	}

	@Override
	public void setDumpPath(String path) {
		dumppath = path;
	}

	public void setMkuVersion(int mkuversion) {
		this.mkuversion = mkuversion;
	}

	// 判断是否bluray类
	public boolean bdMode(String path) {
		// getFileExtension already lowercases, so "/v/Movie.ISO" gives "iso" and true. A query
		// string defeats the check: "a.iso?x=1" gives "iso?x=1" and false.
		String ext = getFileExtension(path);
		if (!TextUtils.isEmpty(ext)) {
			ext = ext.toLowerCase(Locale.getDefault());
			if ("iso".equals(ext) || "bdmv".equals(ext) || "ifo".equals(ext)
					|| "bdav".equals(ext) || "dvdvr".equals(ext)
					|| "bdm".equals(ext) || "title".equals(ext)) {
				return true;
			}
		}
		return false;
	}

	public boolean renterixMode(String path) {
		// True only when the extension is exactly "renterix" in any case, for example
		// "clip.Renterix".
		String ext = getFileExtension(path);
		return !TextUtils.isEmpty(ext)
				&& "renterix".equals(ext.toLowerCase(Locale.getDefault()));
	}

	public String getFileExtension(String path) {
		try {
			// The last dot wins, so "/dir.v/file" gives "v/file". A leading dot (".iso"), a
			// trailing dot ("a.") or no dot gives null, and a null path throws inside the try,
			// which also ends in null.
			int i = path.lastIndexOf(".");
			if (i > 0 && i < path.length() - 1) {
				return path.substring(i + 1).toLowerCase(Locale.getDefault());
			}
		} catch (Exception localException) {
		}
		return null;
	}

	public interface OnSurfaceListener {
		/**
		 * onSufaceCreate fires before the open attempt and onSurfaceDestory before the player is
		 * released.
		 */
		public void onSufaceCreate();

		public void onSurfaceDestory();
	}

	public void openFile(String path, int resumePosition, int playMode, boolean bookmark) {
		// Works only on an existing player and does nothing when none exists. The surface, init
		// and listeners are not set again, and mUri is not updated, so a surface rebuild reopens
		// the earlier URI.
		if(mPlayer != null)
		{
			this.mPlayPath = path;
			// The state is set before the player call, so gated controls are ignored until a
			// player callback such as onPrepared or onStart sets another state.
			this.mCurrentState = STATE_PREPARING;
			// Fewer settings are copied than in openVideoPlay: for example the dump path, subtitle
			// defaults, field depth and fonts path are not reapplied.
			mPlayer.setPlayConfig(requestMode, path, quality, deviceResolution, bitrate, networkMode, deviceName, clientVersion,
					clientName, deviceType, resumePosition);
			mPlayer.setBDRegion(region);
			mPlayer.setIsAD(ad);
			mPlayer.setMkuVersion(mkuversion);
			mPlayer.setTokenid(tokenlocal, tokenRemove);
			mPlayer.setServerInfo(host, tcpPort, vtxPort);
			mPlayer.setPasstohrough(passthrough, audioDeviceName);
			mPlayer.setPlayType(currentDecode);
			switch (playMode) {
			case DISPLAY_MODE＿AUTO:
			case DISPLAY_MODE_FILE_2D:
				mPlayer.setPlayMode(0, -1);
				break;
			case DISPLAY_MODE_3D:
			case DISPLAY_MODE_2D:
			case DISPLAY_MODE_TOP_3D:
				// The extension is read from the path argument here, not from mUri.
				if (bdMode(path) || renterixMode(path)) {
					mPlayer.setPlayMode(1, -1);
				} else {
					mPlayer.setPlayMode(-1, -1);
				}
				break;
			case DISPLAY_MODE_LEFT_3D:
				mPlayer.setPlayMode(4, -1);
				break;
			default:
				mPlayer.setPlayMode(-1, -1);
				break;
			}

			mPlayer.setPlayCoreTrackInfo(subLang, audioLang, subtitle_char);
			mPlayer.setConfig(mActivity);
			// displayMode 0 gives 5 only when 3D display is supported and auto3d is on, else 0, as
			// in openVideoPlay. displayMode 2 gives 0, and any other value gives 5.
			mPlayer.setDisplayMode((displayMode == 0) ? (RenterixPlayer.ntIsDisplay3DSupported() && auto3d ? 5 : 0)
					: (displayMode == 2 ? 0 : 5));

			mPlayer.setEnableAdjustFrameRate(bAdjustFrameRate);
			mPlayer.enableUseTCP(enableTcp);
			// The bookmark argument replaces the stored bookMark field for this call.
			mPlayer.setBookmark(bookmark);
			mPlayer.setuseSpcialBookMark(useSpcialBookMark);
			mPlayer.openFile(path, resumePosition);
		}
	}

	public void closeFile(){
		if(mPlayer != null){
			// The player is kept but the state is gated, so controls are ignored until a new file
			// reports back.
			mCurrentState= STATE_PREPARING;
			mPlayer.closeFile();
		}
	}

	public void setTokenId(int tokenlocal, int tokenRemove) {
		this.tokenlocal = tokenlocal;
		this.tokenRemove = tokenRemove;

	}

	public String getPlayerPath() {
		return mPlayPath;
	}

	public boolean isRelease() {
		// True only when no player exists, for example before the first open or after release or
		// stopPlayback.
		return mPlayer == null;
	}

	public void releaseView() {
		// Only references held for clients are dropped; any player keeps running. Its events still
		// update the state through the adapters but reach no client listener.
		mActivity = null;
		mVideoPlayBackInfoNotifyListener = null;
		mPlayListener = null;
		mVideoStartListener = null;
		mVideoSizeChangedListener = null;
		mCompletionListener = null;
		mVideoStopListener = null;
		mVideoPauseListener = null;
		mVideoResumeListener = null;
		mVideoBufferingUpdateListener = null;
		mPreparedListener = null;
		mErrorListener = null;
		mVideoInfoListener = null;
		mOnSurfaceListener = null;
		mSeekStateListener = null;
		mOmxlistener = null;
		mOnMeidaPlayBackSubtitleLoadingListener = null;
		mOnPlayBackAdjustResolutionListener = null;
	}
}
