/*
 * Shows a scrolling text banner in its own floating system-alert window that sits over other apps.
 * The constructor builds the window parameters and calls initWindow, which creates a bare Window
 * through reflection and makes this FrameLayout its content; the constructor then inflates the
 * banner layout. show sizes, colours and starts the marquee, plays an entry animation and adds the
 * window's decor view to the WindowManager. hide stops the scroll and plays the exit animation
 * that matches the side the banner came in from. Values given to setSetting apply at the next
 * show, and replaceText changes the text only while the banner is on screen.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.CustomMarqueeTextView;
import renterix.me.vms.lib.util.LogUtil;

public class MarqueeTextDialog extends FrameLayout {
    private Context context;

    private int gravity;

    private CustomMarqueeTextView marqueeView;

    /**
     * Parsed by Color.parseColor in show, so it must be a form that method accepts, such as
     * "#rrggbb"; any other value throws IllegalArgumentException there.
     */
    private String textColor = "#ffe869";
    /**
     * Base size in pixels; show divides it by 1.5 and multiplies it by the caller's factor.
     */
    public int textSize = 42;

    private WindowManager.LayoutParams windowParams;

    private View contentView;

    /**
     * windowManager, window and decorView are filled by initWindow; if the reflection there fails,
     * decorView stays null and show does nothing.
     */
    WindowManager windowManager;

    Window window;

    View decorView;

    /**
     * Set by show after the decor view is added, so a second show cannot add the same view twice.
     */
    boolean showing;

    /**
     * This constructor skips all window setup, so decorView stays null and show and hide have no
     * effect on an instance built this way.
     */
    public MarqueeTextDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MarqueeTextDialog(Context context) {
        super(context);
        this.context = context;

        // 48 is Gravity.TOP, so by default the banner sits at the top of the window.
        this.gravity = 48;

        this.windowParams = new WindowManager.LayoutParams();
        // 80 is Gravity.BOTTOM and height -1 is MATCH_PARENT, so the window spans the full screen
        // height and the content gravity places the banner inside it.
        this.windowParams.gravity = 80;
        this.windowParams.height = -1;

        this.windowParams.x = 0;
        // -3 is PixelFormat.TRANSLUCENT, so the area around the banner shows what lies behind it.
        this.windowParams.format = -3;

        // A system-alert window needs no activity token, hence the null token. FLAG_NOT_FOCUSABLE
        // with FLAG_NOT_TOUCH_MODAL passes key input and outside touches to the windows beneath.
        this.windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        this.windowParams.flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.windowParams.token = null;
        this.windowParams.windowAnimations = 0;

        // initWindow uses touchListener, which field initializers have already set before this
        // constructor body runs.
        initWindow();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.marquee_dialog_layout, null);
        marqueeView = (CustomMarqueeTextView) contentView.findViewById(R.id.marquee_text_view);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.height = this.context.getResources().getDimensionPixelSize(R.dimen.eight_version_marquee_text_height);
        removeAllViews();
        params.gravity = gravity;
        addView(contentView, params);

    }

    public void setSetting(int textSize, int gravity, String textColor) {
        this.textSize = textSize;
        this.gravity = gravity;
        this.textColor = textColor;
    }

    private OnTouchListener touchListener = new MarqueeTouchListener(this);

    public final boolean isShowing() {
        return showing;
    }

    public final void replaceText(String marqueeText, int loopCount) {
        if (isShown() && marqueeView != null && marqueeView.isShown()) {
            LogUtil.info("MarqueeTextDialog replaceContentWitheNewText " + isShown() + " " + marqueeView.isShown());
            marqueeView.stopScroll();
            marqueeView.setLoopCount(loopCount);
            marqueeView.setScrollText(marqueeText);
        }
        LogUtil.info("MarqueeTextDialog replaceContentWitheNewText");
    }

    public final void show(String marqueeText, int loopCount, float textSizeFactor) {
        if (!this.showing && this.decorView != null) {
            LogUtil.info("MarqueeTextDialog show !mShowing && mDecor != null");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.height = this.context.getResources().getDimensionPixelSize(R.dimen.eight_version_marquee_text_height);
            // contentView is added again on each show; removing it first avoids addView's
            // IllegalStateException for a child that already has a parent.
            removeAllViews();
            params.gravity = gravity;
            // The gravity used now is stored on the view, so hide picks the matching exit
            // animation even if setSetting changes gravity in the meantime.
            this.contentView.setTag(this.gravity);
            addView(this.contentView, params);
            this.marqueeView.setTextColor(Color.parseColor(this.textColor));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. Example: textSize 42 with factor 1.0 gives 42
            // / 1.5 = 28 px, and factor 1.5 gives 42 px.
            this.marqueeView.setTextSize(0, (float) (textSize / 1.5 * textSizeFactor));

            if (this.marqueeView != null) {
                this.marqueeView.setDefaultSpeed();
                this.marqueeView.setScrollLeft();
                this.marqueeView.setOnScrollOverListener(new MarqueeStopListener(this));
                this.marqueeView.setLoopCount(loopCount);
                this.marqueeView.setScrollText(marqueeText);
            }
            // Clearing first stops a leftover exit animation from running over the new entry.
            this.contentView.clearAnimation();
            Animation animation = null;
            // Only an exact TOP or BOTTOM value gets an entry animation; a combined value such as
            // TOP | LEFT shows without one.
            if (gravity == Gravity.BOTTOM) {
                animation = AnimationUtils.loadAnimation(this.context, R.anim.marquee_text_in_bottom);
            } else if (gravity == Gravity.TOP) {
                animation = AnimationUtils.loadAnimation(this.context, R.anim.marquee_text_in_top);
            }

            if (animation != null) {
                this.contentView.startAnimation(animation);
            }

            // An IllegalStateException from the WindowManager is dropped, and showing is still set
            // to true below.
            try {
                this.windowManager.addView(this.decorView, this.windowParams);
            } catch (IllegalStateException e) {
            }
            this.showing = true;
        }
        LogUtil.info("MarqueeTextDialog show");
    }

    /**
     * Has no effect unless showing. The scroll stops first, so the text is still during the exit
     * animation.
     */
    public final void hide() {
        if (showing) {
            try {
                if (marqueeView != null) {
                    marqueeView.stopScroll();
                }
                // The tag holds the gravity saved by show. If the tag is missing or is not an
                // Integer, the current gravity is used.
                Object temp = this.contentView.getTag();
                int textGravity = this.gravity;
                if (!(temp == null)) {
                    try {
                        textGravity = (Integer) temp;
                    } catch (Exception e) {
                    }
                }

                Animation animation = null;
                if (textGravity == Gravity.BOTTOM) {
                    animation = AnimationUtils.loadAnimation(this.context, R.anim.marquee_text_out_bottom);
                }

                if (textGravity == Gravity.TOP) {
                    animation = AnimationUtils.loadAnimation(this.context, R.anim.marquee_text_out_top);
                }

                // When there is an exit animation, this method neither removes the window nor
                // clears showing. Only the branch without an animation does both at once.
                if (animation != null) {
                    this.contentView.startAnimation(animation);
                    animation.setAnimationListener(new MarqueeAnimationListener(this));
                } else {
                    this.windowManager.removeView(this.decorView);
                    showing = false;
                }
            } catch (java.lang.IllegalArgumentException e) {
                // Within this method, showing is cleared here or when no exit animation runs.
                showing = false;
            }

        }
    }

    /**
     * Finds the public PolicyManager method whose name ends with makeNewWindow; if several match,
     * the last one found wins. It calls that method statically with (context, false) or (context),
     * depending on its parameter count.
     */
    private void initWindow() {

        this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService("window");

        try {
            Class policyManagerClass = Class.forName("com.android.internal.policy.PolicyManager");
            Method makeWindowMethod = null;
            Method[] methods = policyManagerClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().endsWith("makeNewWindow"))
                    makeWindowMethod = methods[i];
            }

            // If no method matched, makeWindowMethod is null. The NullPointerException is caught
            // below like any other failure, and window and decorView stay null.
            if (makeWindowMethod.getParameterTypes().length == 2) {
                this.window = ((Window) makeWindowMethod.invoke(null, new Object[]{this.context, Boolean.valueOf(false)}));
            } else {
                this.window = ((Window) makeWindowMethod.invoke(null, new Object[]{this.context}));
            }

            window.setWindowManager(this.windowManager, null, null);
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // With this FrameLayout as content, the decor view becomes the root that show later
            // adds to the WindowManager.
            window.setContentView(this);
            this.decorView = window.getDecorView();

            this.decorView.setOnTouchListener(touchListener);

            window.setBackgroundDrawableResource(R.color.window_background);
            window.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These focus settings apply to this view itself and run even when the reflection above
        // failed.
        setFocusable(true);
        setFocusableInTouchMode(true);

        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int repCnt = event.getRepeatCount();
        final boolean isSingleDown = (repCnt == 0) && (action == KeyEvent.ACTION_DOWN);
        final int i = event.getKeyCode();
        if (isSingleDown && i == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
