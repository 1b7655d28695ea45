/*
 * Listens to a tile's focus-out animation. The play-menu view gets its normal background as soon
 * as the animation starts, and the second view is hidden only after the animation ends.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class MovieHideAnimationListener implements Animator.AnimatorListener {
  final MovieOtherTileDialog dialog;
  final View view;
  final View hideView;

  MovieHideAnimationListener(MovieOtherTileDialog dialog, View view, View hideView) {
    this.dialog = dialog;
    this.view = view;
    this.hideView = hideView;
  }

  @Override
  @SuppressLint("NewApi")
  public final void onAnimationStart(Animator animator) {
    view.setBackground(dialog.getResources().getDrawable(R.drawable.ic_play_menu_normal));
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {}

  @Override
  public final void onAnimationEnd(Animator animator) {
    // GONE rather than INVISIBLE, so the hidden view stops taking layout space.
    hideView.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationCancel(Animator animator) {}
}
