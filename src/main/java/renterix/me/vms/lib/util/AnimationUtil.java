/*
 * Starts one-shot property animations on views: each method builds ObjectAnimators for scale,
 * translation, alpha or text color, groups them in a new AnimatorSet so they run in parallel, and
 * starts it at once. Nothing is kept between calls, so a caller can only follow an animation
 * through the listener it passes. Each method must run on a thread with a Looper, normally the UI
 * thread, as ObjectAnimator requires.
 */
package renterix.me.vms.lib.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class AnimationUtil {
    /**
     * Scales a view over a caller-given duration with acceleration; the X animation runs start to
     * end, the Y animation startX to endX.
     */
    public static void scaleView(View view, float start, float end, float startX, float endX, long duration) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", startX, endX);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        // A duration set on the AnimatorSet overrides the children's own durations.
        set.setDuration(duration);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }

    /**
     * 调整大小
     *
     * @param view          执行动画的view
     * @param start         开始大小（x轴）
     * @param end           结束大小（x轴）
     * @param startX        开始大小(y轴)
     * @param endX          结束大小(y轴)
     * @param listener      动画监听
     */
    public static void scaleView(View view, float start, float end, float startX, float endX, Animator.AnimatorListener listener) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", startX, endX);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        // Same as the overload above, but with a fixed 200 ms duration and a listener on the whole
        // set, so onAnimationEnd fires once after both axes finish.
        set.setDuration(200);
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(listener);
        set.start();
    }

    /**
     * 调整大小及位置
     */
    public static void scaleAndTranslate(View view, float start, float end, float startX, float endX, View viewTransLation, float startTransLation, float endTransLation, Animator.AnimatorListener listener) {
        // Unlike scaleView, each child sets its own 200 ms duration and no interpolator is set, so
        // ValueAnimator's default applies.
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        animX.setDuration(200);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", startX, endX);
        animY.setDuration(200);

        // The translation may target a different view than the scaled one, so one view can shrink
        // while another slides.
        ObjectAnimator transAnimiatorY = ObjectAnimator.ofFloat(viewTransLation, "translationY", startTransLation, endTransLation);
        transAnimiatorY.setDuration(200);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY, transAnimiatorY);

        set.addListener(listener);
        set.start();
    }

    /**
     * Fades two views in parallel over 250 ms without setting an interpolator;
     * alphaTogetherDecelerate does the same with deceleration.
     */
    public static void alphaTogetherNoSpeed(View view1, float start1, float end1, View view2, float start2, float end2) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view1, "alpha", start1, end1);
        animX.setDuration(250);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view2, "alpha", start2, end2);
        animY.setDuration(250);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        set.start();
        LogUtil.info("AnimationUtil alphaAnimRunTogetherNoSpeed()");
    }

    public static void alphaTogetherDecelerate(View view1, float start1, float end1, View view2, float start2, float end2) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view1, "alpha", start1, end1);
        animX.setDuration(250);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view2, "alpha", start2, end2);
        animY.setDuration(250);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(animX, animY);
        set.start();
    }

    /**
     * 颜色渐变动画
     */
    public static void colorTogether(View view1, View view2) {
        // The target views need a setTextColor(int) setter, as TextView has, because
        // ObjectAnimator finds the property by that name.
        ObjectAnimator animX = ObjectAnimator.ofInt(view1, "textColor", 0x99ffffff, 0xff000000);
        animX.setDuration(250);
        // Without ArgbEvaluator the packed int would be interpolated as one number, carrying
        // between channels and giving unrelated colors midway.
        animX.setEvaluator(new ArgbEvaluator());

        ObjectAnimator animY = ObjectAnimator.ofInt(view2, "textColor", 0x99ffffff, 0xff000000);
        animY.setDuration(250);
        animY.setEvaluator(new ArgbEvaluator());

        AnimatorSet setObj = new AnimatorSet();
        setObj.setInterpolator(new DecelerateInterpolator());
        setObj.playTogether(animX, animY);
        setObj.start();
        LogUtil.info("AnimationUtil colorAnimRunTogether()");
    }

    public static void colorTogetherNoSpeed(View view1, View view2) {
        // Uses the same two colors as colorTogether in reverse order, so calling one after the
        // other switches the views back.
        ObjectAnimator animX = ObjectAnimator.ofInt(view1, "textColor", 0xff000000, 0x99ffffff);
        animX.setDuration(250);
        animX.setEvaluator(new ArgbEvaluator());

        ObjectAnimator animY = ObjectAnimator.ofInt(view2, "textColor", 0xff000000, 0x99ffffff);
        animY.setDuration(250);
        animY.setEvaluator(new ArgbEvaluator());
        AnimatorSet setObj = new AnimatorSet();
        setObj.playTogether(animX, animY);
        setObj.start();
        LogUtil.info("AnimationUtil colorAnimRunTogetherNoSpeed()");
    }
}
