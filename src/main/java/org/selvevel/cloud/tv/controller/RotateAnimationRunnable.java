/*
 * Makes the given view visible and spins it around its own centre without end. setView returns
 * this so it can be chained before the task is posted, and a null view makes run do nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

final class RotateAnimationRunnable implements Runnable {
  private final WelcomeController owner;
  private View view;

  RotateAnimationRunnable(final WelcomeController owner) {
    this.owner = owner;
  }

  public final RotateAnimationRunnable setView(final View view) {
    this.view = view;
    return this;
  }

  @Override
  public final void run() {
    if (view != null) {
      view.setVisibility(View.VISIBLE);
      // The pivot values of 0.5 relative to the view put the pivot at its centre. Each full turn
      // takes 6000 ms at constant linear speed and repeats forever.
      final RotateAnimation rAnim =
          new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f,
              Animation.RELATIVE_TO_SELF, .5f);
      rAnim.setInterpolator(new LinearInterpolator());
      rAnim.setFillAfter(true);
      rAnim.setDuration(6000);
      rAnim.setRepeatCount(Animation.INFINITE);
      view.setAnimation(rAnim);
      rAnim.start();
    }
  }
}
