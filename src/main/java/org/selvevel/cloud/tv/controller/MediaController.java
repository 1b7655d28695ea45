/*
 * Drives an on-screen control overlay for an ICorePlayerControl, built either as a separate panel
 * window or as a plain view inflated from XML. When built with a Context alone, it gets a Window
 * through reflection and adds that window's decor view to the WindowManager in showControls,
 * placing it against the bottom of the anchor view. Playback progress is kept as a count out of
 * 1000 on a round progress bar. Left and right key presses build up an accelerating seekTarget
 * that is sent to the player only when the key is released. Most info lines read their data from
 * the ControllerView passed to setCommantrol, and each is built as a span that colors its label
 * prefix.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.AudioTrackInfo;
import org.selvevel.cloud.tv.domain.MediaInfo;
import org.selvevel.cloud.tv.ui.view.PlayRoundProgressBar;
import org.selvevel.cloud.tv.ui.view.WheelTouchListener;
import org.selvevel.player.controller.ICorePlayerControl;
import renterix.me.vms.lib.util.LogUtil;

public class MediaController extends FrameLayout {

	/**
	 * Event time of the first DOWN in the current arrow-key hold. A value of 0 means no hold is in
	 * progress, which makes keyAcceleration reseed seekTarget from currentPosition.
	 */
	private long keyDownTime;
	/**
	 * Source of subtitle, audio, chapter, quality and bitrate data, and the receiver of seek
	 * actions and volume hints. It is set by setCommantrol and cleared by release.
	 */
	private ControllerView playerInfo;
	/**
	 * The ad image's port, host and path are passed together to ImageUrls.buildHttpImageUrl when
	 * playback is paused.
	 */
	private int adPort;
	private String adHost;
	private String adPath;
	/**
	 * When this equals 10, the info setters hide their views instead of filling them.
	 */
	private int type;

	private TextView chapterView;
	private TextView playlistTitleView;
	private TextView subtitleView;
	private TextView audioView;
	private TextView rateView;
	private TextView resolutionView;
	private TextView titleView;
	private RelativeLayout infoLayout;

	private Context context;
	ICorePlayerControl mediaPlayer;
	private View anchorView;
	WindowManager windowManager;
	private View controlView;
	PlayRoundProgressBar progressBar;
	private TextView durationText;
	private TextView positionText;
	private ImageView playPauseIcon;
	private ImageView adImageView;
	StringBuilder timeBuilder;
	Formatter formatter;

	TextView seekTimeText;

	private View rootView;

	/**
	 * Cached by updateProgress and the key-seek code. formatTime treats it as milliseconds.
	 */
	private long duration;
	private long currentPosition;
	/**
	 * Screen x of the progress bar's left edge, refreshed on every updateSeekDisplay call.
	 */
	private int seekBarX;
	private LinearLayout.LayoutParams timeTipParams;

	/**
	 * True from windowManager.addView in showControls until hide. It stops the decor view from
	 * being added twice and gates updateViewLayout.
	 */
	boolean showing;
	boolean seekTouched = false;
	View decorView;
	WindowManager.LayoutParams windowParams;
	/**
	 * Set on an arrow-key DOWN so that the matching UP commits the seek. An UP with no DOWN before
	 * it does nothing.
	 */
	boolean keySeeking = false;
	private Window window;
	private ControllerCallbacks dismissListener;

	final MediaControllerHandler handler = new MediaControllerHandler(this);

	/**
	 * Window-mode constructor. The byte parameter only separates this signature from the public
	 * ones. Width and y are left for updateWindowPosition. FLAG_NOT_TOUCH_MODAL lets touches
	 * outside the panel go to the windows behind it.
	 */
	private MediaController(Context context, byte dummy) {
		super(context);
		this.context = context;
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.height = LayoutParams.MATCH_PARENT;
		windowParams.x = 0;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
		windowParams.token = null;
		windowParams.windowAnimations = 0;
		// Must run after windowParams is filled, because initWindow hands this view to the new
		// window as its content.
		initWindow();
	}

	/**
	 * XML constructor. Setting rootView lets onFinishInflate bind the inflated children. No
	 * separate window is created in this mode.
	 */
	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = this;
		this.context = context;
	}

	@Override
	public void onFinishInflate() {
		// rootView is set only by the XML constructor. In window mode the views are bound later by
		// setAnchorView.
		if (rootView != null)
			bindViews(rootView);
	}

	public MediaController(Context context) {
		this(context, (byte) 0);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAdPath(String adPath, String adhost, int adPort) {
		this.adPath = adPath;
		this.adHost = adhost;
		this.adPort = adPort;
	}

	/**
	 * Looks up the public PolicyManager methods and keeps the last one whose name ends in
	 * makeNewWindow. It calls that method with (context, false) or (context), depending on how
	 * many parameters it takes. The resulting window gets no title, fullscreen, a transparent
	 * background, the music stream for volume keys, and this view as its content.
	 */
	private void initWindow() {
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// set up window container.
		try {
			Class clazz = Class
					.forName("com.android.internal.policy.PolicyManager");
			Method[] methods = clazz.getMethods();
			Method initializer = null;
			for (int j = 0; j < methods.length; j++) {
				if (methods[j].getName().endsWith("makeNewWindow")) {
					initializer = methods[j];
				}
			}
			if (initializer.getParameterTypes().length == 2) {
				window = (Window) initializer.invoke(null, context, false);
			} else {
				window = (Window) initializer.invoke(null, context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		window.setWindowManager(windowManager, null, null);
		window.requestFeature(Window.FEATURE_NO_TITLE);

		int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;

		window.setFlags(flag, flag);

		decorView = window.getDecorView();

		// A DOWN anywhere on the decor view hides the overlay while it is shown.
		decorView.setOnTouchListener(touchListener);

		window.setContentView(this);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setFocusable(true);
		setFocusableInTouchMode(true);
		// Children get focus first. This view takes focus only when none of them accepts it.
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		requestFocus();
	}

	/**
	 * Measures the decor view at most the anchor's size and sets width to the anchor's width.
	 * Because width equals the anchor width, the centering term for x is 0. y puts the bottom of
	 * the decor view on the anchor's bottom: for an anchor at y 100, 1080 tall, with a decor view
	 * measured at 300, y is 880. Only windowParams changes; addView or updateViewLayout must apply
	 * it.
	 */
	final void updateWindowPosition() {
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		int widthSpec = MeasureSpec.makeMeasureSpec(anchorView.getWidth(),
				MeasureSpec.AT_MOST);
		int heightSpec = MeasureSpec.makeMeasureSpec(anchorView.getHeight(),
				MeasureSpec.AT_MOST);

		decorView.measure(widthSpec, heightSpec);
		WindowManager.LayoutParams params = windowParams;
		params.width = anchorView.getWidth();
		params.x = location[0] + (anchorView.getWidth() - params.width) / 2;
		params.y = location[1] + anchorView.getHeight()
				- decorView.getMeasuredHeight();
	}

	/**
	 * control must not be null, because updatePausePlay queries it straight away.
	 */
	public void setMediaPlayer(ICorePlayerControl control) {
		mediaPlayer = control;
		updatePausePlay();
	}

	/**
	 * Moves the layout listener from the old anchor to the new one. It then drops all children and
	 * inflates a fresh controller_view, so every view field is rebound on each call, even when
	 * view is null.
	 */
	public void setAnchorView(View view) {

		if (anchorView != null) {
			anchorView.removeOnLayoutChangeListener(anchorLayoutListener);
		}

		anchorView = view;

		if (anchorView != null) {
			anchorView.addOnLayoutChangeListener(anchorLayoutListener);
		}

		// The layout is inflated with no parent, so its root layout params are ignored. These
		// match-width, wrap-height params are used instead.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		removeAllViews();

		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		controlView = inflate.inflate(R.layout.controller_view, null);
		bindViews(controlView);
		addView(controlView, frameParams);
	}

	/**
	 * Finds the child views and sets the progress bar's maximum to 1000, so every count is a
	 * per-mille of duration. The pre-draw listener schedules previewSeek 200 ms later on each draw
	 * pass, which keeps the time tip aligned with the bar's current count after layout changes.
	 */
	private void bindViews(View controlView) {
		infoLayout = (RelativeLayout) controlView
				.findViewById(R.id.player_info);
		playPauseIcon = (ImageView) controlView
				.findViewById(R.id.controll_btn_show);
		titleView = (TextView) controlView.findViewById(R.id.player_info_nv);
		resolutionView = (TextView) controlView
				.findViewById(R.id.player_info_ev);
		rateView = (TextView) controlView.findViewById(R.id.player_info_cv);
		audioView = (TextView) controlView.findViewById(R.id.player_info_av);
		subtitleView = (TextView) controlView.findViewById(R.id.player_info_sv);
		playlistTitleView = (TextView) controlView
				.findViewById(R.id.player_info_ptv);
		chapterView = (TextView) controlView.findViewById(R.id.player_info_dv);
		seekTimeText = (TextView) controlView.findViewById(R.id.tv_seektime);
		progressBar = (PlayRoundProgressBar) controlView
				.findViewById(R.id.player_roundprogress);
		adImageView = (ImageView) controlView.findViewById(R.id.controll_ad);
		if (progressBar != null) {
			progressBar.setOnSeekBarChangeListener(seekListener);
			progressBar.requestFocus();
			progressBar.setMaxCount(1000.0F);
		}
		durationText = (TextView) controlView
				.findViewById(R.id.controll_duration_text);
		positionText = (TextView) controlView
				.findViewById(R.id.controller_position_text);
		timeBuilder = new StringBuilder();
		// formatTime empties timeBuilder before each use, so the Formatter output holds only one
		// time.
		formatter = new Formatter(timeBuilder, Locale.getDefault());
		timeTipParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		progressBar.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								previewSeek(progressBar.getCurrentCount());
							}
						}, 200);
						// Returning true lets the pending draw go ahead.
						return true;
					}
				});
	}

	/** Lays the time tip out with its current params. */
	final void updateTimeTipLayout() {
		seekTimeText.setLayoutParams(timeTipParams);
	}

	/**
	 * Places the tip at the bar's current count, but the text shows currentPosition rather than a
	 * target.
	 */
	final void showSeekTip() {
		this.updateSeekDisplay(progressBar.getCurrentCount() / 1000.0, false);
	}

	/**
	 * progress is a count from 0 to 1000. The text shows the time that count maps to within
	 * duration.
	 */
	final void previewSeek(float progress) {
		this.updateSeekDisplay(progress / 1000.0, true);
	}

	/**
	 * The tip's left margin is bar width × fraction + bar screen x − half the tip width. For an
	 * 800 px bar at x 100, fraction 0.25 and a 120 px tip, that is 200 + 100 − 60 = 240. The white
	 * span covers the length of one formatted time, which is fixed width below 100 hours.
	 */
	private void updateSeekDisplay(double progress, boolean track) {
		timeTipWidth = seekTimeText.getWidth();
		int pWidth = progressBar.getWidth();
		int[] location = new int[2];
		progressBar.getLocationOnScreen(location);
		seekBarX = location[0];
		double timeTipX = pWidth * progress + seekBarX - timeTipWidth / 2;

		timeTipParams.leftMargin = (int) timeTipX;
		SpannableStringBuilder builder;
		if (track) {
			// For example, a duration of 3,600,000 ms with count 250 gives 900,000 ms, shown as
			// "00:15:00".
			long target = Math.round(duration * progress);
			builder = new SpannableStringBuilder(formatTime(target) + " / "
					+ formatTime(duration));
		} else {
			builder = new SpannableStringBuilder(formatTime(currentPosition)
					+ " / " + formatTime(duration));
		}
		builder.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.white)), 0, formatTime(currentPosition)
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		seekTimeText.setText(builder);
		seekTimeText.setLayoutParams(timeTipParams);
	}

	/**
	 * Adds the window only on the first call while hidden, after refreshing progress and position.
	 * A timeout of 0 schedules no new fade but leaves any earlier fade pending. A non-zero timeout
	 * replaces the pending fade.
	 */
	public final void showControls(int timeout) {

		if (!showing && anchorView != null) {

			updateProgress();
			updateWindowPosition();
			windowManager.addView(decorView, windowParams);
			showing = true;
		}
		updatePausePlay();
		// 2 refreshes the position, 1 fades the controller out
		handler.sendEmptyMessage(2);
		Message msg = handler.obtainMessage(1);
		if (timeout != 0) {
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, timeout);
		}

		if (type != 10) {
			if (type == 10) {
				subtitleView.setVisibility(View.GONE);
			} else {
				MediaInfo mediainfo = playerInfo.getCurrentSubtitleInfo();
				String base = getResources().getString(R.string.video_epi);
				int normalColor = getResources().getColor(
						R.color.textinfo_value_color);
				if (mediainfo.visible && mediainfo.count > 0) {
					String title = mediainfo.name;
					int index = mediainfo.index;
					// Names an untitled track "Unknown" plus a 1-based, zero-padded number. Index
					// 4 becomes "Unknown 005", index 41 becomes "Unknown 042", and index 120
					// becomes "Unknown 121".
					if (TextUtils.isEmpty(title)) {
						if (index >= 99)
							title = "Unknown " + (index + 1);
						else if (index >= 9)
							title = "Unknown 0" + (index + 1);
						else
							title = "Unknown 00" + (index + 1);
					}
					// ++index turns the 0-based index into a 1-based one for display, so index 2
					// of 5 reads ":(3/5)". The span colors the label and its colon.
					SpannableStringBuilder builder = new SpannableStringBuilder(
							base + ":(" + (++index) + "/" + mediainfo.count
									+ ")" + title);
					builder.setSpan(new ForegroundColorSpan(normalColor), 0,
							(base + ":").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					subtitleView.setText(builder);

				} else {
					// Used when subtitles are not visible or there are none. It shows the label
					// with the no-episode text.
					String nosub = getResources().getString(
							R.string.player_no_epi_text);
					SpannableStringBuilder builder = new SpannableStringBuilder(
							base + ":" + nosub);
					builder.setSpan(new ForegroundColorSpan(normalColor), 0,
							(base + ":").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					subtitleView.setText(builder);
				}
			}

		}
		if (type != 10) {
			if (type == 10) {
				audioView.setVisibility(View.GONE);
			} else {
				// Unlike the subtitle line, this has no visibility or count check, so the line is
				// always filled.
				AudioTrackInfo trackInfo = playerInfo.getCurrentAudioInfo();
				String base = getResources().getString(R.string.video_audio);
				int normalColor = getResources().getColor(
						R.color.textinfo_value_color);

				String title = trackInfo.name;
				int index = trackInfo.index;
				if (TextUtils.isEmpty(title)) {
					if (index >= 99)
						title = "Unknown " + (index + 1);
					else if (index >= 9)
						title = "Unknown 0" + (index + 1);
					else
						title = "Unknown 00" + (index + 1);
				}
				SpannableStringBuilder builder = new SpannableStringBuilder(
						base + ":(" + (++index) + "/" + trackInfo.count + ")"
								+ title);
				builder.setSpan(new ForegroundColorSpan(normalColor), 0,
						(base + ":").length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				audioView.setText(builder);

			}

			updateChapterText();
		}
	}

	public final boolean isShowing() {
		return showing;
	}

	/**
	 * Does nothing without an anchor. While shown, it clears every pending handler message and
	 * callback, including the 200 ms tip previews, before removing the decor view. An
	 * IllegalArgumentException from a view that is already detached is only logged. The ad bitmap
	 * is then released from its view.
	 */
	public final void hide() {
		if (anchorView == null) {
			return;
		}
		Log.w("MediaController", "hide");
		if (showing) {
			try {
				handler.removeMessages(1);
				handler.removeMessages(2);
				handler.removeCallbacksAndMessages(null);
				windowManager.removeView(decorView);
			} catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
			showing = false;
			if (dismissListener != null) {
				ControllerCallbacks listener = dismissListener;
			}
			if (adImageView != null) {
				adImageView.setImageBitmap(null);
			}
		}

	}

	/**
	 * Negative times are clamped to 0. For example, 3,725,000 ms is 3725 s, which gives h 1, m 2,
	 * s 5 and "01:02:05". 65,000 ms gives "00:01:05". Hours do not wrap, so 100 hours or more
	 * prints three hour digits.
	 */
	private String formatTime(long ms) {
		if (ms < 0) {
			ms = 0;
		}
		int sec = (int) (ms / 1000);
		int s = sec % 60;
		int m = sec / 60 % 60;
		int h = sec / 3600;

		timeBuilder.setLength(0);
		return h > 0 ? formatter.format("%02d:%02d:%02d", h, m, s).toString()
				: formatter.format("%02d:%02d:%02d", 0, m, s).toString();
	}

	/**
	 * Reads position and duration from the player and sets the bar to position×1000/duration, so
	 * 90,000 of 3,600,000 gives 25. The bar is skipped when duration is 0 or less, which avoids
	 * dividing by zero. The tip is moved only when neither key-seek count on the bar is set.
	 * Returns the position, or 0 when there is no player.
	 */
	final long updateProgress() {

		if (mediaPlayer == null) {
			return 0;
		}

		long position = currentPosition = mediaPlayer.getCurrentPosition();
		duration = mediaPlayer.getDuration();

		if (progressBar != null && duration > 0) {
			long pos = currentPosition * 1000 / duration;

			progressBar.setCurrentCount((int) pos);
		}

		if (durationText != null) {
			durationText.setText(formatTime(duration > 0 ? duration : 0));
		}

		if (positionText != null) {
			positionText
					.setText(formatTime(position > 0 ? currentPosition : 0));
		}

		if (progressBar.getSendCount() == 0 && progressBar.getThreeCount() == 0) {
			LogUtil.info("MediaController setTimeTipWindowposition");
			showSeekTip();
		}

		return position;
	}

	/**
	 * Any touch on the overlay shows it for 5 s and is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		showControls(5000);
		return true;
	}

	/**
	 * Shows the overlay for 5 s but returns false, so the trackball event keeps propagating.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		showControls(5000);
		return false;
	}

	/**
	 * uniqueDown is true only for the first DOWN of a press, so toggles do not repeat while a key
	 * is held. Every handled key returns true, which consumes both its DOWN and its UP. Volume
	 * keys and unlisted keys go to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		boolean uniqueDown = false;
		LogUtil.info("MediaControll dispatchKeyEvent" + event.getAction());
		if (event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			uniqueDown = true;
		} else {
			uniqueDown = false;
		}
		LogUtil.info("MediaControll dispatchKeyEvent" + uniqueDown);
		switch (keyCode) {
		case KeyEvent.KEYCODE_HEADSETHOOK:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_SPACE:
			if (uniqueDown) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				} else {
					mediaPlayer.resume();
				}
				updatePausePlay();
				showControls(5000);
			}

			break;
		// When already paused, the overlay is hidden. While playing, the pending fade is cancelled
		// and playback pauses, so the overlay stays up.
		case KeyEvent.KEYCODE_MEDIA_STOP:
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			if (uniqueDown && !mediaPlayer.isPlaying()) {
				updatePausePlay();
				hide();
			} else if (uniqueDown) {
				handler.removeMessages(1);
				mediaPlayer.pause();
				updatePausePlay();
			}
			break;
		// Acts as a toggle. If paused, it resumes and hides the overlay; if playing, it pauses and
		// keeps the overlay shown.
		case KeyEvent.KEYCODE_MEDIA_PLAY:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (uniqueDown && !mediaPlayer.isPlaying()) {
				mediaPlayer.resume();
				updatePausePlay();
				hide();
			} else if (uniqueDown) {
				handler.removeMessages(1);
				mediaPlayer.pause();
				updatePausePlay();
			}
			break;
		// Chapter skipping works only while playing, and shows the overlay again afterwards.
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_MEDIA_NEXT:
			if (uniqueDown && mediaPlayer.isPlaying()) {
				int cr = mediaPlayer.getCurrentChapter();
				mediaPlayer.seekChapter(cr + 1);
				showControls(5000);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			if (uniqueDown && mediaPlayer.isPlaying()) {
				int cr = mediaPlayer.getCurrentChapter();
				mediaPlayer.seekChapter(cr - 1);
				showControls(5000);
			}
			break;
		// Every DOWN, including repeats, moves seekTarget back by (acceleration + 2) per-mille of
		// duration, where acceleration is the seconds held. For a duration of 3,600,000 ms held
		// 1.5 s, each event steps back 3.5 × 3600 = 12,600 ms. The step stops at 0. positionText
		// keeps the real position while the tip previews the target.
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				keySeeking = true;
				handler.removeMessages(1);
				float acceleration = keyAcceleration(event);
				acceleration += 2;
				if (seekTarget <= 0) {
					seekTarget = 0;
				} else {
					seekTarget -= acceleration * duration / 1000;
					if (seekTarget < 0) {
						seekTarget = 0;
					}
				}
				positionText.setText(formatTime(currentPosition));
				applySeekProgress(false);
			} else {
				// Release
				if (keySeeking) {
					keyDownTime = 0;
					keySeeking = false;

					// The UP commits the target: it seeks, records a "seek" action, adopts the
					// target as currentPosition, and resumes if paused.
					mediaPlayer.seekTo(seekTarget);
					playerInfo.addPlayAction("seek", "" + seekTarget);
					currentPosition = seekTarget;
					progressBar.setOnKeyMoveCount();
					if (!mediaPlayer.isPlaying()) {
						mediaPlayer.resume();
						updatePausePlay();
					}

					// start hide window count
					showControls(5000);

					// Drops the message 2 that showControls just queued.
					handler.removeMessages(2);
				}
			}
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				LogUtil.info("MediaControll dispatchKeyEvent" + uniqueDown);
				keySeeking = true;
				handler.removeMessages(1);
				float acceleration = keyAcceleration(event);
				acceleration += 2;
				// The same step as left, but added and capped at duration.
				seekTarget += acceleration * duration / 1000;
				if (seekTarget >= duration) {
					seekTarget = duration;
				}
				positionText.setText(formatTime(currentPosition));
				applySeekProgress(true);
			} else {
				// Release
				if (keySeeking) {
					keyDownTime = 0;
					keySeeking = false;

					mediaPlayer.seekTo(seekTarget);
					playerInfo.addPlayAction("seek", "" + seekTarget);
					currentPosition = seekTarget;
					progressBar.setOnKeyMoveCount();
					if (!mediaPlayer.isPlaying()) {
						mediaPlayer.resume();
						updatePausePlay();
					}

					// start hide window count
					showControls(5000);

					handler.removeMessages(2);
				}
			}
			break;
		// Hides the overlay only while playing. The key is consumed either way, so BACK while
		// paused does not reach the default handling.
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			if (mediaPlayer.isPlaying() && uniqueDown) {
				hide();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_MUTE:
		case KeyEvent.KEYCODE_MUTE:
			// When playerInfo is ready, the volume and mute keys are consumed here after
			// showVolumeHint. Otherwise they fall through to the default handling.
			if (playerInfo != null && playerInfo.isReady()) {
				playerInfo.showVolumeHint();
				break;
			}
			return super.dispatchKeyEvent(event);

		default:
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	/**
	 * On the first DOWN of a hold, it records the event time, seeds seekTarget from
	 * currentPosition and returns 1. Later events return seconds since that first DOWN, so 2500 ms
	 * returns 2.5. The UP handler resets keyDownTime to 0.
	 */
	private float keyAcceleration(KeyEvent event) {
		float acceleration = 1;
		if (keyDownTime == 0) {
			keyDownTime = event.getEventTime();
			seekTarget = currentPosition;
		} else {
			long timeDelta = event.getEventTime() - keyDownTime;
			acceleration = (float) timeDelta / 1000; // Seconds from 1st key
														// down
		}
		return acceleration;
	}

	/**
	 * Changes nothing while the player is caching. While playing, it hides the play icon and the
	 * ad. While paused, it shows the icon, and if an adPath is set, loads the ad image with no
	 * memory or disk caching in RGB_565.
	 */
	final void updatePausePlay() {
		boolean isCache = mediaPlayer.isCaching();
		LogUtil.info(" MediaControll updatePausePlay isCache " + isCache);
		if (playPauseIcon != null && !isCache) {
			if (mediaPlayer.isPlaying()) {
				playPauseIcon.setVisibility(View.GONE);
				adImageView.setVisibility(View.GONE);
			} else {
				playPauseIcon.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(adPath)) {
					adImageView.setVisibility(View.VISIBLE);
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
							.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
							.bitmapConfig(Bitmap.Config.RGB_565).build();
					String imageUrl = ImageUrls.buildHttpImageUrl(adPath,
							adHost, adPort);
					ImageLoader.getInstance().displayImage(imageUrl, adImageView, options);
				}
			}
		}
	}

	/**
	 * Target position in ms for the arrow-key seek. It is overwritten by keyAcceleration on the
	 * first DOWN of each hold.
	 */
	private long seekTarget = -1;

	/**
	 * Converts the target to a per-mille count, so 900,000 of 3,600,000 gives 250. It stores the
	 * count in the bar's forward or backward slot and previews the tip. It is skipped while
	 * duration is 0 or less.
	 */
	private void applySeekProgress(boolean forward) {

		if (duration > 0) {

			long pos = 1000 * seekTarget / duration;
			if (forward) {
				progressBar.setSendCurrentCount(pos);
			} else {
				progressBar.setThreeCurrentCount(pos);
			}
			previewSeek(pos);
		}
	}

	/**
	 * Reports this class as the accessibility class name.
	 */
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(MediaController.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(MediaController.class.getName());
	}

	/**
	 * Recomputes the window params on every anchor layout change. They are pushed to the
	 * WindowManager only while shown, because updateViewLayout needs an attached view.
	 */
	private OnLayoutChangeListener anchorLayoutListener = new OnLayoutChangeListener() {
		public void onLayoutChange(View v, int left, int top, int right,
				int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			updateWindowPosition();
			if (showing) {
				windowManager.updateViewLayout(decorView, windowParams);
			}
		}
	};

	private OnTouchListener touchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN && showing) {
				hide();
			}
			// Returning false leaves the touch for other listeners.
			return false;
		}
	};

	// The seek listener is driven either by touching the progress bar
	// (which resets keySeeking) or by the arrow keys (which set keySeeking).

	int timeTipWidth;
	private WheelTouchListener seekListener = new MediaControllerSeekListener(this);

	public void setOnMentrollerDissmisListener(ControllerCallbacks backlistener) {
		dismissListener = backlistener;
	}

	/**
	 * An empty title makes the view INVISIBLE, so it keeps its space in the layout.
	 */
	public void setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.INVISIBLE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}

	/**
	 * For media, a "WxH" string becomes a label from its width, and other strings are shown raw
	 * with the original tag. Otherwise, quality "auto" derives the label from resolution, and
	 * fullhd, hd and sd map to 1080p, 720p and 480p. Other quality values are shown as is. A null
	 * label, or media with an empty resolution, leaves the view unchanged.
	 */
	public void setResulution(String resolution, boolean isMedia) {
		if (type == 10) {
			resolutionView.setVisibility(View.GONE);
		} else {
			String base = getResources().getString(R.string.controll_period);
			if (!TextUtils.isEmpty(resolution) && isMedia) {

				String reso = getResources().getString(R.string.controll_origi);
				if(resolution.contains("x")){
				 // Only the first two x-separated parts are used, so "1920x1080" becomes 1920 and
				 // 1080 and gives "1080p".
				 resolution = resolutionLabel(
						Integer.parseInt(resolution.split("x")[0]),
						Integer.parseInt(resolution.split("x")[1]));
				 if(TextUtils.isEmpty(resolution))
					 return;
				}
				

				int normalColor = getResources().getColor(
						R.color.textinfo_value_color);

				SpannableStringBuilder builder = new SpannableStringBuilder(
						base + ":" + resolution + " (" + reso + ")");
				builder.setSpan(new ForegroundColorSpan(normalColor), 0,
						(base + ":").length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				resolutionView.setText(builder);

			} else {
				if (!isMedia) {

					String loc = getResources().getString(R.string.controll_loc);
					String title = playerInfo.getQuality();
					if ("auto".equals(title)) {
						if (!TextUtils.isEmpty(resolution)) {
							try {
								String golbalResl = resolutionLabel(
										Integer.parseInt(resolution.split("x")[0]),
										Integer.parseInt(resolution.split("x")[1]));
								if (TextUtils.isEmpty(golbalResl))
									return;

								int normalColor = getResources().getColor(
										R.color.textinfo_value_color);

								SpannableStringBuilder builder = new SpannableStringBuilder(
										base + ":" + golbalResl + " (" + loc + ")");
								builder.setSpan(new ForegroundColorSpan(normalColor),
										0, (base + ":").length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								resolutionView.setText(builder);

							} catch (NumberFormatException e) {
								return;
							}
						}
					} else {
						if ("fullhd".equals(title)) {
							title = "1080p";
						} else if ("hd".equals(title)) {
							title = "720p";
						} else if ("sd".equals(title)) {
							title = "480p";
						}
						int normalColor = getResources().getColor(
								R.color.textinfo_value_color);
						SpannableStringBuilder builder = new SpannableStringBuilder(
								base + ":" + title + " (" + loc + ")");
						builder.setSpan(new ForegroundColorSpan(normalColor), 0,
								(base + ":").length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						resolutionView.setText(builder);
					}

				}
			}
		}
	}

	/**
	 * Reads the bitrate from getBitrate for auto, original or direct play, and from
	 * getBitrateLimit otherwise. If the value can't be parsed, it stays at 4000 and shows "4Mbps".
	 * The count is treated as Kbps: 2500 gives "2.5Mbps", 3000 gives "3Mbps", 800 gives "800Kbps",
	 * and 0 hides the view.
	 */
	public void setRate(boolean byDirectPlay) {
		if (type == 10) {
			rateView.setVisibility(View.GONE);
		} else {

			rateView.setVisibility(View.VISIBLE);
			String title = playerInfo.getQuality();
			int count = 4000;
			try {
				if ("auto".equals(title) || byDirectPlay
						|| "original".equals(title)) {
					String url = playerInfo.getBitrate();
					count = Integer.parseInt(url);
				} else {
					String url = playerInfo.getBitrateLimit();
					count = Integer.parseInt(url);
				}
			} catch (NumberFormatException e) {
			}
			if (count == 0) {

				rateView.setVisibility(View.INVISIBLE);
			} else {

				DecimalFormat df = new DecimalFormat("0.0");
				float rate = count / (float) 1000;
				String t = df.format(rate);
				// Exact thousands drop the ".0" that DecimalFormat would add.
				if (count % 1000 == 0) {
					t = count / 1000 + "";
				}

				if (count >= 1000) {
					t += "Mbps";
				} else {
					t = count + "Kbps";
				}
				String base = getResources().getString(
						R.string.controll_period_rate);

				int normalColor = getResources().getColor(
						R.color.textinfo_value_color);

				SpannableStringBuilder builder2 = new SpannableStringBuilder(
						base + ":" + t);
				builder2.setSpan(new ForegroundColorSpan(normalColor), 0,
						(base + ":").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rateView.setText(builder2);

			}
		}
	}

	public void setPlaylistTitle(String title) {
		if (type == 10) {
			playlistTitleView.setVisibility(View.GONE);
		} else {

			if (TextUtils.isEmpty(title)) {

				playlistTitleView.setVisibility(View.GONE);
			} else {
				playlistTitleView.setVisibility(View.VISIBLE);
				String base = getResources()
						.getString(R.string.controll_period_playlist);

				int normalColor = getResources().getColor(
						R.color.textinfo_value_color);

				SpannableStringBuilder builder2 = new SpannableStringBuilder(
						base + ":" + title);
				builder2.setSpan(new ForegroundColorSpan(normalColor), 0,
						(base + ":").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				playlistTitleView.setText(builder2);
			}

		}
	}

	/**
	 * The line is shown only for more than one chapter. Its text is updated only for a chapter
	 * from 1 to the count, for example ":3/12", so chapter 0 leaves the earlier text in place.
	 */
	final void updateChapterText() {
		if (type == 10) {
			chapterView.setVisibility(View.GONE);
		} else {

			String base = getResources().getString(R.string.controll_period_dv);
			int speed = playerInfo.getChapterCount();
			int currentChapter = playerInfo.getCurrentChapter();

			LogUtil.info("Media Controller setChapter currentChapter "
					+ currentChapter);
			if (speed > 1) {
				chapterView.setVisibility(View.VISIBLE);
				if (currentChapter != 0 && currentChapter <= speed) {

					int normalColor = getResources().getColor(
							R.color.textinfo_value_color);
					SpannableStringBuilder builder = new SpannableStringBuilder(
							base + ":" + currentChapter + "/" + speed);
					builder.setSpan(new ForegroundColorSpan(normalColor), 0,
							(base + ":").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					chapterView.setText(builder);
				}
			} else {
				chapterView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Chooses the label from width alone: up to 960 gives 480p, up to 1280 gives 720p, up to 1920
	 * gives 1080p, and up to 4096 gives 2160p. A zero width or height gives null, and callers then
	 * leave the view unchanged.
	 */
	private static String resolutionLabel(int width, int height) {
		if (width == 0 || height == 0) {
			return null;
		}
		String vRes;
		if (width <= 720) {
			vRes = "480p";
		} else if (width <= 768) {
			vRes = "480p"; /* 576p */
		} else if (width <= 960) {
			vRes = "480p"; /* 540p */
		} else if (width <= 1280) {
			vRes = "720p";
		} else if (width <= 1920) {
			vRes = "1080p";
		} else if (width <= 4096) {
			vRes = "2160p";
		} else {
			vRes = "1080p";
		}
		return vRes;
	}

	public void setCommantrol(ControllerView player) {
		playerInfo = player;
	}

	/**
	 * Caches the player's position and queues the next message 2 after 1000 ms.
	 */
	public final void refreshPosition() {
		currentPosition = mediaPlayer.getCurrentPosition();
		handler.sendEmptyMessageDelayed(2, 1000);
	}

	/**
	 * Clears every pending handler message and callback, and drops the dismiss listener and
	 * playerInfo.
	 */
	public final void release() {

		handler.removeCallbacksAndMessages(null);
		dismissListener = null;
		playerInfo = null;
	}
}
