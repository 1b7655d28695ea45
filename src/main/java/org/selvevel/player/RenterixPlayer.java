/*
 * Wraps a native playback core, loaded from three native libraries, behind the AbsRenterixPlayer
 * API. Most public methods forward straight to a matching nt native method, while the
 * configuration setters only write fields of the shared mConfig object, which setConfig and the
 * native methods never read directly. The core reports events through the On... methods: each
 * logs, then posts a Runnable to mEventHandler, so the registered listener runs on that handler's
 * looper thread and is read only when the Runnable runs. Playback calls (start, resume, pause,
 * stop, reset, release) drive stayAwake, which ties the wake lock and the surface keep-screen-on
 * flag to the playback state.
 */
package org.selvevel.player;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

import org.selvevel.log.VmsLog;

/**
 * The MediaPlayer listener methods below call the registered listener directly on whatever thread
 * invokes them, unlike the core callbacks, which always go through mEventHandler.
 */
public class RenterixPlayer extends AbsRenterixPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    public static final String TAG = "RenterixPlayer";

    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int MEDIA_BUFFERING_UPDATE = 3;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_PLAYBACK_START = 6;
    public static final int MEDIA_PLAYBACK_PAUSED = 7;
    public static final int MEDIA_PLAYBACK_RESUME = 8;
    public static final int MEDIA_PLAYBACK_STOPED = 9;
    public static final int MEDIA_UPDATE_SUBTITLE = 10;
    public static final int MEDIA_SESIZE_VIDEO = 11;
    public static final int MEDIA_VIDEOCODED_OMX = 12;
    public static final int MEDIA_ERROR = 100;

    public static final int VD_STEREOSCOPIC_MODE_AUTO = 0;
    public static final int VD_STEREOSCOPIC_MODE_OVER_UNDER = 1;
    public static final int VD_STEREOSCOPIC_MODE_SIDE_BY_SIDE = 2;

    /**texture font*/
    public static final int VD_FONT_STYLE_NORMAL = 0;
    /**
     * Font styles are single bits so they can be OR-ed, for example BOLD | ITALICS gives 1 + 2 = 3
     * and BOLD | UPPERCASE gives 1 + 4 = 5.
     */
    public static final int VD_FONT_STYLE_BOLD = (1 << 0);
    public static final int VD_FONT_STYLE_ITALICS = (1 << 1);
    public static final int VD_FONT_STYLE_UPPERCASE = (1 << 2);
    public static final int VD_FONT_STYLE_LOWERCASE = (1 << 3);

    /**
     * NONE is -1 so it lies outside the 0 to 3 range taken by the real directions.
     */
    public static final int VD_MOVE_DIRECTION_NONE = -1;
    public static final int VD_MOVE_DIRECTION_RIGHT_TO_LEFT = 0;
    public static final int VD_MOVE_DIRECTION_LEFT_TO_RIGHT = 1;
    public static final int VD_MOVE_DIRECTION_TOP_TO_BOTTOM = 2;
    public static final int VD_MOVE_DIRECTION_BOTTOM_TO_TOP = 3;

    public static final int VD_SEEK_STATE_NONE = 0;
    public static final int VD_SEEK_STATE_CANNOT_SEEK = 1;
    public static final int VD_SEEK_STATE_START = 2;
    public static final int VD_SEEK_STATE_SUCCESSED = 3;
    public static final int VD_SEEK_STATE_FAILED = 4;
    public static final int VD_SEEK_STATE_GET_FIRST_AV_PACKET = 5;
    public static final int VD_SEEK_STATE_DISPLAY_FIRST_PIC = 6;

    /**
     * AUTO is 100 so it cannot collide with the real modes 0 to 7, and COUNT is 8 because it
     * equals the number of those values.
     */
    public static final int VD_RENDER_STEREO_MODE_AUTO = 100;
    public static final int VD_RENDER_STEREO_MODE_OFF = 0;
    public static final int VD_RENDER_STEREO_MODE_SPLIT_HORIZONTAL = 1;
    public static final int VD_RENDER_STEREO_MODE_SPLIT_VERTICAL = 2;
    public static final int VD_RENDER_STEREO_MODE_ANAGLYPH_RED_CYAN = 3;
    public static final int VD_RENDER_STEREO_MODE_ANAGLYPH_GREEN_MAGENTA = 4;
    public static final int VD_RENDER_STEREO_MODE_INTERLACED = 5;
    public static final int VD_RENDER_STEREO_MODE_HARDWAREBASED = 6;
    public static final int VD_RENDER_STEREO_MODE_MONO = 7;
    public static final int VD_RENDER_STEREO_MODE_COUNT = 8;

    public static final String MODE_HLS = "hls";
    public static final String MODE_VMF = "vmf";
    public static final String MODE_LIVE = "live";
    public static final String MODE_IMOVIE = "imovie";
    public static final String MODE_PASSTHROUGH = "passthrough";

    public static final String AE_AUDIOTRACK = "AUDIOTRACK:AudioTrack";
	public static final String AE_VIDONHDMI = "SELVEVEL:HDMI";
	public static final String AE_VIDONSPIDF = "SELVEVEL:SPDIF";

    public static final int VIEW_MODE_NORMAL           = 0; // Zoom screen
    public static final int VIEW_MODE_ZOOM             = 1; // Zoom image
    public static final int VIEW_MODE_STRETCH_4x3      = 2; // Stretch to 4x3 mode
    public static final int VIEW_MODE_WIDEZOOM         = 3; // Zoom to widescreen
    public static final int VIEW_MODE_STRETCH_16x9     = 4; // Stretch to 16x9 mode
    public static final int VIEW_MODE_ORIGINAL         = 5; // Original screen

    /**显示3D*/
    public static final int DISPLAY_MODE_2D_ORIGINAL			= 0;	///<2D原始
    public static final int DISPLAY_MODE_2D_LEFT_HALF			= 1;	///<2D左半边
    public static final int DISPLAY_MODE_2D_UPPER_HALF			= 2;	///<2D上半边
    public static final int DISPLAY_MODE_3D_LEFT_RIGHT			= 3;
    public static final int DISPLAY_MODE_3D_TOM_BOTTOM			= 4;
    public static final int DISPLAY_MODE_3D_INTERLACING			= 5;
    public static final int DISPLAY_MODE_3D_LINE_INTERLACING	= 6;
    public static final int DISPLAY_MODE_3D_COLUMN_IN			= 7;

    public static final int PLAYER_ACTION_MOVE_LEFT = 1;
    public static final int PLAYER_ACTION_MOVE_RIGHT = 2;
    public static final int PLAYER_ACTION_MOVE_UP = 3;
    public static final int PLAYER_ACTION_MOVE_DOWN = 4;
    public static final int PLAYER_ACTION_ENTER = 5;
    public static final int PLAYER_ACTION_MOUSE_MOVE = 6;
    public static final int PLAYER_ACTION_MOUSE_CLICK = 7;
    public static final int PLAYER_ACTION_NEXT_ITEM = 8;
    public static final int PLAYER_ACTION_PREV_ITEM = 9;
    public static final int PLAYER_ACTION_SHOWVIDEOMENU = 12;

    public static final int PLAYER_CORE = 0;
    public static final int PLAYER_SYS = 1;
    public static final int PLAYER_FILESOURCE = -1;

    public static final int PLAYER_BDMODE_NAV = 0;
    public static final int PLAYER_BDMODE_MAINMOVIE = 1;
    public static final int PLAYER_BDMODE_PLAYLIST = 2;
    public static final int PLAYER_VDMODE_MUNE = 3;
    public static final int PLAYER_VDMODE_SIMPLE_MOVIE = 4;
    public static final int PLAYER_VDMODE_SIMPLE_TV = 5;
    
    public static final int SOURCE_NET = 0;
    public static final int SOURCE_LOCAL = 1;

    /**
     * Action and extra keys of the broadcast sent by OnNotifyDBSCardStatus; a receiver reads the
     * type as an int and the description as a String.
     */
    public static final String ACTION_DBSCARDSTATUS = "action.dbscardstatus";
    public static final String DBSTAR_TYPE = "dbstar.type";
    public static final String DBSTART_DESCRIPTION = "dbstar.description";

    static {
        // Runs once when the class is first initialized, before any nt method can be bound; if a
        // library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class
        // cannot be used at all.
        System.loadLibrary("vtx");
        System.loadLibrary("plcore");
        System.loadLibrary("vidonplayer");
    }

    /**
     * Set only by the Context constructor; OnNotifyDBSCardStatus needs it to send its broadcast
     * and does nothing but log without it.
     */
    private Context mContext;
    /**
     * Set by setDisplay; while it is null, updateSurfaceScreenOn has nothing to apply the
     * keep-screen-on flag to.
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * Stays null until setWakeMode runs, in which case stayAwake only records the flag and holds
     * no lock.
     */
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * The screen is kept on only while this and mStayAwake are both true; see
     * updateSurfaceScreenOn.
     */
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;

    /**
     * Each event has a single listener slot; a setter replaces the previous one, and release sets
     * every slot back to null.
     */
    OnVideoPlayBackInfoNotifyListener mBackInfoNotifyListener = null;
    OnVideoStartListener mOnVideoStartListener = null;
    OnErrorListener mOnErrorListener = null;
    OnCompletionListener mOnCompletionListener = null;
    OnVideoSizeChangedListener mOnVideoSizeChangedListener = null;
    OnPreparedListener mOnPreparedListener = null;
    OnVideoStopListener mOnVideoStopListener = null;
    OnVideoResumeListener mOnVideoResumeListener = null;
    OnVideoPauseListener mOnVideoPauseListener = null;
    OnInfoListener mInfoListener = null;
    OnBufferingUpdateListener mOnBufferingUpdateListener = null;
    OnSeekStateListener	mSeekStateListener = null;
    OnOmxlistener mOmxlistener = null;
    OnPlayBackAdjustResolutionListener mOnPlayBackAdjustResolution = null;
    OnMeidaPlayBackSubtitleLoadingListener mOnMeidaPlayBackSubtitleLoadingListener = null;

    /**
     * Stays null when the Context constructor is used or no looper exists; every core callback
     * checks it and drops the event when it is null.
     */
    private EventHandler mEventHandler;
    /**
     * Public and shared: the config setters of this class only write its fields, and toString
     * masks vmfPath before it is logged.
     */
    public NativeConfigs mConfig = new NativeConfigs();

    /**
     * Every nt method is bound to native code from the libraries loaded in the static block; both
     * constructors call ntSetup before any other instance method can run.
     */
    public native void ntSetup();
    public native void ntSetVideoSurface(Surface surface);
    public native void ntUnSetVideoSurface();
    public native void ntRelease();
    public native void ntReset();

    public native int ntGetVideoWidth();
    public native int ntGetVideoHeight();

    public native void ntSetDataSource(String path);
    public native void ntPrepare();
    public native void ntPrepareAsync();
    public native boolean ntStart();
    public native void ntResume();
    public native void ntStop();
    public native void ntPause();

    /**
     * The keyFrame flag is passed as false by seekTo, the only caller shown here.
     */
    public native void ntSeekTo(int ms, boolean keyFrame);
    public native int ntGetCurrentPosition();
    public native int ntGetDuration();
    public native boolean ntIsPlaying();
    public native boolean ntIsPaused();
    public native int ntGetAudioStreamCount();
    public native int ntGetAudioStreamIndex();
    public native String ntGetAudioStreamInfoByIndex(int index);
    public native void ntSetAudioStreamIndex(int idx);

    public native int ntSeekChapter(int chapter);
    public native int ntGetChapterCount();
    public native int ntGetChapterIndex();

    public native int ntGetSubtitleCount(boolean includeExternal);
    public native int ntGetSubtitleStreamIndex();
    public native float ntGetSubtitleDelay();
    public native void ntSetSubtitleDelay(float delay);
    public native boolean ntGetSubtitleVisible();
    public native void ntSetSubtitleVisible(boolean visible);
    public native void ntSetSubtitleIndex(int index);
    public native void ntOnAction(int action, float x, float y);
    public native boolean ntIsInMenu();
    public native String ntGetSubtitleStreamInfoByIndex(int index);
    public native int ntAddSubtitle(String path);

    public native void ntSetPlaySpeed(float speed);
    public native float ntGetPlaySpeed();

    public native void ntSetSubtitleSize(int size);
    public native void ntSetSubtitleColor(int color);
    public native void ntSetSubtitleStyle(int style);
    public native void ntSetSubtitlePos(int align, float pos);

    public native String ntGetResolution();
    public native int ntGetBitrate();
    public native int ntGetStarttime();
    public native String ntGetOutType();

    public native int ntGetOutQuality();

    public native boolean ntIsCaching();
    public native int ntGetCacheLevel();

    public native void ntInitPlayTool();
    public native void ntUnInitPlayTool();
    public native static void ntExtractMeidaInfo(String url,MeidaInfo info);
    public native static int ntGetFileDuration(String url);
    public native void ntSetWhetherOverAssOrigSettings(boolean whetherOverAssOrigSettings);
    public static native boolean ntExtractThumbForPlay(String photo, int time);
    public static native boolean ntExtractThumbForFile(String filepath, String photo, int size, int width, int height);
    public static native void ntSetBDCacheFolder(String path);
    /**
     * A static native method, so it can be called with a config object before any player instance
     * exists.
     */
    public static native void ntInitPlayerCore(Object config);
    public static native void ntSetLogFolder(String path);
    public native void ntSetViewMode(int mode);   

    public native void ntSetDecodingMethod(int  type);
    public native void ntRemoveExternalPic(String id);
    public native void ntEnableExternalPic(boolean enable);
    public native void ntAddExternalPic(ExternalPic picinfo);

    public native void ntNotifyViewModeChanged();

    public native static boolean ntIsDisplay3DSupported();
    public native void ntSetDisplayMode(int displayMode);

    /**
     * Takes size before color; setDefaultSubtitleProperty receives them in the opposite order and
     * swaps them.
     */
    public native void ntSetDefaultSubtitleProperty(int size,int color,float pos,int weight,float offset);
    public native int ntGetSubtitleColor();
    public native int ntGetSubtitleStyle();
    public native int ntGetSubtitleSize();
    public native float ntGetSubtitlePos();

    /**设置是否支持AC3音频格式*/
    public native void ntSupportAC3(boolean bSupport);
    /**设置是否支持DTS音频格式*/
    public native void ntSupportDTS(boolean bSupport);
    public native void ntSetAudioPassthoughInfo(int audioPassthoughInfo);

    public native int ntGetTitleNum();

    public native void ntSetOutsubtitleForBOX(boolean subtitle);

    public native void ntOpenfile(String filePath,int type);
    public native void ntCloseFile();

    public native void ntEnableCustomText(boolean enable);
    public native boolean ntAddCustomText(CustomText text,List<String> bookMark);
    public native void ntRemoveCustomText(String idPath);

    public native void ntForceUseBookMark(boolean isbookMark);

    public native void ntSetEnableAdjustFrameRate(boolean adjust);

    public native void ntEnableUseTCP(boolean disable);

    public native String ntGetAudioStreamLanguageByIndex(int index);
    public native String ntGetSubtitleStreamLanguageByIndex(int index);
    public native void ntSetExtSubPath(String path);

    public native int ntGetPlay3DType();

    public native void ntSetBDRegion(int iRegion);
    public native int ntGetBDRegion();

    public native String ntGetAudioStreamTitleByIndex(int index);
    public native String ntGetSubtitleStreamTitleByIndex(int index);

    public native void ntSetStereoMode(int iStereoMode);

    public native void ntSetModeSubtype(int subType);

    public native int ntGetRealTimeBitrate();
    public native List<VideoInfo> ntGetVideoStreamInfo();

    public native List<AudioInfo>ntGetAudioStreamInfo();

    public native List<SubtitleInfo>ntGetSutitleStreamInfo();

    public native void ntSetQuickSwitchAudio(boolean isQuickSwitchAudio);

    public native void ntSetFieldDepth(int fieldDepth);
    public native void ntAroundEyeSwitch(boolean isAroundEyeSwitch);
    public native void ntSetQuickSwitchSubtitle(boolean isQuickSwitchSub);

    public native void ntSetSubtitleOffset(float subOffset);
    public native float ntGetSubtitleOffset();

    public native void ntSetUser3DMode(int u3DMode);
    public native int ntGetUser3DMode();
    public native void ntSetDtsPassthoughMode(boolean isDtsPassthoughMode);
    public native void ntSetTrueHDSplitCompatibilityMode(boolean isTrueHDSplitCompatibilityMode);

    public native boolean ntDetectedTextSubtitle(int bTestAllSrc);
    public native boolean ntSwitchDisplayFormatMode(int bForceSwitch);
    public native boolean ntDetectedExternalSubtitle(int bTestAllSrc);
    public native String ntGetColorPrimaries();
    public native int ntGetFieldDepth();
    public native void ntUseSpcialBookMark(boolean useSpcialBookMark);
    /**是否显示Logo*/
    public native void ntSetLogoVisiable(boolean isVisiable);
    public native boolean ntGetLogoVisiable();
    public native void ntSetEnableAdjustResolution(boolean enable);/*是否支持播放时分辨率切换**/
    public native void ntSetDelayAdjustResolution(int seconds);/*切换分辨率延时**/
    public static native int ntGetSupportAudioFormat(); /*获取BOX支持的音频格式**/
    
    public static native String ntGetCardSNDBstar();/*获取读卡器GUID与SN**/
    public static native List<EntitleInfo> ntGetEntitleInfoDBstar();/*获取加密信息**/
    
    public native void ntConfig(Object config);

    /**
     * Binds callbacks to the creating thread's looper when it has one, otherwise to the main
     * looper, otherwise to none. For example, a player created on a plain worker thread that never
     * called Looper.prepare gets the main looper, so its listeners run on the main thread.
     */
    public RenterixPlayer() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }
        // Called after the handler is chosen, so the handler already exists when the core starts
        // reporting events.
        ntSetup();
    }
    
    /**
     * This constructor never creates mEventHandler, so every posted core callback is skipped for
     * such a player. Only the card-status broadcast, which uses mContext, still reaches the
     * outside.
     */
    public RenterixPlayer(Context context) {
        mContext = context;
        ntSetup();
    }

    /**
     * Sends the ACTION_DBSCARDSTATUS broadcast directly on the calling thread without using the
     * handler, with type and description as extras. A player built with the no-argument
     * constructor only logs the event.
     */
    public void OnNotifyDBSCardStatus(int type, String strLastErrorDescription)
    {
    	Log.i(TAG, "Plcore OnNotifyDBSCardStatus "+"strLastErrorDescription"+strLastErrorDescription+" type " + type);
    	if(mContext!=null)
	    {
	    	Intent intent = new Intent();
			intent.setAction(ACTION_DBSCARDSTATUS);  
			intent.putExtra(DBSTAR_TYPE, type); 
			intent.putExtra(DBSTART_DESCRIPTION, strLastErrorDescription);
			mContext.sendBroadcast(intent);
	    }
    }
    public static void onNativeCrash(String msg) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // A null holder passes a null surface to the core, and updateSurfaceScreenOn then has no
        // holder to update.
        mSurfaceHolder = sh;
        Surface surface = (sh != null) ? sh.getSurface() : null;
        ntSetVideoSurface(surface);
        updateSurfaceScreenOn();
    }

    /**
     * The isHeld checks make acquire and release happen only on a real change, so repeated start
     * or pause calls are harmless. mStayAwake is recorded even without a wake lock, so
     * keep-screen-on still follows the playback state.
     */
    private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    /**
     * Replaces any existing lock but carries over its held state, so a lock held during playback
     * is held again on the new one. The context must be non-null because getSystemService is
     * called on it unconditionally.
     */
    public void setWakeMode(Context context, int mode) {
        boolean washeld = false;
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                washeld = true;
                mWakeLock.release();
            }
            mWakeLock = null;
        }

        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE is OR-ed onto the caller's mode, and the lock is tagged with the
        // MediaPlayer class name.
        mWakeLock = pm.newWakeLock(mode|PowerManager.ON_AFTER_RELEASE, MediaPlayer.class.getName());
        // A lock that is not reference-counted is freed by one release no matter how many acquires
        // came before, which matches the single flag in stayAwake.
        mWakeLock.setReferenceCounted(false);
        if (washeld) {
            mWakeLock.acquire();
        }
    }

    /**
     * Combines the two flags. For example, setScreenOnWhilePlaying(true) followed by start gives
     * true and 1, so the screen stays on; a later pause sets mStayAwake to false, which turns the
     * flag off while mScreenOnWhilePlaying stays true.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
        	Log.i(TAG, "mScreenOnWhilePlaying"+mScreenOnWhilePlaying+"mStayAwake"+mStayAwake);
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    /**
     * Only logs. Errors reach mOnErrorListener through OnMeidaPlayBackFailed instead.
     */
    public void OnMediaPlayBackError(PL_ErrorCallbackType error,
            String strLastErrorDescription) {
        Log.i(TAG, "Plcore OnMediaPlayBackError "+"strLastErrorDescription"+strLastErrorDescription);
    }

    /**
     * The flag is captured in a final parameter so the posted Runnable passes the value as it was
     * at the time of the callback.
     */
    public void OnPlayBackAdjustResolution(final boolean bAdjust) {
        Log.i(TAG, "Plcore OnPlayBackAdjustResolution "+"bAdjust"+bAdjust);
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if(mOnPlayBackAdjustResolution != null)
                        mOnPlayBackAdjustResolution.onPlayBackAdjustResolution(bAdjust);
                }
            });
        }
    }

 /*vtx openac3 and dts*/
    public void OnPlayBackOpenAC3() {
        // Reports through the same onOmx listener as the decode-mode events, told apart only by
        // the code: 99 here, 100 for DTS, 1 or 0 from OnPlayBackDecodeModeNotify, and -1 with true
        // from OnPlayBackHwDecodeFailed.
        Log.i(TAG, "Plcore OnPlayBackOpenAC3");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if(mOmxlistener != null)
                        mOmxlistener.onOmx(null,99,false);
                }
            });
        }
    }

    public void OnPlayBackOpenDTS() {
        Log.i(TAG, "Plcore OnPlayBackOpenDTS");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if(mOmxlistener != null)
                        mOmxlistener.onOmx(null,100,false);
                }
            });
        }
    }

    /**
     * The listener receives null as its MediaPlayer because core playback has no MediaPlayer
     * instance; onCompletion below passes null as well.
     */
    public void OnMeidaPlayBackComplete() {

        Log.i(TAG, "Plcore OnMeidaPlayBackComplete");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(null);
                    }
                }
            });
        }

    }

    /**
     * All three values are passed to the listener unchanged on the handler thread.
     */
    public void OnMeidaPlayBackInfoNotify(final int iInfoty, final boolean bmvc,final int msec) {
        Log.i(TAG, "Plcore OnMeidaPlayBackStart");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mBackInfoNotifyListener != null) {
                    	mBackInfoNotifyListener.onNotify(iInfoty, bmvc,msec);
                    }
                }
            });
        }
    }
    
    /**
     * The core events for start, pause, resume and stop follow the same pattern: log, post, then
     * check for a listener when the Runnable runs, so a listener removed in between is not called.
     */
    public void OnMeidaPlayBackStart() {
        Log.i(TAG, "Plcore OnMeidaPlayBackStart");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoStartListener != null) {
                    	mOnVideoStartListener.onStart(null);
                    }
                }
            });
        }
    }

    public void OnMeidaPlayBackPause() {
        Log.i(TAG, "Plcore OnMeidaPlayBackPause");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoPauseListener != null) {
                        mOnVideoPauseListener.onPause(null);
                    }
                }
            });
        }
    }

    public void OnMeidaPlayBackResumed() {

        Log.i(TAG, "Plcore OnMeidaPlayBackResumed");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoResumeListener != null) {
                        mOnVideoResumeListener.onResume(null);
                    }
                }
            });
        }

    }

    public void OnMeidaPlayBackStopped() {

        Log.i(TAG, "Plcore OnMeidaPlayBackStopped");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnVideoStopListener != null) {
                        mOnVideoStopListener.onStop(null);
                    }
                }
            });
        }
    }

    /**
     * The fixed what argument is MEDIA_ERROR_UNKNOWN and the core's code is passed as extra; the
     * listener's boolean result is discarded.
     */
    public void OnMeidaPlayBackFailed(final int error) {

        Log.i(TAG, "Plcore OnMeidaPlayBackFailed error " + error);
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(null,
                                MediaPlayer.MEDIA_ERROR_UNKNOWN, error);
                    }
                }
            });
        }
    }

    /**
     * Only logs. Seek progress reaches a listener only through OnPlayBackSeekState.
     */
    public void OnMeidaPlayBackSeek(int iTime, int seekOffset) {

        Log.i(TAG, "Plcore OnMeidaPlayBackSeek "+"iTime:"+iTime+" seekoffset :"+seekOffset);

    }

    /**
     * The boolean is mapped to 1 for true and 0 for false, with false as the third onOmx argument.
     */
    public void OnPlayBackDecodeModeNotify(final boolean hw) {
        Log.i(TAG, "Plcore OnPlayBackDecodeModeNotify"+hw);
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOmxlistener != null) {
                        // The listener cannot tell this event from the AC3 and DTS events except
                        // by the code value.
                        mOmxlistener.onOmx(null, hw?1:0, false);
                    }
                }
            });
        }
    }

    public void OnPlayBackHwDecodeFailed() {
        Log.i(TAG, "Plcore OnPlayBackHwDecodeFailed");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mOmxlistener != null) {
                        mOmxlistener.onOmx(null, -1, true);
                    }
                }
            });
        }
    }

    public void OnMeidaPlayBackSubtitleLoading(){
    	Log.i(TAG, "Plcore OnMeidaPlayBackSubtitleLoading");
    	if (mEventHandler != null) {
    		mEventHandler.post(new Runnable() {
    			public void run() {
    				if (mOnMeidaPlayBackSubtitleLoadingListener != null) {
    					mOnMeidaPlayBackSubtitleLoadingListener.onSubtitleLoading();
    				}
    			}
    		});
    	}
    }

    /**
     * The state is passed through unchanged; this class does not map it to any of the
     * VD_SEEK_STATE constants.
     */
    public void OnPlayBackSeekState(final int state) {
        Log.i(TAG, "Plcore OnPlayBackSeekState ");
        if (mEventHandler != null) {
            mEventHandler.post(new Runnable() {
                public void run() {
                    if (mSeekStateListener != null) {
                        mSeekStateListener.onSeekState(state);
                    }
                }
            });
        }
    }

    /**
     * Only logs; setOnSeekComleteListener stores nothing, so there is no listener to forward to.
     */
    @Override
    public void onSeekComplete(MediaPlayer arg0) {
        Log.i(TAG, "MediaPlayer onSeekComplete");
    }

    /**
     * Forwards the percent value directly on the calling thread, without going through
     * mEventHandler.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i(TAG, "MediaPlayer onBufferingUpdate");
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferUpdate(mp, percent);
        }
    }

    /**
     * When no listener is set, the method returns false, which under the MediaPlayer contract
     * means the info event was not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer player, int info, int extra) {
        Log.i(TAG, "MediaPlayer onInfo");
        if (mInfoListener != null) {
            return mInfoListener.onInfo(player, info, extra);
        }
        return false;
    }

    /**
     * Returns the listener's result, or false with no listener; under the MediaPlayer contract a
     * false result lets MediaPlayer go on to call its completion listener.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.i(TAG, "MediaPlayer onError");
        if (mOnErrorListener != null) {
            return mOnErrorListener.onError(player, what, extra);
        }
        return false;
    }

    /**
     * Passes null rather than the MediaPlayer, so the listener gets the same argument as on the
     * core completion path.
     */
    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        Log.i(TAG, "MediaPlayer onCompletion");
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(null);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.i(TAG, "MediaPlayer onVideoSizeChanged " + width + "h " + height);
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChangedListener(mp, width, height);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        Log.i(TAG, "MediaPlayer onPrepared");
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mediaplayer);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnStartListener(OnVideoStartListener listener) {
        mOnVideoStartListener = listener;
    }

    @Override
    public void setOnStopListener(OnVideoStopListener listener) {
        mOnVideoStopListener = listener;
    }

    @Override
    public void setOnResumeListener(OnVideoResumeListener listener) {
        mOnVideoResumeListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(
            OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    /**
     * Ignores its argument; seek progress is reported only through setSeekStateListener.
     */
    @Override
    public void setOnSeekComleteListener(OnSeekCompleteListener listener) {
    }

    @Override
    public void setOnPauseListener(OnVideoPauseListener listener) {
        mOnVideoPauseListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
    }

    @Override
    public void setSeekStateListener(OnSeekStateListener seekState) {
        mSeekStateListener = seekState;
    }

    @Override
    public void setOmxListener(OnOmxlistener mOmxlistener) {
        this.mOmxlistener = mOmxlistener;
    }

    @Override
    public void setOnVideoPlayBackInfoNotifyListener( OnVideoPlayBackInfoNotifyListener listener){
    	mBackInfoNotifyListener = listener;
    }

    @Override
    public void setOnMeidaPlayBackSubtitleLoadingListener(OnMeidaPlayBackSubtitleLoadingListener listener){
    	mOnMeidaPlayBackSubtitleLoadingListener = listener;
    }

    @Override
    public void setOnPlayBackAdjustResolutionListener(
    		OnPlayBackAdjustResolutionListener mOnPlayBackAdjustResolution) {
    	this.mOnPlayBackAdjustResolution = mOnPlayBackAdjustResolution;
    }

    @Override
    public int getVideoWidth() {
        return ntGetVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return ntGetVideoHeight();
    }

    /**
     * The native int is widened to long, so the returned value never exceeds Integer.MAX_VALUE.
     */
    @Override
    public long getCurrentPosition() {
        return ntGetCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ntGetDuration();
    }

    /**
     * True only while the core reports that it is playing and also reports that it is not paused.
     * For example, if both native calls return true, the result is false.
     */
    @Override
    public boolean isPlaying() {
    	return ntIsPlaying() && !ntIsPaused();
    }

    /**
     * Only IllegalStateException is caught and logged; any other exception from the native call
     * reaches the caller.
     */
    @Override
    public void seekTo(int msec) {
        try {
        	Log.i(TAG, "seekTo msec "+msec);
            ntSeekTo(msec, false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "seekTo");
        }
    }

    /**
     * Turns off the wake lock and keep-screen-on first, then clears every listener so that
     * Runnables still queued on the handler find null and do nothing. The core is torn down last,
     * with ntUnInitPlayTool before ntRelease, which reverses the ntInitPlayTool call made by init.
     */
    @Override
    public void release() {
        stayAwake(false);
        updateSurfaceScreenOn();
        mOnVideoStartListener = null;
        mOnErrorListener = null;
        mOnCompletionListener = null;
        mOnVideoSizeChangedListener = null;
        mOnPreparedListener = null;
        mOnVideoStopListener = null;
        mOnVideoResumeListener = null;
        mOnVideoPauseListener = null;
        mInfoListener = null;
        mOnBufferingUpdateListener = null;
        mSeekStateListener = null;
        mOmxlistener = null;
        mBackInfoNotifyListener = null;
        mOnMeidaPlayBackSubtitleLoadingListener = null;
        mOnPlayBackAdjustResolution = null;
        ntUnInitPlayTool();
        ntRelease();
    }

    /**
     * Unlike release, this keeps the listeners registered but removes every pending posted
     * Runnable; the null token passed to removeCallbacksAndMessages matches all of them.
     */
    @Override
    public void reset() {
        stayAwake(false);
        ntReset();

    // make sure none of the listeners get called anymore
        if (mEventHandler != null) {
            // Without this, events the core queued before the reset could still reach the
            // listeners after it.
            mEventHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setDataSource(String path) {
        ntSetDataSource(path);
    }

    /**
     * Delegates with the URI's string form; a null uri throws NullPointerException before the core
     * is reached.
     */
    @Override
    public void setDataSource(Uri uri) throws IOException {
        setDataSource(uri.toString());

    }

    /**
     * prepare calls ntPrepare and prepareAsync calls ntPrepareAsync; neither changes the wake lock
     * or any Java-side state.
     */
    @Override
    public void prepare() {
        ntPrepare();
    }

    @Override
    public void prepareAsync() {
        ntPrepareAsync();
    }

    @Override
    public void start() {
        // Runs before ntStart, so the wake lock and keep-screen-on are turned on even if ntStart
        // throws or returns false; the boolean result is not checked.
        stayAwake(true);
        try {
            ntStart();
           
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "start");
        }
    }

    @Override
    public void resume() {
        // Same order as start: the device is kept awake before the core resumes.
        stayAwake(true);
        try {
            ntResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "start");
        }

    }

    @Override
    public void stop() {
        // stop and pause release the wake lock before calling the core, so the lock is dropped
        // even if the native call fails.
        stayAwake(false);
        try {
            ntStop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "stop");
        }
    }

    @Override
    public void pause() {
        stayAwake(false);
        try {
            ntPause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "pause");
        }
    }

    @Override
    public int getAudioStreamCount(){
    	return ntGetAudioStreamCount();
    }

    @Override
    public int getAudioStream() {
        return ntGetAudioStreamIndex();
    }

    @Override
    public void setAudioStream(int index) {
        ntSetAudioStreamIndex(index);
    }

    @Override
    public String getAudioInfo(int index) {
        return ntGetAudioStreamInfoByIndex(index);
    }

    @Override
    public int getSubtitleCount(boolean bAllSrc){
    	return ntGetSubtitleCount(bAllSrc);
    }

    @Override
    public int getSubtitle() {
        return ntGetSubtitleStreamIndex();
    }

    @Override
    public void setSubtitle(int index) {
        Log.i(TAG, "setSubtitle "+index);
        ntSetSubtitleIndex(index);
    }

    @Override
    public String getSubtitleInfo(int index) {
        return ntGetSubtitleStreamInfoByIndex(index);
    }

    @Override
    public float getSubTitleDelay() {
        return ntGetSubtitleDelay();
    }

    @Override
    public void setSubTitleDelay(float delay) {
        ntSetSubtitleDelay(delay);
    }

    @Override
    public boolean getSubtitleVisible() {
        return ntGetSubtitleVisible();
    }

    @Override
    public void setSubtitleVisible(boolean visible) {
        ntSetSubtitleVisible(visible);
    }

    /**
     * setSubFilePath, addSubTitle and addSubtitle all call ntAddSubtitle and return its int result
     * unchanged.
     */
    @Override
    public int setSubFilePath(String pathString) {
        return ntAddSubtitle(pathString);
    }

    @Override
    public int getChapterCount() {
        return ntGetChapterCount();
    }

    @Override
    public int getCurrentChapter() {
        return ntGetChapterIndex();
    }

    @Override
    public void seekChapter(int chapter) {
        ntSeekChapter(chapter);
    }

    @Override
    public void setAction(int action, float x, float y) {
        ntOnAction(action, x, y);
    }

    @Override
    public boolean isMenu() {
        return ntIsInMenu();
    }

    @Override
    public void setPlaySpeed(float speed) {
        ntSetPlaySpeed(speed);
    }

    @Override
    public float getPlaySpeed() {
        return ntGetPlaySpeed();
    }

    @Override
    public void setSubtitleSize(int size) {
        ntSetSubtitleSize(size);
    }

    @Override
    public void setSubtitleColor(int color) {
        ntSetSubtitleColor(color);
    }

    @Override
    public void setSubtitleStyle(int style) {
        ntSetSubtitleStyle(style);
    }

    @Override
    public void setSubtitleBottom(int algin, float pos) {
    	Log.i(TAG, "algin "+algin+" pos "+pos);
        // The alignment and position reach the core unchanged through ntSetSubtitlePos.
        ntSetSubtitlePos(algin, pos);
    }

    @Override
    public void setPlayMode(int bdPlaymode, int playlist) {
    	// Only stored; the defaults in NativeConfigs are bdPlaymode 1 and playlist 1048575 until
    	// this is called.
    	mConfig.bdPlaymode = bdPlaymode;
    	mConfig.playlist = playlist;
    }

	@Override
	public void setWidescreenAspect(float fWidescreenAspect) {
		VmsLog.log("-------- setWidescreenAspect"+fWidescreenAspect);
		// Float.compare makes any value other than +0.0f turn detection on, including -0.0f and
		// NaN. For example, 0f gives false and 2.35f gives true.
		mConfig.bDetectBlackBar = Float.compare(fWidescreenAspect,0) != 0;
		mConfig.fWidescreenAspect = fWidescreenAspect;
	}

    @Override
    public void setPlayConfig(String vmfMode,String vmfPath, 
    		String quality, String deviceResolution,
            int bitrate, String networkMode, String deviceName,
            String clientVersion, String clientName, String deviceType,
            int starttime) {
    	// vmfPath must be non-null: hideUserInfo accepts null, but the startsWith check below
    	// would throw NullPointerException.
    	VmsLog.log("-------- path"+hideUserInfo(vmfPath));

    	if(vmfPath.startsWith("smb://")
    			|| vmfPath.startsWith("ftp://")
    			|| vmfPath.startsWith("/")
    			|| vmfPath.startsWith("http://")
    			|| vmfPath.startsWith("nfs://")){

    		mConfig.sourceType = MODE_VMF.equals(vmfMode) ? 0 : 1;
        	// Only smb paths in MODE_PASSTHROUGH are rewritten, and the rebuilt string uses just
        	// the scheme, host and encoded path.
        	if(vmfPath.startsWith("smb://")
        			&& MODE_PASSTHROUGH.equals(vmfMode)){
        		String strHeader = "smb://";
        		
        		/*make format smb://[[domain;]user:password@]server/share/path/to/file */
        		Uri smbUri = Uri.parse(vmfPath);
        		String host = smbUri.getHost();
        		String path = smbUri.getEncodedPath();
        		String userInfo = smbUri.getEncodedUserInfo();

        		if(TextUtils.isEmpty(userInfo)) {
        			/* smb://@ip/path */
        			vmfPath = strHeader + "@" + host + path;
        			
        		} else {
        			/*[[domain;]user:password* */
	        		if(!userInfo.contains(";")) {
	        			vmfPath = strHeader + ";" + userInfo + "@" + host + path;
	        		}
        		}

        		VmsLog.log("smb----"+hideUserInfo(vmfPath));
        	}
           } else {
        	   mConfig.sourceType = 0;
           }
    	    // Every field is written on each call, whichever branch ran, and the int start time is
    	    // widened into the float field.
    	    mConfig.starttime = starttime;
	        mConfig.vmfMode = vmfMode;
	        mConfig.vmfPath = vmfPath;
	        mConfig.quality = quality;
	        mConfig.deviceResolution = deviceResolution;
	        mConfig.bitrate = bitrate;
	        mConfig.networkMode = networkMode;
	        mConfig.deviceName = deviceName;
	        mConfig.clientVersion = clientVersion;
	        mConfig.clientName = clientName;
	        mConfig.deviceType = deviceType;
    }

    /** Masks the user info of a URL so that credentials do not reach the log. */
    private static String hideUserInfo(String path) {
        if (path == null) {
            return null;
        }
        int start = path.indexOf("://");
        if (start < 0) {
            return path;
        }
        start += 3;
        int end = path.indexOf('/', start);
        // Searches backward from the first '/' after the scheme, so the last '@' of the authority
        // is found even when the password itself contains '@'.
        int at = path.lastIndexOf('@', end < 0 ? path.length() : end);
        return at < start ? path : path.substring(0, start) + "***" + path.substring(at);
    }

    @Override
    public void setPlayCoreLog(String logPath) {
    	mConfig.logPath = logPath;
    }

    @Override
    public void setConfig(Object config) {
    	// The object passed in is what reaches the core, while the log line below prints this
    	// player's mConfig, which can be a different object.
    	ntConfig(config);
		
		VmsLog.log("-------- config toString" + mConfig.toString());
    }
    
    @Override
    public void init() {
        // Pairs with the ntUnInitPlayTool call in release.
        ntInitPlayTool();
    }

    @Override
    public void setPlayCoreTrackInfo(String langSub, String langAudio, String charSet) {
    	mConfig.langSub = langSub;
    	mConfig.langAudio = langAudio;
    	mConfig.charSet = charSet;

    }

    @Override
    public String getResolution(){
        return ntGetResolution();
    }

    @Override
    public int getBitrate() {
        return ntGetBitrate();
    }


    @Override
    public int getOpenTime() {
        // ntGetStarttime is called twice, once for the log and once for the result, so the two
        // values can differ if the core updates it in between.
        VmsLog.log("RenterixPlayer getOpenTime"+ntGetStarttime());
    	return ntGetStarttime();
    }

    @Override
    public String getOutType(){
    	return ntGetOutType();
    }

    @Override
    public void setServerInfo(String ip, int tcpPort, int vtxPort) {
    	mConfig.serverIP = ip;
    	mConfig.tcpPort = tcpPort;
    	mConfig.vtxPort = vtxPort;
    }

    @Override
    public void setPasstohrough(boolean isPassthough, String audioDevice) {
        mConfig.isPassthroughOn = isPassthough;
        mConfig.audioDevice = audioDevice;  
    }

    @Override
    public void UnSetVideoSurface() {
    	 ntUnSetVideoSurface();
    }

    @Override
    public int addSubTitle(String path) {
        return ntAddSubtitle(path);
    }
    
    @Override
    public boolean isCaching(){
   	 	return ntIsCaching();
    }
   
    @Override
    public int getCacheLevel(){
   	 return ntGetCacheLevel();
    }
    
    @Override
    public int getOutQuality() {
    	return ntGetOutQuality();
    }

    @Override
    public void SetViewMode(int mode){
        // The view mode is set before ntNotifyViewModeChanged, so the notification sees the new
        // mode.
        ntSetViewMode(mode);
        ntNotifyViewModeChanged();
    }

    @Override
    public void setDecodingMethod(int  method) {
        // only methods 0 and 2 are passed on to the core, as 0 and 1
        switch(method) {
        case 0:
            ntSetDecodingMethod(0);
            break;
        case 2:
            ntSetDecodingMethod(1);
            break;
        // Methods 1 and any other value make no native call, so the core keeps its previous
        // decoding method.
        default:
            break;
        }
   }

    @Override
    public void setPlayType(int  type) {
        switch(type) {
        // Types 0 and 2 both give playerType 0; any other value leaves the config unchanged.
        case 0:
        	mConfig.playerType = 0;
            break;
        case 1:
        	mConfig.playerType = 1;
        	// This overwrites the vmfMode stored by setPlayConfig, and a later setPlayConfig
        	// overwrites it back, so the call order decides the final mode.
        	mConfig.vmfMode = "hls";
        	break;
        case 2:
        	mConfig.playerType = 0;
            break;
        default:
            break;
        }

   }


    @Override
    public void setWhetherOverAssOrigSettings(boolean whetherOverAssOrigSettings) {
    	ntSetWhetherOverAssOrigSettings(whetherOverAssOrigSettings);
    }

    @Override
    public boolean isDisplay3DSupported() {
    	return ntIsDisplay3DSupported();
    }

    @Override
    public void setDisplayMode(int displayMode) {
    	VmsLog.log("RenterixPlayer setDisplayMode mode"+displayMode);
    	ntSetDisplayMode(displayMode);
    }

    @Override
    public int getSubtitleColor() {
    	return ntGetSubtitleColor();

    }

    @Override
    public int getSubtitleStyle() {
    	return ntGetSubtitleStyle();
    }

    @Override
    public int getSubtitleSize() {
    	return ntGetSubtitleSize();
    }

    @Override
    public float getSubtitlePos() {
    	return ntGetSubtitlePos();
    }

    @Override
    public void setDefaultSubtitleProperty(int color,int size,float pos,int weight,float offset) {
    	// The caller passes color first, but ntSetDefaultSubtitleProperty expects size first, so
    	// the two are swapped here.
    	ntSetDefaultSubtitleProperty(size,color,pos,weight,offset);
    }
    
    @Override
    public void setIsAD(boolean isAD){
    	mConfig.IsAD = isAD;
    }

    @Override
    public void setSupportAC3(boolean bSupport) {
        ntSupportAC3(bSupport);
    }

    @Override
    public void setSupportDts(boolean bSupport) {
        ntSupportDTS(bSupport);
    }

    @Override
    public void setAudioPassthoughInfo(int audioPassthoughInfo) {
        ntSetAudioPassthoughInfo(audioPassthoughInfo);
    }

    @Override
    public int getTitleNum() {
        return ntGetTitleNum();
    }

    @Override
    public int addSubtitle(String filePath) {
        return ntAddSubtitle(filePath);
    }

    @Override
    public void setOutsubtitleForBOX(boolean outsubtitleForBOX) {
        ntSetOutsubtitleForBOX(outsubtitleForBOX);
    }

    @Override
    public void openFile(String filePath, int type) {
        ntOpenfile(filePath, type);
    }
    @Override
    public void closeFile() {
    	 ntCloseFile();
    }
    
    @Override
    public void enableCustomText(boolean enable){
    	ntEnableCustomText(enable);
    }
    
    @Override
    public void addCustomText(CustomText customText,List<String> bookMark){
    	// The boolean result of ntAddCustomText is dropped, so the caller cannot tell whether the
    	// text was added.
    	ntAddCustomText(customText,bookMark);
    }
    
    @Override
    public void removeCustomText(String idPath){
    	ntRemoveCustomText(idPath);
    }
    
    @Override
    public void setBookmark(boolean isbookMark){
    	ntForceUseBookMark(isbookMark);
    }
    
    @Override
    public void setEnableAdjustFrameRate(boolean adjust){
    	ntSetEnableAdjustFrameRate(adjust);
    }

    @Override
    public void enableUseTCP(boolean disable){
    	ntEnableUseTCP(disable);
    }

    @Override
    public void setMkuVersion(int mkuversion) {
    	// setMkuVersion and setTokenid only store their values in mConfig and make no native call.
    	mConfig.mkuversion = mkuversion;
    }

    @Override
    public void setTokenid(int tokenLocal, int tokenRemote) {
    	mConfig.tokenLocal = tokenLocal;
    	mConfig.tokenRemote = tokenRemote;
    }
    
    @Override
    public void setFontsPath(String fontsPath){
    	ntSetExtSubPath(fontsPath);
    }

    @Override
    public String getAudioStreamLanguageByIndex(int index){
    	return ntGetAudioStreamLanguageByIndex(index);
    }

    @Override
    public String getSubtitleStreamLanguageByIndex(int index){
    	return ntGetSubtitleStreamLanguageByIndex(index);
    }

    @Override
    public int getPlay3DType(){
    	return ntGetPlay3DType();
    }

    @Override
    public void setBDRegion(int iRegion) {
    	ntSetBDRegion(iRegion);
    }
    
    @Override
    public int getBDRegion() {
    	return ntGetBDRegion();
    }

    @Override
    public String getAudioStreamTitleByIndex(int index) {
    	return ntGetAudioStreamTitleByIndex(index);

    }

    @Override
    public  String getSubtitleStreamTitleByIndex(int index) {
    	return ntGetSubtitleStreamTitleByIndex(index);
    }

    @Override
    public void setStereoMode(int iStereoMode) {
    	ntSetStereoMode(iStereoMode);
    }

    @Override
    public void setModeSubtype(int subType) {
    	ntSetModeSubtype(subType);
    }

    @Override
    public int getRealTimeBitrate() {
    	// Positive values are divided by 1000 with integer division, for example 4500999 becomes
    	// 4500; zero and negative values become 0.
    	int birate = ntGetRealTimeBitrate();
    	if(birate > 0) {
    		return (birate/1000);
    	} else {
    		return 0;
    	}
    }

    @Override
    public List<VideoInfo> getVideoStreamInfo() {
    	return ntGetVideoStreamInfo();
    }

    @Override
    public List<AudioInfo> getAudioStreamInfo(){
    	return ntGetAudioStreamInfo();
    }

    @Override
    public  List<SubtitleInfo> getSubtitleStreamInfo() {
    	return ntGetSutitleStreamInfo();
    }

    @Override
    public void setQuickSwitchAudio(boolean isQuickSwitchAudio) {
    	ntSetQuickSwitchAudio(isQuickSwitchAudio);
    }

    @Override
    public void setFieldDepth(int fieldDepth) {
    	ntSetFieldDepth(fieldDepth);
    }

    @Override
    public void aroundEyeSwitch(boolean isAroundEyeSwitch) {
    	ntAroundEyeSwitch(isAroundEyeSwitch);

    }

    @Override
    public void setQuickSwitchSubtitle(boolean isQuickSwitchSub) {
    	ntSetQuickSwitchSubtitle(isQuickSwitchSub);
    }

    @Override
    public float getSubtitleOffset() {
    	return ntGetSubtitleOffset();
    }

    @Override
    public void setSubtitleOffset(float subOffset) {
    	ntSetSubtitleOffset(subOffset);
    }

    @Override
    public void setUser3DMode(int u3DMode) {
    	ntSetUser3DMode(u3DMode);
    }

    @Override
    public int getUser3DMode() {
    	return ntGetUser3DMode();
    }

    @Override
    public void setDtsPassthoughMode(boolean isDtsPassthoughMode) {
    	ntSetDtsPassthoughMode(isDtsPassthoughMode);
    }

    @Override
    public void setTrueHDPassthoughMode(boolean isTrueHDSplitCompatibilityMode) {
    	ntSetTrueHDSplitCompatibilityMode(isTrueHDSplitCompatibilityMode);
    }

    @Override
    public boolean detectedTextSubtitle(int bTestAllSrc) {
    	return ntDetectedTextSubtitle(bTestAllSrc);
    }

    @Override
    public boolean switchDisplayFormatMode(int bForceSwitch) {
    	return ntSwitchDisplayFormatMode(bForceSwitch);
    }

    @Override
    public boolean detectedExternalSubtitle(int bTestAllSrc){
    	return ntDetectedExternalSubtitle(bTestAllSrc);
    }

    @Override
    public String getColorPrimaries() {
    	return ntGetColorPrimaries();
    }

    @Override
    public int getFieldDepth() {
    	return ntGetFieldDepth();
    }

    @Override
    public void setuseSpcialBookMark(boolean useSpcialBookMark) {
    	VmsLog.log("RenterixPlayer setuseSpcialBookMark bookmark"+useSpcialBookMark);
    	ntUseSpcialBookMark(useSpcialBookMark);
    }

    @Override
    public void setLogoVisiable(boolean isVisiable) {
    	 ntSetLogoVisiable(isVisiable);
    }

    @Override
    public boolean getLogoVisiable() {
    	return ntGetLogoVisiable();
    }
    
    @Override
    public void setEnableAdjustResolution(boolean enable)/*是否支持播放时分辨率切换**/{
    	ntSetEnableAdjustResolution(enable);
    }
    @Override
    public void setDelayAdjustResolution(int seconds)/*切换分辨率延时**/{
    	ntSetDelayAdjustResolution(seconds);
    }
    
    @Override
    public void setDumpPath(String path) {
    	mConfig.dumppath = path;
    }
    
    /**
     * SubtitleInfo, VideoInfo and AudioInfo are plain holders with public fields that start at 0
     * or null; they are returned in lists by the native stream-info methods.
     */
    public static class SubtitleInfo{
        public String m_language = null;
    }
    
    public static class VideoInfo{
        public int m_bitrate = 0;
        public String m_videoAspectRatio = null;
        public int m_height = 0;
        public int m_width = 0;
        public String m_videoCodecName = null;
        public String m_framerate = null;
        public int m_duration = 0;
        public int m_bitsource = 0;
        public long m_filesize = 0;
    }
    
    public static class AudioInfo{
        public int m_bitrate = 0;
        public String m_audioCodecName = null;
        public String m_language = null;
        public int m_channels = 0;
        public String m_name = null;
    }

    /** Text the core draws over the picture; the core reads it whole. */
    public static class CustomText {
    }

    /** Filled by ntExtractMeidaInfo. */
    public static class MeidaInfo {
    }

    /** A picture the core lays over the video. */
    public static class ExternalPic {
    }

    /** One entry of ntGetEntitleInfoDBstar. */
    public static class EntitleInfo {
    }

    /** Kind of error the core reports through OnMediaPlayBackError. */
    public static class PL_ErrorCallbackType {
    }

    /**
     * Core events are posted here and run on the given looper's thread. It holds a reference to the
     * player.
     */
    static final class EventHandler extends android.os.Handler {
        final RenterixPlayer player;

        /**
         * Passing the looper to Handler makes every Runnable posted by the core callbacks run on
         * that looper's thread. No handleMessage is overridden, so only posted Runnables have any
         * effect.
         */
        public EventHandler(RenterixPlayer player, Looper looper) {
            super(looper);
            this.player = player;
        }
    }

    public static class NativeConfigs {
        /**
         * This field is package-private, unlike the public fields around it; setPasstohrough
         * writes it together with audioDevice.
         */
        boolean isPassthroughOn = false;
        public String audioDevice;
        public String subDir;
        public String charSet = "UTF-8";
        public String GUIcharSet = "UTF-8";
        public String GPUModule;
        public boolean isSreenSafeOn = true;
        public String logPath;
        public int bdPlaymode = 1;
        public float starttime = 0;
        /**
         * Default playlist value, kept until setPlayMode stores the caller's value.
         */
        public int playlist = 1048575;
		public int playerType = 0;
		public int sourceType = 0;
        /*renterix server info*/
        public int vtxPort;
        public int tcpPort;
        public String serverIP;
        

        public String vmfPath;
        public String vmfMode = MODE_VMF;
        public String quality;
        public String langAudio;
        public String langSub;

        public String deviceResolution = "1920x1080";
        public int bitrate;
        public float fps = 23.976f;
        public String networkMode;
        public String deviceName;
        /**
         * Read from the running device's SDK level when the NativeConfigs is created, which
         * happens with each player.
         */
        public String deviceVersion = "" + android.os.Build.VERSION.SDK_INT;
        public String clientName = "Cloud Tv";
        public String clientVersion;
        public String deviceType = "box";

        public int tokenLocal;
        public int tokenRemote;        

        public boolean IsAD;
        public int mkuversion;
        
        /*黑边强制检测*/
        public boolean bDetectBlackBar;
        /*宽屏显示模式的宽高比*/
        public float fWidescreenAspect;
        
        public String dumppath;

        /**
         * vmfPath goes through hideUserInfo, so the setConfig log shows "***" in place of any user
         * info.
         */
        @Override
        public String toString() {
            return "NativeConfigs [isPassthroughOn=" + isPassthroughOn
                    + ", audioDevice=" + audioDevice + ", subDir=" + subDir
                    + ", charSet=" + charSet + ", GUIcharSet=" + GUIcharSet
                    + ", GPUModule=" + GPUModule + ", isSreenSafeOn="
                    + isSreenSafeOn + ", logPath=" + logPath + ", bdPlaymode="
                    + bdPlaymode + ", starttime=" + starttime + ", playlist="
					+ playlist + ", playerType=" + playerType
					+ ", sourceType=" + sourceType + ", vtxPort=" + vtxPort
                    + ", tcpPort=" + tcpPort + ", serverIP=" + serverIP
                    + ", vmfPath=" + hideUserInfo(vmfPath) + ", vmfMode=" + vmfMode
                    + ", quality=" + quality + ", langAudio=" + langAudio
                    + ", langSub=" + langSub + ", deviceResolution="
                    + deviceResolution + ", bitrate=" + bitrate + ", fps=" + fps
                    + ", networkMode=" + networkMode + ", deviceName="
                    + deviceName + ", deviceVersion=" + deviceVersion
                    + ", clientName=" + clientName + ", clientVersion="
                    + clientVersion + ", deviceType=" + deviceType
                    + ", tokenLocal=" + tokenLocal + ", tokenRemote="
                    + tokenRemote + ", IsAD=" + IsAD
                    + ", mkuversion=" + mkuversion + ", bDetectBlackBar="
                    + bDetectBlackBar + ", fWidescreenAspect="
					+ fWidescreenAspect + ", dumppath=" + dumppath + "]";
        }
    }
    
    
}
