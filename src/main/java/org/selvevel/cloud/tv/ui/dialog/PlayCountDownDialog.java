/*
 * Shows a small overlay window at the top right during playback that hides itself after a timeout.
 * The mode is fixed at construction. Countdown mode shows a counter starting at 30 and hides after
 * 31 s. Normal mode shows a message with the given length and hides after 10 s. All timed work
 * runs on one Handler: the constructor posts the runnable for its mode, show posts dismissTask to
 * call hide after duration, and hide cancels all four runnables before sliding the content out.
 * show adds the window only once and does nothing if initWindow could not create it.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.FormatUtils;
import renterix.me.vms.lib.util.LogUtil;

public class PlayCountDownDialog extends FrameLayout {

	/**
	 * Length shown in normal mode, in seconds; it is converted to milliseconds before formatting.
	 */
	private long seconds;

	private boolean showing;

	private Shown hideListener;

	/**
	 * Delay in ms before dismissTask calls hide. The constructor replaces 8000 with 31000 or
	 * 10000, and a value set after that but before show still applies.
	 */
	public int duration = 8000;

	private boolean countdownMode = false;
	/**
	 * Starting value of the counter shown in countdown mode.
	 */
	int countdownSeconds = 30;

	Runnable countdownTask = new PlayCountDownTickRunnable(this);

	private RelativeLayout rootLayout;
	private TextView messageText;
	private RelativeLayout normalPanel;
	private RelativeLayout countdownPanel;
	private TextView countdownText;

	private ImageView secondaryIcon5;
	private ImageView secondaryIcon4;
	private ImageView secondaryIcon3;
	private ImageView secondaryIcon2;
	private ImageView secondaryIcon1;

	private ImageView primaryIcon5;
	private ImageView primaryIcon4;
	private ImageView primaryIcon3;
	private ImageView primaryIcon2;
	private ImageView primaryIcon1;

	/**
	 * Both icon lists hold their icons in order from one to five, so index 0 is the one icon and
	 * index 4 the five icon.
	 */
	List<ImageView> primaryIcons;
	List<ImageView> secondaryIcons;

	WindowManager windowManager;

	Context context;

	Window window;

	View decorView;

	private WindowManager.LayoutParams windowParams;

	private View contentView;

	int counter = 0;
	/**
	 * Delay in ms before hideDelayTask first runs in normal mode.
	 */
	int delayMs = 200;

	Handler handler;

	PlayCountDownStopRunnable dismissTask;

	Runnable showDelayTask = new ImageViewInvisibleRunnable(this);

	Runnable hideDelayTask = new ImageViewVisibleRunnable(this);

	/**
	 * This constructor creates no Handler and no window, so show does nothing and hide finds
	 * nothing to do.
	 */
	public PlayCountDownDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PlayCountDownDialog(Context context, long seconds, boolean countdownMode) {
		super(context);
		this.context = context;
		this.countdownMode = countdownMode;
		this.seconds = seconds;
		handler = new Handler();
		dismissTask = new PlayCountDownStopRunnable();

		this.windowParams = new WindowManager.LayoutParams();
		// Top-right gravity, WRAP_CONTENT height (-2) and translucent format (-3) mean the window
		// covers only the dialog's own area.
		this.windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
		this.windowParams.height = -2;
		this.windowParams.x = 0;
		this.windowParams.format = -3;

		// A system-alert window needs no token, and FLAG_NOT_FOCUSABLE leaves key input with the
		// window below.
		this.windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		this.windowParams.flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		this.windowParams.token = null;
		this.windowParams.windowAnimations = 0;

		initWindow();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.player_countdown_dialog, null);
		rootLayout = (RelativeLayout) contentView.findViewById(R.id.dialog_root_layout);
		messageText = (TextView) contentView.findViewById(R.id.info_text);
		normalPanel = (RelativeLayout) contentView.findViewById(R.id.normal_play_panel);
		countdownPanel = (RelativeLayout) contentView.findViewById(R.id.countdown_play_panel);
		countdownText = (TextView) contentView.findViewById(R.id.countdown_text_view);
		primaryIcon5 = (ImageView) contentView.findViewById(R.id.primary_five);
		primaryIcon4 = (ImageView) contentView.findViewById(R.id.primary_four);
		primaryIcon3 = (ImageView) contentView.findViewById(R.id.primary_three);
		primaryIcon2 = (ImageView) contentView.findViewById(R.id.primary_two);
		primaryIcon1 = (ImageView) contentView.findViewById(R.id.primary_one);
		secondaryIcon1 = (ImageView) contentView.findViewById(R.id.secondary_one);
		secondaryIcon2 = (ImageView) contentView.findViewById(R.id.secondary_two);
		secondaryIcon3 = (ImageView) contentView.findViewById(R.id.secondary_three);
		secondaryIcon4 = (ImageView) contentView.findViewById(R.id.secondary_four);
		secondaryIcon5 = (ImageView) contentView.findViewById(R.id.secondary_five);

		primaryIcons = new ArrayList<ImageView>();
		primaryIcons.add(primaryIcon1);
		primaryIcons.add(primaryIcon2);
		primaryIcons.add(primaryIcon3);
		primaryIcons.add(primaryIcon4);
		primaryIcons.add(primaryIcon5);

		secondaryIcons = new ArrayList<ImageView>();
		secondaryIcons.add(secondaryIcon1);
		secondaryIcons.add(secondaryIcon2);
		secondaryIcons.add(secondaryIcon3);
		secondaryIcons.add(secondaryIcon4);
		secondaryIcons.add(secondaryIcon5);

		// The WRAP_CONTENT width is replaced with MATCH_PARENT, and the height with a fixed
		// dimension.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
		params.width = -1;
		params.height = this.context.getResources().getDimensionPixelSize(R.dimen.seven_version_play_shortcut_layout_height);
		removeAllViews();

		params.gravity = Gravity.TOP;
		addView(contentView, params);

		if (this.countdownMode) {
			normalPanel.setVisibility(View.INVISIBLE);
			countdownPanel.setVisibility(View.VISIBLE);
			updateCountdown(this.countdownSeconds);
			// countdownTask first runs 1 s after construction, not after show.
			handler.postDelayed(countdownTask, 1000);
			// 31000 ms is the 30-second count plus one extra second before auto-hide.
			duration = 31000;
			messageText.setText(R.string.play_dialog_text_sync);
		} else {
			duration = 10000;
			// seconds is multiplied by 1000 because formatMillis takes milliseconds;
			// String.replace puts the formatted text in place of every "|" in the prefix.
			String durationStr = FormatUtils.formatMillis(this.seconds * 1000);
			String prefixString = this.context.getResources().getString(R.string.play_dialog_text_prefix);
			messageText.setText(prefixString.replace("|", durationStr));
			normalPanel.setVisibility(View.VISIBLE);
			countdownPanel.setVisibility(View.INVISIBLE);
			handler.postDelayed(hideDelayTask, delayMs);
		}

	}

	void startAlphaInAnimation(View view) {
		view.startAnimation((AlphaAnimation) AnimationUtils.loadAnimation(this.context, R.anim.alpha_in));
	}

	void startAlphaOutAnimation(View view) {
		view.startAnimation((AlphaAnimation) AnimationUtils.loadAnimation(this.context, R.anim.alpha_out));
	}

	public void setOnHideListener(Shown onHideListener) {
		this.hideListener = onHideListener;
	}

	public final void show() {
		// Runs once per shown period, and only when initWindow produced a decor view.
		if ((!this.showing) && (this.decorView != null)) {

			try {
				if (rootLayout != null) {
					rootLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
				}

			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError while setting the background is logged and a GC is
				// requested; show continues.
				e.printStackTrace();
				Runtime.getRuntime().gc();
				LogUtil.error("PlayCountDownDialog  updateSkin e " + e.getMessage());
			}
			window.setBackgroundDrawableResource(R.color.window_background);
			// Auto-hide is scheduled here, so duration counts from show.
			handler.postDelayed(dismissTask, duration);
			Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_from_right);
			contentView.startAnimation(animation);

			this.windowManager.addView(this.decorView, this.windowParams);
			requestFocus();
			this.showing = true;
		}
	}

	class PlayCountDownStopRunnable implements Runnable {
		@Override
		public void run() {
			hide();
		}
	}

	/**
	 * Pads single digits with a zero: 5 gives "05 s" and 30 gives "30 s".
	 */
	final void updateCountdown(int count) {
		if (countdownText != null) {
			if (count < 10) {
				countdownText.setText("0" + count + " s");
			} else {
				countdownText.setText(count + " s");
			}
		}
	}

	@SuppressLint("NewApi")
	public final void hide() {
		if (this.showing) {
			if (this.dismissTask != null)
				handler.removeCallbacks(this.dismissTask);
			if (this.countdownTask != null) {
				handler.removeCallbacks(this.countdownTask);
			}
			if (this.showDelayTask != null) {
				handler.removeCallbacks(this.showDelayTask);
			}
			if (this.hideDelayTask != null) {
				handler.removeCallbacks(this.hideDelayTask);
			}

			try {
				Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_out_to_right);
				contentView.startAnimation(animation);
				animation.setAnimationListener(new PlayCountDownAnimationListener(this));
			} catch (java.lang.IllegalArgumentException e) {

			}

			// showing is cleared at once, even while the exit animation is still running; this
			// method itself does not remove the window.
			this.showing = false;
			if (this.hideListener != null) {
				Shown listener = this.hideListener;
			}
		}
	}

	/**
	 * Creates the overlay Window through the PolicyManager method whose name ends with
	 * makeNewWindow, passing (context, false) or (context) by parameter count. Any failure is
	 * printed and leaves window and decorView null.
	 */
	private void initWindow() {
		this.windowManager = ((WindowManager) this.context.getApplicationContext().getSystemService("window"));

		try {
			Class policyManagerClass = Class.forName("com.android.internal.policy.PolicyManager");
			Method makeWindowMethod = null;
			Method[] methods = policyManagerClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().endsWith("makeNewWindow"))
					makeWindowMethod = methods[i];
			}

			if (makeWindowMethod.getParameterTypes().length == 2) {
				this.window = ((Window) makeWindowMethod.invoke(null, this.context, false));
			} else {
				this.window = ((Window) makeWindowMethod.invoke(null, this.context));
			}

			this.window.setWindowManager(this.windowManager, null, null);
			this.window.requestFeature(Window.FEATURE_NO_TITLE);
			this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			this.window.setContentView(this);
			this.decorView = this.window.getDecorView();
			decorView.setOnTouchListener(null);
			this.window.setBackgroundDrawableResource(R.color.no_window_bg);
			window.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		} catch (Exception e) {
			e.printStackTrace();

		}
		// The view and its children are made non-focusable, which matches FLAG_NOT_FOCUSABLE on
		// the window.
		setFocusable(false);
		setFocusableInTouchMode(false);

		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}
}
