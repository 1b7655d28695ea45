/*
 * Shows a bottom-anchored error panel in its own system-alert window instead of inside an
 * activity. The one-argument constructor fills in the window layout parameters and gets a bare
 * Window through reflection in initWindow. It then makes this FrameLayout that window's content
 * and inflates the message and buttons into it. Each public show method chooses which buttons
 * appear and then calls showWindow, which adds the window's decor view to the WindowManager. The
 * hide method starts the exit animation, clears the shown flag and notifies the hide listener.
 * showTimed also posts autoHideTask to close the panel after three seconds.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.selvevel.cloud.tv.R;

public class PlayErrorDialog extends FrameLayout implements OnClickListener  {

	private Context context;
	private TextView messageText;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Set by showWindow and cleared by hide; it guards against adding the decor view twice and
	 * makes hide a no-op when nothing is shown.
	 */
	boolean shown;

	private PlayErrorRunnable autoHideTask;
	private Dismissable hideListener;
	private Hideable dismissListener;

	private WindowManager.LayoutParams windowParams;
	WindowManager windowManager;
	Window window;
	View decorView;
	private View contentView;
	private boolean focusable;
	Handler handler;
	
    private OnTouchListener touchListener = new PlayErrorTouchListener(this);
	
    /**
     * This constructor creates neither the handler, the window nor the inflated layout; those come
     * only from the one-argument constructor.
     */
    public PlayErrorDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

	public PlayErrorDialog(Context context) {
        super(context);
        focusable = true;
        this.context = context;
        handler = new Handler();
        autoHideTask = new PlayErrorRunnable(this, (byte)0);
        
        windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.BOTTOM;
		windowParams.height = LayoutParams.MATCH_PARENT;
		windowParams.x = 0;
		windowParams.format = PixelFormat.TRANSLUCENT;
		// A system-alert window is not tied to an activity, which is why the token is left null.
		windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// With focusable true, the last term is FLAG_ALT_FOCUSABLE_IM rather than
		// FLAG_NOT_FOCUSABLE, so the window can take key focus for its buttons.
		// FLAG_NOT_TOUCH_MODAL lets touches outside the window reach windows behind it.
		windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				WindowManager.LayoutParams.FLAG_SPLIT_TOUCH |
				WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				(focusable ? WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		windowParams.token = null;
		windowParams.windowAnimations = 0;

		// Must run before the layout is added, because it makes this view the window content and
		// sets decorView, which showWindow checks.
		initWindow();
		
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
		
		contentView = inflater.inflate(R.layout.activity_play_error_detail, null);
		messageText = (TextView) contentView.findViewById(R.id.textview_temp);
		confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.height = context.getResources().getDimensionPixelSize(R.dimen.error_layout_height);
		// Clears any earlier children so the error layout is the only child, pinned to the bottom
		// at the dimension-defined height.
		removeAllViews();
		params.gravity = Gravity.BOTTOM;
		addView(contentView, params);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			// The confirm button reports through cancel() on the Cancellable given to
			// showWithConfirm, then hides the panel.
			if (confirmListener != null) {
				confirmListener.cancel();
			}
			this.hide();
			break;
		case R.id.cancel_button:
			if (dismissListener != null) {
				break;
			}
			this.hide();
			break;
		default:
			break;
		}
	}
    
	public void setOnHideListener(Dismissable listener) {
		hideListener = listener;
	}
	
	private Cancellable confirmListener;
	
	/**
	 * Two-button mode: stores the confirm callback, labels and shows both buttons, focuses confirm
	 * and shows the play-error tip.
	 */
	public final void showWithConfirm(Cancellable cancelable) {
		confirmListener = cancelable;
		if (confirmButton != null) {
			confirmButton.setText(R.string.text_play_current_video);
			confirmButton.setVisibility(View.VISIBLE);
		}
		if (cancelButton != null) {
			cancelButton.setText(R.string.text_cancel);
			cancelButton.setVisibility(View.VISIBLE);
		}
		confirmButton.requestFocus();
		this.showWindow(R.string.play_error_tip);
	}
	
	/**
	 * One-button mode: only the relabeled cancel button stays visible and takes focus, and the
	 * confirm button is set to GONE.
	 */
	public final void showSingleButton() {
		if (cancelButton != null) {
			cancelButton.setText(R.string.end);
			cancelButton.requestFocus();
			cancelButton.setVisibility(View.VISIBLE);
		}
		if (confirmButton != null) {
			confirmButton.setVisibility(View.GONE);
		}
		this.showWindow(R.string.confirm_play_tip);
	}
	
	/**
	 * Message-only mode: both buttons are hidden, the window gets an opaque background color, and
	 * autoHideTask is posted for 3000 ms. When the panel is already shown or no decor view exists,
	 * only showWindow runs, and it does nothing as well.
	 */
	public final void showTimed(int message) {
		if (!shown && decorView != null) {
			if (cancelButton != null) {
				cancelButton.setVisibility(View.GONE);
			}
			if (confirmButton != null) {
				confirmButton.setVisibility(View.GONE);
			}
			window.setBackgroundDrawableResource(R.color.background_color);
			handler.postDelayed(autoHideTask, 3000);
		}
		this.showWindow(message);
	}
	
	private void showWindow(int message) {
		if (!shown && decorView != null) {
			if (messageText != null) {
				messageText.setText(message);
			}
			// The enter animation is started on the content before the decor view is added, so it
			// plays as the window appears.
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_in_top);
			contentView.startAnimation(anim);
			windowManager.addView(decorView, windowParams);
			requestFocus();
			shown = true;
		}
	}
	
	public final void hide() {
		if (shown) {
			// Removes any pending auto-hide, so an earlier timed show cannot close a later panel.
			if (autoHideTask != null) {
				handler.removeCallbacks(autoHideTask);
			}
			// An IllegalArgumentException while loading or starting the exit animation is ignored,
			// so the flag and the hide listener are still updated.
			try {
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_out_buttom);
				contentView.startAnimation(anim);
				anim.setAnimationListener(new PlayErrorAnimationListener(this));
			}catch (IllegalArgumentException e) {
			}
			shown = false;
			if (hideListener != null) {
				hideListener.onDismiss();
			}
		}
	}
	
	private void initWindow() {
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		try {
			// a bare window is created through the hidden PolicyManager
			Class<?> class1 = Class.forName("com.android.internal.policy.PolicyManager");
			Method[] methodsArray = class1.getMethods();
			Method method = null;
			// If several public methods end in makeNewWindow, the last one found is used.
			for (int i = 0; i < methodsArray.length; i++) {
				Method mm = methodsArray[i];
				if (mm.getName().endsWith("makeNewWindow")) {
					method = mm;
				}
			}
			Class<?>[] args = method.getParameterTypes();
			// A two-parameter variant gets the context and false; any other count gets only the
			// context.
			if (args.length == 2) {
				window = (Window) method.invoke(null, context, false);
			} else {
				window = (Window) method.invoke(null, context);
			}
			// A null token and app name bind the window to this WindowManager without an activity.
			window.setWindowManager(windowManager, null, null);
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			// Makes this FrameLayout the content, so the decor view added later carries the error
			// layout.
			window.setContentView(this);
			decorView = window.getDecorView();
			decorView.setOnTouchListener(touchListener);

			window.setBackgroundDrawableResource(R.color.background_color_transparent);
			
			// Stream 3 is AudioManager.STREAM_MUSIC, so volume keys in this window change media
			// volume.
			window.setVolumeControlStream(3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The focus settings are applied even when building the window failed. In that case window
		// and decorView can stay null, and the show methods then skip adding anything.
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean firstKeyDown = (event.getRepeatCount() == 0)
                && (event.getAction() == KeyEvent.ACTION_DOWN);
        int keyCode = event.getKeyCode();
        boolean consumed = true;
    	// Back on its first down hides the panel and reports the key as consumed; any other key
    	// returns the result of the FrameLayout dispatch.
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (firstKeyDown) {
				hide();
				break;
			}
			// a repeated back key falls through to the default handling
		default:
			consumed = super.dispatchKeyEvent(event);
			break;
		}
        return consumed;
    }
    
}
