/*
 * Animation listener for PlayCountDownDialog. When the animation starts it makes the window
 * background transparent. When it ends it removes the dialog's decor view from the WindowManager
 * and empties the dialog's handler.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.animation.Animation;

import org.selvevel.cloud.tv.R;

final class PlayCountDownAnimationListener
        implements Animation.AnimationListener {
    final PlayCountDownDialog dialog;

    PlayCountDownAnimationListener(PlayCountDownDialog p) {
        this.dialog = p;

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.dialog.window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.dialog.windowManager.removeView(this.dialog.decorView);
        // Passing null removes all callbacks and messages, which stops any icon-cycle step or
        // countdown tick still queued on this handler.
        this.dialog.handler.removeCallbacksAndMessages(null);
    }
}
