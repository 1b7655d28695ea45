/*
 * Listens to a tile's focus-in animation in MovieOtherTileDialog. When the animation ends, it
 * switches the given view to the focused play-menu background; the start, repeat and cancel
 * callbacks do nothing.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.TileViewHolder;
import renterix.me.vms.lib.util.LogUtil;

final class MovieFocusAnimationListener implements Animator.AnimatorListener {
  final MovieOtherTileDialog dialog;
  final TileViewHolder focusedTile;
  final Integer position;
  final View view;
  MovieFocusAnimationListener(MovieOtherTileDialog dialog, TileViewHolder focusedTile,
      Integer position, View view) {
    this.dialog = dialog;
    this.focusedTile = focusedTile;
    this.position = position;
    this.view = view;
  }
  @Override
  public final void onAnimationStart(Animator animator) {}

  @Override
  public final void onAnimationRepeat(Animator animator) {}

  @Override
  @SuppressLint("NewApi")
  public final void onAnimationEnd(Animator animator) {
    LogUtil.info("MovieOtherTileDialog  onItemFocused   onAnimationEnd");
    // Skips the change if the tile was rebound or lost focus while animating. For example, if
    // position is 3 and the layout's tag is now the Integer 4, the background stays as it is.
    // Integer.equals matches only an Integer tag of the same value.
    if (position.equals(focusedTile.itemLayout.getTag()) && focusedTile.itemLayout.isFocused()) {
      view.setBackground(dialog.getResources().getDrawable(R.drawable.ic_play_menu_focus));
    }
  }

  @Override
  public final void onAnimationCancel(Animator animator) {}
}
